/*
 * Applies the same tab-item attributes as TabItemTag when a Facelets page builds an HtmlTabItem.
 * Each TagAttribute is looked up once per handler in a field initializer. onComponentCreated then
 * resolves each attribute that is present in one of three ways. Text that isValueExpression
 * accepts is stored on the component as a UnifiedValueExpression. Literal text goes straight to
 * the typed setter. Any other text is evaluated against the FaceletContext at that point, and the
 * result is applied.
 */
package com.lorvotor.faces.tab.taglib.html;

import com.lorvotor.faces.shared.version.UnificationHelper;
import com.lorvotor.faces.shared.version.UnifiedComponentTag;
import com.lorvotor.faces.shared.version.UnifiedValueExpression;
import com.lorvotor.faces.tab.component.html.HtmlTabItem;
import com.sun.facelets.FaceletContext;
import com.sun.facelets.tag.TagAttribute;
import com.sun.facelets.tag.jsf.ComponentConfig;
import com.sun.facelets.tag.jsf.ComponentHandler;

import javax.faces.component.UIComponent;
import javax.faces.convert.Converter;

public class TabItemTagHandler extends ComponentHandler {
	public TabItemTagHandler( ComponentConfig config ) {
		super(config);
	}
	
	/**
	 * These initializers run after super(config) returns, so getAttribute can read this tag's
	 * attributes. A null field is treated below as an absent attribute and leaves that property
	 * unset.
	 */
	private TagAttribute contentStyleClass = getAttribute("contentStyleClass");
	private TagAttribute converter = getAttribute("converter");
	private TagAttribute disabled = getAttribute("disabled");
	private TagAttribute hoverStyleClass = getAttribute("hoverStyleClass");
	private TagAttribute selected = getAttribute("selected");
	private TagAttribute selectedStyleClass = getAttribute("selectedStyleClass");
	private TagAttribute style = getAttribute("style");
	private TagAttribute styleClass = getAttribute("styleClass");
	private TagAttribute value = getAttribute("value");
	
	/**
	 * The cast assumes the component was created from the HtmlTabItem type registered for this
	 * tag. Attributes are handled one after another, and each is independent of the others.
	 */
	protected void onComponentCreated( FaceletContext ctx, UIComponent c, UIComponent parent ) {
		HtmlTabItem targetComponent = (HtmlTabItem) c;
		if ( contentStyleClass != null ) {
			if ( UnifiedComponentTag.isValueExpression( contentStyleClass.getValue() ) ) {
				targetComponent.setUnifiedValueExpression("contentStyleClass", UnificationHelper.createUnifiedValueExpression(ctx.getFacesContext(), contentStyleClass.getValue()));				
			} else {
				// Literal text is used verbatim. Otherwise the attribute is evaluated, and a
				// String result is applied. A non-String result, including null, falls back to the
				// attribute's raw text rather than to the evaluated object.
				if (contentStyleClass.isLiteral() == true) {
					targetComponent.setContentStyleClass(contentStyleClass.getValue());					
				}
				else {
					Object object = contentStyleClass.getObject(ctx);
					if (object instanceof String) 
					{
						targetComponent.setContentStyleClass((String)object);
					} 
					else 
					{
						targetComponent.setContentStyleClass(contentStyleClass.getValue());	
					}
				}
			}
		}
		if ( converter != null ) {
			if ( UnifiedComponentTag.isValueExpression( converter.getValue() ) ) {
				UnifiedValueExpression expr = UnificationHelper.createUnifiedValueExpression(ctx.getFacesContext(), converter.getValue());
				// This follows the same literal rule as TabItemTag: a literal expression is a
				// converter id resolved immediately, and a non-literal one is deferred on the
				// component.
				if (expr.isLiteral() == true) {
					targetComponent.setConverter(ctx.getFacesContext().getApplication().createConverter(expr.getExpressionString()));
				} else {
					targetComponent.setUnifiedValueExpression("converter", expr);
				}
			} else {
				// Literal text is always taken as a converter id and passed to
				// Application.createConverter when the component is created.
				if (converter.isLiteral() == true) {
					targetComponent.setConverter(ctx.getFacesContext().getApplication().createConverter(converter.getValue()));
				}
				else {
					// Non-literal text not accepted above is evaluated now. A Converter is used
					// as-is, and any other result is read as a converter id.
					Object object = converter.getObject(ctx);
					if (object instanceof Converter) 
					{
						targetComponent.setConverter((Converter)object);
					} 
					else 
					{
						targetComponent.setConverter(ctx.getFacesContext().getApplication().createConverter((String)object));
					}
				}
			}
		}
		if ( disabled != null ) {
			if ( UnifiedComponentTag.isValueExpression( disabled.getValue() ) ) {
				targetComponent.setUnifiedValueExpression("disabled", UnificationHelper.createUnifiedValueExpression(ctx.getFacesContext(), disabled.getValue()));				
			} else {
				// Literal text goes through Boolean.valueOf, so only "true", in any letter case,
				// gives true. An evaluated Boolean is used directly. Any other result is evaluated
				// again and cast to String: a null result gives false, and a result that is
				// neither Boolean, String nor null throws ClassCastException.
				if (disabled.isLiteral() == true) {
					targetComponent.setDisabled(Boolean.valueOf(disabled.getValue()));					
				}
				else {
					Object object = disabled.getObject(ctx);
					if (object instanceof Boolean) 
					{
						targetComponent.setDisabled((Boolean)object);
					} 
					else 
					{
						targetComponent.setDisabled(Boolean.valueOf((String)disabled.getObject(ctx)));
					}
				}
			}
		}
		// hoverStyleClass, selectedStyleClass, style and styleClass below follow the same
		// three-way pattern as contentStyleClass. That includes falling back to the raw attribute
		// text when evaluation does not yield a String.
		if ( hoverStyleClass != null ) {
			if ( UnifiedComponentTag.isValueExpression( hoverStyleClass.getValue() ) ) {
				targetComponent.setUnifiedValueExpression("hoverStyleClass", UnificationHelper.createUnifiedValueExpression(ctx.getFacesContext(), hoverStyleClass.getValue()));				
			} else {
				if (hoverStyleClass.isLiteral() == true) {
					targetComponent.setHoverStyleClass(hoverStyleClass.getValue());					
				}
				else {
					Object object = hoverStyleClass.getObject(ctx);
					if (object instanceof String) 
					{
						targetComponent.setHoverStyleClass((String)object);
					} 
					else 
					{
						targetComponent.setHoverStyleClass(hoverStyleClass.getValue());	
					}
				}
			}
		}
		if ( selected != null ) {
			if ( UnifiedComponentTag.isValueExpression( selected.getValue() ) ) {
				targetComponent.setUnifiedValueExpression("selected", UnificationHelper.createUnifiedValueExpression(ctx.getFacesContext(), selected.getValue()));				
			} else {
				// This is handled like disabled. A literal is parsed with Boolean.valueOf, an
				// evaluated Boolean is applied as-is, and anything else is re-evaluated and cast
				// to String before parsing.
				if (selected.isLiteral() == true) {
					targetComponent.setSelected(Boolean.valueOf(selected.getValue()));					
				}
				else {
					Object object = selected.getObject(ctx);
					if (object instanceof Boolean) 
					{
						targetComponent.setSelected((Boolean)object);
					} 
					else 
					{
						targetComponent.setSelected(Boolean.valueOf((String)selected.getObject(ctx)));
					}
				}
			}
		}
		if ( selectedStyleClass != null ) {
			if ( UnifiedComponentTag.isValueExpression( selectedStyleClass.getValue() ) ) {
				targetComponent.setUnifiedValueExpression("selectedStyleClass", UnificationHelper.createUnifiedValueExpression(ctx.getFacesContext(), selectedStyleClass.getValue()));				
			} else {
				if (selectedStyleClass.isLiteral() == true) {
					targetComponent.setSelectedStyleClass(selectedStyleClass.getValue());					
				}
				else {
					Object object = selectedStyleClass.getObject(ctx);
					if (object instanceof String) 
					{
						targetComponent.setSelectedStyleClass((String)object);
					} 
					else 
					{
						targetComponent.setSelectedStyleClass(selectedStyleClass.getValue());	
					}
				}
			}
		}
		if ( style != null ) {
			if ( UnifiedComponentTag.isValueExpression( style.getValue() ) ) {
				targetComponent.setUnifiedValueExpression("style", UnificationHelper.createUnifiedValueExpression(ctx.getFacesContext(), style.getValue()));				
			} else {
				if (style.isLiteral() == true) {
					targetComponent.setStyle(style.getValue());					
				}
				else {
					Object object = style.getObject(ctx);
					if (object instanceof String) 
					{
						targetComponent.setStyle((String)object);
					} 
					else 
					{
						targetComponent.setStyle(style.getValue());	
					}
				}
			}
		}
		if ( styleClass != null ) {
			if ( UnifiedComponentTag.isValueExpression( styleClass.getValue() ) ) {
				targetComponent.setUnifiedValueExpression("styleClass", UnificationHelper.createUnifiedValueExpression(ctx.getFacesContext(), styleClass.getValue()));				
			} else {
				if (styleClass.isLiteral() == true) {
					targetComponent.setStyleClass(styleClass.getValue());					
				}
				else {
					Object object = styleClass.getObject(ctx);
					if (object instanceof String) 
					{
						targetComponent.setStyleClass((String)object);
					} 
					else 
					{
						targetComponent.setStyleClass(styleClass.getValue());	
					}
				}
			}
		}
		if ( value != null ) {
			if ( UnifiedComponentTag.isValueExpression( value.getValue() ) ) {
				targetComponent.setUnifiedValueExpression("value", UnificationHelper.createUnifiedValueExpression(ctx.getFacesContext(), value.getValue()));				
			} else {
				// Literal text is stored as a String. Otherwise the evaluated result is stored
				// as-is, whatever its type, and is never converted to text.
				if (value.isLiteral() == true) {
					targetComponent.setValue(value.getValue());					
				}
				else {
					Object object = value.getObject(ctx);
					if (object instanceof Object) 
					{
						targetComponent.setValue(object);
					} 
					else 
					{
						targetComponent.setValue(value.getObject(ctx));						
					}
				}
			}
		}
	}
}
