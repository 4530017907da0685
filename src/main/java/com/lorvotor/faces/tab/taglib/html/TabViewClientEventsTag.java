/*
 * Carries five client-side event attributes of a JSP tag into an HtmlTabViewClientEvents
 * component. The setters store the ValueExpressions supplied by the container. setProperties
 * copies each non-null one after super.setProperties, and release clears them so the instance can
 * be reused.
 */
package com.lorvotor.faces.tab.taglib.html;

import com.lorvotor.faces.shared.version.UnificationHelper;
import com.lorvotor.faces.shared.version.UnifiedComponentTag;
import com.lorvotor.faces.tab.component.html.HtmlTabViewClientEvents;

import javax.el.ValueExpression;
import javax.faces.component.UIComponent;

public class TabViewClientEventsTag extends UnifiedComponentTag {
	/** Creates a new instance of TabViewClientEventsTag */
	public TabViewClientEventsTag() {
	}
	
	/**
	 * Both ids come from HtmlTabViewClientEvents constants, which keeps the created component in
	 * line with the cast in setProperties.
	 */
	public String getComponentType() {
		return HtmlTabViewClientEvents.COMPONENT_TYPE;
	}
	
	public String getRendererType() {
		return HtmlTabViewClientEvents.RENDERER_TYPE;
	}
	
	/**
	 * Each event field is typed Object, so setProperties can test it with isValueExpression and
	 * cast it to String in the fallback branch.
	 */
	private Object ajaxRequesting;
	
	private Object ajaxResponseCompleted;
	
	private Object initialize;
	
	private Object selectedTabChanged;
	
	private Object selectedTabChanging;
	
	/**
	 * Nulls every event field after super.release, so the next use of this instance only applies
	 * the attributes it sets again.
	 */
	public void release() {
		super.release();
		ajaxRequesting = null;
		ajaxResponseCompleted = null;
		initialize = null;
		selectedTabChanged = null;
		selectedTabChanging = null;
	}
	
	public void setAjaxRequesting( ValueExpression newValue ) {
		ajaxRequesting = newValue;
	}
	
	public void setAjaxResponseCompleted( ValueExpression newValue ) {
		ajaxResponseCompleted = newValue;
	}
	
	public void setInitialize( ValueExpression newValue ) {
		initialize = newValue;
	}
	
	public void setSelectedTabChanged( ValueExpression newValue ) {
		selectedTabChanged = newValue;
	}
	
	public void setSelectedTabChanging( ValueExpression newValue ) {
		selectedTabChanging = newValue;
	}
	
	/**
	 * Unlike TabItemTag, there is no literal check here. Anything isValueExpression accepts is
	 * stored as an expression, and the fallback casts the field to String, so every event
	 * attribute ends up as text on the component.
	 */
	protected void setProperties( UIComponent component ) {
		super.setProperties( component );
		HtmlTabViewClientEvents targetComponent = (HtmlTabViewClientEvents) component;
		if ( ajaxRequesting != null ) {
			if ( UnifiedComponentTag.isValueExpression( ajaxRequesting ) ) {
				targetComponent.setUnifiedValueExpression("ajaxRequesting", UnificationHelper.createUnifiedValueExpression(this.getFacesContext(), ajaxRequesting));
			} else {
				targetComponent.setAjaxRequesting((String)ajaxRequesting);
			}
		}
		if ( ajaxResponseCompleted != null ) {
			if ( UnifiedComponentTag.isValueExpression( ajaxResponseCompleted ) ) {
				targetComponent.setUnifiedValueExpression("ajaxResponseCompleted", UnificationHelper.createUnifiedValueExpression(this.getFacesContext(), ajaxResponseCompleted));
			} else {
				targetComponent.setAjaxResponseCompleted((String)ajaxResponseCompleted);
			}
		}
		if ( initialize != null ) {
			if ( UnifiedComponentTag.isValueExpression( initialize ) ) {
				targetComponent.setUnifiedValueExpression("initialize", UnificationHelper.createUnifiedValueExpression(this.getFacesContext(), initialize));
			} else {
				targetComponent.setInitialize((String)initialize);
			}
		}
		if ( selectedTabChanged != null ) {
			if ( UnifiedComponentTag.isValueExpression( selectedTabChanged ) ) {
				targetComponent.setUnifiedValueExpression("selectedTabChanged", UnificationHelper.createUnifiedValueExpression(this.getFacesContext(), selectedTabChanged));
			} else {
				targetComponent.setSelectedTabChanged((String)selectedTabChanged);
			}
		}
		if ( selectedTabChanging != null ) {
			if ( UnifiedComponentTag.isValueExpression( selectedTabChanging ) ) {
				targetComponent.setUnifiedValueExpression("selectedTabChanging", UnificationHelper.createUnifiedValueExpression(this.getFacesContext(), selectedTabChanging));
			} else {
				targetComponent.setSelectedTabChanging((String)selectedTabChanging);
			}
		}
	}
}
