/*
 * The Facelets counterpart of TabViewClientEventsTag. Field initializers look up the five event
 * attributes once per handler. onComponentCreated then stores each one that is present on the new
 * HtmlTabViewClientEvents, either as a UnifiedValueExpression or as raw attribute text.
 */
package com.lorvotor.faces.tab.taglib.html;

import com.lorvotor.faces.shared.version.UnificationHelper;
import com.lorvotor.faces.shared.version.UnifiedComponentTag;
import com.lorvotor.faces.tab.component.html.HtmlTabViewClientEvents;
import com.sun.facelets.FaceletContext;
import com.sun.facelets.tag.TagAttribute;
import com.sun.facelets.tag.jsf.ComponentConfig;
import com.sun.facelets.tag.jsf.ComponentHandler;

import javax.faces.component.UIComponent;

public class TabViewClientEventsTagHandler extends ComponentHandler {
	public TabViewClientEventsTagHandler( ComponentConfig config ) {
		super(config);
	}
	
	/**
	 * These run after super(config), so getAttribute sees this tag's attributes. A null field
	 * marks an absent attribute, which the component then never receives.
	 */
	private TagAttribute ajaxRequesting = getAttribute("ajaxRequesting");
	private TagAttribute ajaxResponseCompleted = getAttribute("ajaxResponseCompleted");
	private TagAttribute initialize = getAttribute("initialize");
	private TagAttribute selectedTabChanged = getAttribute("selectedTabChanged");
	private TagAttribute selectedTabChanging = getAttribute("selectedTabChanging");
	
	/**
	 * Unlike TabItemTagHandler, there is no isLiteral check and no getObject evaluation here. Text
	 * that isValueExpression rejects goes to the setter verbatim, exactly as written in the page.
	 */
	protected void onComponentCreated( FaceletContext ctx, UIComponent c, UIComponent parent ) {
		HtmlTabViewClientEvents targetComponent = (HtmlTabViewClientEvents) c;
		if ( ajaxRequesting != null ) {
			if ( UnifiedComponentTag.isValueExpression( ajaxRequesting.getValue() ) ) {
				targetComponent.setUnifiedValueExpression("ajaxRequesting", UnificationHelper.createUnifiedValueExpression(ctx.getFacesContext(), ajaxRequesting.getValue()));				
			} else {
				targetComponent.setAjaxRequesting(ajaxRequesting.getValue());					
			}
		}
		if ( ajaxResponseCompleted != null ) {
			if ( UnifiedComponentTag.isValueExpression( ajaxResponseCompleted.getValue() ) ) {
				targetComponent.setUnifiedValueExpression("ajaxResponseCompleted", UnificationHelper.createUnifiedValueExpression(ctx.getFacesContext(), ajaxResponseCompleted.getValue()));				
			} else {
				targetComponent.setAjaxResponseCompleted(ajaxResponseCompleted.getValue());					
			}
		}
		if ( initialize != null ) {
			if ( UnifiedComponentTag.isValueExpression( initialize.getValue() ) ) {
				targetComponent.setUnifiedValueExpression("initialize", UnificationHelper.createUnifiedValueExpression(ctx.getFacesContext(), initialize.getValue()));				
			} else {
				targetComponent.setInitialize(initialize.getValue());					
			}
		}
		if ( selectedTabChanged != null ) {
			if ( UnifiedComponentTag.isValueExpression( selectedTabChanged.getValue() ) ) {
				targetComponent.setUnifiedValueExpression("selectedTabChanged", UnificationHelper.createUnifiedValueExpression(ctx.getFacesContext(), selectedTabChanged.getValue()));				
			} else {
				targetComponent.setSelectedTabChanged(selectedTabChanged.getValue());					
			}
		}
		if ( selectedTabChanging != null ) {
			if ( UnifiedComponentTag.isValueExpression( selectedTabChanging.getValue() ) ) {
				targetComponent.setUnifiedValueExpression("selectedTabChanging", UnificationHelper.createUnifiedValueExpression(ctx.getFacesContext(), selectedTabChanging.getValue()));				
			} else {
				targetComponent.setSelectedTabChanging(selectedTabChanging.getValue());					
			}
		}
	}
}
