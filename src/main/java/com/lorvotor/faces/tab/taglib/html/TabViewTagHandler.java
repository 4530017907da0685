/*
 * Facelets tag handler for the tab view component, doing at view build the same attribute mapping
 * that TabViewTag does for JSP. The attributes are looked up once, when the handler is
 * constructed, and each is null when the page omits it. When Facelets creates the component,
 * onComponentCreated casts it to HtmlTabView and applies each attribute that is present. Listener
 * text that is a value expression becomes a method expression. Each style attribute becomes a
 * deferred value expression, a literal string, or the result of evaluating it on the spot.
 */
package com.lorvotor.faces.tab.taglib.html;

import com.lorvotor.faces.shared.version.UnificationHelper;
import com.lorvotor.faces.shared.version.UnifiedComponentTag;
import com.lorvotor.faces.shared.version.UnifiedMethodExpression;
import com.lorvotor.faces.shared.version.UnifiedValueExpression;
import com.lorvotor.faces.tab.component.html.HtmlTabView;
import com.lorvotor.faces.tab.event.SelectTabItemEvent;
import com.sun.facelets.FaceletContext;
import com.sun.facelets.tag.TagAttribute;
import com.sun.facelets.tag.jsf.ComponentConfig;
import com.sun.facelets.tag.jsf.ComponentHandler;

import javax.faces.component.UIComponent;

public class TabViewTagHandler extends ComponentHandler {
	/**
	 * Field initializers run after super(config), so getAttribute already sees the tag's
	 * configuration. A missing attribute yields null, which the checks in onComponentCreated rely
	 * on.
	 */
	private TagAttribute selectTabItemListener = getAttribute("selectTabItemListener");
	private TagAttribute style = getAttribute("style");
	private TagAttribute styleClass = getAttribute("styleClass");
	private TagAttribute tabItemContentStyleClass = getAttribute("tabItemContentStyleClass");
	private TagAttribute tabItemHoverStyleClass = getAttribute("tabItemHoverStyleClass");
	private TagAttribute tabItemSelectedStyleClass = getAttribute("tabItemSelectedStyleClass");
	private TagAttribute tabItemStyleClass = getAttribute("tabItemStyleClass");

	public TabViewTagHandler(ComponentConfig config) {
		super(config);
	}

	@Override
	protected void onComponentCreated(FaceletContext ctx, UIComponent c, UIComponent parent) {
		// Facelets calls this only when it creates the component, not when it finds an existing
		// one in a restored view, so these attributes are applied once per component instance.
		HtmlTabView targetComponent = (HtmlTabView) c;

    // the listener method takes a single SelectTabItemEvent argument
    if (this.selectTabItemListener != null && UnifiedComponentTag.isValueExpression(this.selectTabItemListener.getValue())) {
      // The raw attribute text, not an evaluated value, is what becomes the method expression.
      UnifiedMethodExpression methodExpression = UnificationHelper.createUnifiedMethodExpression(ctx.getFacesContext(), this.selectTabItemListener.getValue(), new Class[] { SelectTabItemEvent.class });
      targetComponent.setUnifiedSelectTabItemListener(methodExpression);
    }
		
    // Each attribute is handled one of three ways. Text that isValueExpression accepts is kept as
    // a deferred expression under the property name. A literal is set exactly as written. Anything
    // else is evaluated now against the FaceletContext.
    if (this.style != null) {
      if (UnifiedComponentTag.isValueExpression(this.style.getValue())) {
        UnifiedValueExpression valueExpression = UnificationHelper.createUnifiedValueExpression(ctx.getFacesContext(), this.style.getValue());
        targetComponent.setUnifiedValueExpression("style", valueExpression);
      } else if (this.style.isLiteral()) {
        targetComponent.setStyle(this.style.getValue());
      } else {
        // Reached for non-literal text that isValueExpression rejected. A String result is used
        // directly, so a result of "border:0" sets style to border:0. Any other result type,
        // including null, falls back to the unevaluated attribute text.
        Object o = this.style.getObject(ctx);
        if (o instanceof String) {
          targetComponent.setStyle((String) o);
        } else {
          targetComponent.setStyle(this.style.getValue());
        }
      }
    }
		
    // Same three-way handling as style, except that the helper receives the FaceletContext itself
    // rather than its FacesContext.
    if (this.styleClass != null) {
      if (UnifiedComponentTag.isValueExpression(this.styleClass.getValue())) {
        UnifiedValueExpression valueExpression = UnificationHelper.createUnifiedValueExpression(ctx, this.styleClass.getValue());
        targetComponent.setUnifiedValueExpression("styleClass", valueExpression);
      } else if (this.styleClass.isLiteral()) {
        targetComponent.setStyleClass(this.styleClass.getValue());
      } else {
        // Evaluated with the current FaceletContext, so the result can differ each time the view
        // is built.
        Object o = this.styleClass.getObject(ctx);
        if (o instanceof String) {
          targetComponent.setStyleClass((String) o);
        } else {
          targetComponent.setStyleClass(this.styleClass.getValue());
        }
      }
    }
		
    // Same handling, with the expression registered under the key tabItemContentStyleClass.
    if (this.tabItemContentStyleClass != null) {
      if (UnifiedComponentTag.isValueExpression(this.tabItemContentStyleClass.getValue())) {
        UnifiedValueExpression valueExpression = UnificationHelper.createUnifiedValueExpression(ctx, this.tabItemContentStyleClass.getValue());
        targetComponent.setUnifiedValueExpression("tabItemContentStyleClass", valueExpression);
      } else if (this.tabItemContentStyleClass.isLiteral()) {
        targetComponent.setTabItemContentStyleClass(this.tabItemContentStyleClass.getValue());
      } else {
        Object o = this.tabItemContentStyleClass.getObject(ctx);
        if (o instanceof String) {
          targetComponent.setTabItemContentStyleClass((String) o);
        } else {
          targetComponent.setTabItemContentStyleClass(this.tabItemContentStyleClass.getValue());
        }
      }
    }
		
    // Same handling, with the expression registered under the key tabItemHoverStyleClass.
    if (this.tabItemHoverStyleClass != null) {
      if (UnifiedComponentTag.isValueExpression(this.tabItemHoverStyleClass.getValue())) {
        UnifiedValueExpression valueExpression = UnificationHelper.createUnifiedValueExpression(ctx, this.tabItemHoverStyleClass.getValue());
        targetComponent.setUnifiedValueExpression("tabItemHoverStyleClass", valueExpression);
      } else if (this.tabItemHoverStyleClass.isLiteral()) {
        targetComponent.setTabItemHoverStyleClass(this.tabItemHoverStyleClass.getValue());
      } else {
        Object o = this.tabItemHoverStyleClass.getObject(ctx);
        if (o instanceof String) {
          targetComponent.setTabItemHoverStyleClass((String) o);
        } else {
          targetComponent.setTabItemHoverStyleClass(this.tabItemHoverStyleClass.getValue());
        }
      }
    }
		
    // Same handling, with the expression registered under the key tabItemSelectedStyleClass.
    if (this.tabItemSelectedStyleClass != null) {
      if (UnifiedComponentTag.isValueExpression(this.tabItemSelectedStyleClass.getValue())) {
        UnifiedValueExpression valueExpression = UnificationHelper.createUnifiedValueExpression(ctx, this.tabItemSelectedStyleClass.getValue());
        targetComponent.setUnifiedValueExpression("tabItemSelectedStyleClass", valueExpression);
      } else if (this.tabItemSelectedStyleClass.isLiteral()) {
        targetComponent.setTabItemSelectedStyleClass(this.tabItemSelectedStyleClass.getValue());
      } else {
        Object o = this.tabItemSelectedStyleClass.getObject(ctx);
        if (o instanceof String) {
          targetComponent.setTabItemSelectedStyleClass((String) o);
        } else {
          targetComponent.setTabItemSelectedStyleClass(this.tabItemSelectedStyleClass.getValue());
        }
      }
    }
		
    // Same handling, with the expression registered under the key tabItemStyleClass.
    if (this.tabItemStyleClass != null) {
      if (UnifiedComponentTag.isValueExpression(this.tabItemStyleClass.getValue())) {
        UnifiedValueExpression valueExpression = UnificationHelper.createUnifiedValueExpression(ctx, this.tabItemStyleClass.getValue());
        targetComponent.setUnifiedValueExpression("tabItemStyleClass", valueExpression);
      } else if (this.tabItemStyleClass.isLiteral()) {
        targetComponent.setTabItemStyleClass(this.tabItemStyleClass.getValue());
      } else {
        Object o = this.tabItemStyleClass.getObject(ctx);
        if (o instanceof String) {
          targetComponent.setTabItemStyleClass((String) o);
        } else {
          // The final fallback uses the raw text, so the property is still set when evaluation
          // yields a non-String.
          targetComponent.setTabItemStyleClass(this.tabItemStyleClass.getValue());
        }
      }
    }
		
	}

  
}
