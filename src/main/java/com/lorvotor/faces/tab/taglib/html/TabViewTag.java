/*
 * JSP tag for the tab view component: the container creates the component named by
 * getComponentType, then setProperties copies each attribute captured by the setters onto it. Each
 * attribute is held as an Object. When setProperties runs, a value that isValueExpression accepts
 * is stored on the component as a deferred expression. Any other value is converted with toString
 * and set once as a fixed value. release clears the captured attributes so a reused tag instance
 * starts empty.
 */
package com.lorvotor.faces.tab.taglib.html;

import com.lorvotor.faces.shared.version.UnificationHelper;
import com.lorvotor.faces.shared.version.UnifiedComponentTag;
import com.lorvotor.faces.shared.version.UnifiedMethodExpression;
import com.lorvotor.faces.shared.version.UnifiedValueExpression;
import com.lorvotor.faces.tab.component.html.HtmlTabView;
import com.lorvotor.faces.tab.event.SelectTabItemEvent;

import javax.el.ValueExpression;
import javax.faces.component.UIComponent;

public class TabViewTag extends UnifiedComponentTag {
	/**
	 * Holds the listener text. setProperties wires it to the component only when it is a value
	 * expression; in every other case it has no effect.
	 */
	private Object selectTabItemListener;
	
	/**
	 * Attributes are typed Object rather than ValueExpression because setProperties tests each one
	 * with isValueExpression and falls back to toString for anything else.
	 */
	private Object style;
	
	private Object styleClass;
	
	private Object tabItemContentStyleClass;
	
	private Object tabItemHoverStyleClass;
	
	private Object tabItemSelectedStyleClass;
	
	private Object tabItemStyleClass;
	
	String binding;

	@Override
	public String getComponentType() {
		// Ties this tag to HtmlTabView; setProperties casts the created component to that class,
		// so the two must stay in step.
		return HtmlTabView.COMPONENT_TYPE;
	}
	
	@Override
	public String getRendererType() {
		return HtmlTabView.RENDERER_TYPE;
	}

	@Override
	public void release() {
	  // The base state is cleared first, then each style and listener attribute, so values from
	  // one use of the tag do not leak into the next.
	  super.release();

	  this.selectTabItemListener = null;
		this.style = null;
		this.styleClass = null;
		this.tabItemContentStyleClass = null;
		this.tabItemHoverStyleClass = null;
		this.tabItemSelectedStyleClass = null;
		this.tabItemStyleClass = null;
	}
	
	/**
	 * Each setter only records what the container passes in; nothing is evaluated until
	 * setProperties.
	 */
	public void setSelectTabItemListener(ValueExpression vb) {
		this.selectTabItemListener = vb;
		}
	
	public void setStyle(ValueExpression vb) {
		this.style = vb;
		}
	
	public void setStyleClass(ValueExpression vb) {
		this.styleClass = vb;
		}
	
	public void setTabItemContentStyleClass(ValueExpression vb) {
		this.tabItemContentStyleClass = vb;
		}
	
	public void setTabItemHoverStyleClass(ValueExpression vb) {
		this.tabItemHoverStyleClass = vb;
		}
	
	public void setTabItemSelectedStyleClass(ValueExpression vb) {
		this.tabItemSelectedStyleClass = vb;
		}
	
	public void setTabItemStyleClass(ValueExpression vb) {
		this.tabItemStyleClass = vb;
		}
	
	
	
	@Override
	protected void setProperties(UIComponent component) {
	  // Applies the base class's attribute handling before the tab-specific attributes below.
	  super.setProperties(component);

	  // Throws ClassCastException if the component is not an HtmlTabView.
	  HtmlTabView targetComponent = (HtmlTabView) component;

	  // the listener method takes a single SelectTabItemEvent argument
	  if (this.selectTabItemListener != null && isValueExpression(this.selectTabItemListener)) {
	    UnifiedMethodExpression methodExpression = UnificationHelper.createUnifiedMethodExpression(getFacesContext(), this.selectTabItemListener, new Class[] { SelectTabItemEvent.class });
	    targetComponent.setUnifiedSelectTabItemListener(methodExpression);
	  }
			
    // Every remaining attribute follows the same pattern. A null value (attribute absent) leaves
    // the component property untouched. An expression is registered under the quoted property name
    // so it is evaluated later. Anything else is set once from its toString, so a literal "tabs"
    // for styleClass sets styleClass to tabs.
    if (this.style != null) {
      if (isValueExpression(this.style)) {
        UnifiedValueExpression valueExpression = UnificationHelper.createUnifiedValueExpression(getFacesContext(), this.style);
        targetComponent.setUnifiedValueExpression("style", valueExpression);
      } else {
        targetComponent.setStyle(this.style.toString());
      }
    }
		
    if (this.styleClass != null) {
      if (isValueExpression(this.styleClass)) {
        UnifiedValueExpression valueExpression = UnificationHelper.createUnifiedValueExpression(getFacesContext(), this.styleClass);
        targetComponent.setUnifiedValueExpression("styleClass", valueExpression);
      } else {
        targetComponent.setStyleClass(this.styleClass.toString());
      }
    }
		
    if (this.tabItemContentStyleClass != null) {
      if (isValueExpression(this.tabItemContentStyleClass)) {
        UnifiedValueExpression valueExpression = UnificationHelper.createUnifiedValueExpression(getFacesContext(), this.tabItemContentStyleClass);
        targetComponent.setUnifiedValueExpression("tabItemContentStyleClass", valueExpression);
      } else {
        targetComponent.setTabItemContentStyleClass(this.tabItemContentStyleClass.toString());
      }
    }
		
    if (this.tabItemHoverStyleClass != null) {
      if (isValueExpression(this.tabItemHoverStyleClass)) {
        UnifiedValueExpression valueExpression = UnificationHelper.createUnifiedValueExpression(getFacesContext(), this.tabItemHoverStyleClass);
        targetComponent.setUnifiedValueExpression("tabItemHoverStyleClass", valueExpression);
      } else {
        targetComponent.setTabItemHoverStyleClass(this.tabItemHoverStyleClass.toString());
      }
    }
		
    if (this.tabItemSelectedStyleClass != null) {
      if (isValueExpression(this.tabItemSelectedStyleClass)) {
        UnifiedValueExpression valueExpression = UnificationHelper.createUnifiedValueExpression(getFacesContext(), this.tabItemSelectedStyleClass);
        targetComponent.setUnifiedValueExpression("tabItemSelectedStyleClass", valueExpression);
      } else {
        targetComponent.setTabItemSelectedStyleClass(this.tabItemSelectedStyleClass.toString());
      }
    }
		
    if (this.tabItemStyleClass != null) {
      if (isValueExpression(this.tabItemStyleClass)) {
        UnifiedValueExpression valueExpression = UnificationHelper.createUnifiedValueExpression(getFacesContext(), this.tabItemStyleClass);
        targetComponent.setUnifiedValueExpression("tabItemStyleClass", valueExpression);
      } else {
        targetComponent.setTabItemStyleClass(this.tabItemStyleClass.toString());
      }
    }
				
			
	}
	
}
