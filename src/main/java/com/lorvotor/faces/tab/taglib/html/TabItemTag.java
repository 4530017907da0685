/*
 * Carries the attributes of a tab-item JSP tag into an HtmlTabItem component. The container calls
 * the setters, and each one stores a ValueExpression in an Object field. setProperties runs after
 * super.setProperties and handles each non-null field in one of two ways: it registers a
 * UnifiedValueExpression on the component under the attribute's name, or it applies a plain value
 * through the typed setter. release clears those fields so that a reused tag instance does not
 * carry values into its next use.
 */
package com.lorvotor.faces.tab.taglib.html;

import com.lorvotor.faces.shared.version.UnificationHelper;
import com.lorvotor.faces.shared.version.UnifiedComponentTag;
import com.lorvotor.faces.shared.version.UnifiedValueExpression;
import com.lorvotor.faces.tab.component.html.HtmlTabItem;

import javax.el.ValueExpression;
import javax.faces.component.UIComponent;

public class TabItemTag extends UnifiedComponentTag {
	/** Creates a new instance of TabItemTag */
	public TabItemTag() {
	}
	
	/**
	 * Both ids come from HtmlTabItem constants, so the component this tag creates matches the
	 * HtmlTabItem cast in setProperties.
	 */
	public String getComponentType() {
		return HtmlTabItem.COMPONENT_TYPE;
	}
	
	public String getRendererType() {
		return HtmlTabItem.RENDERER_TYPE;
	}
	
	/**
	 * The attribute fields are typed Object although the setters accept only ValueExpression,
	 * which is why setProperties tests each one with isValueExpression and keeps a fallback that
	 * converts by toString or a cast.
	 */
	private Object contentStyleClass;
	
	private Object converter;
	
	private Object disabled;
	
	private Object hoverStyleClass;
	
	private Object selected;
	
	private Object selectedStyleClass;
	
	private Object style;
	
	private Object styleClass;
	
	private Object value;
	
	Object binding;
	
	/**
	 * Calls super first, then nulls each attribute field so that the next use of this instance
	 * skips any attribute that occurrence does not set.
	 */
	public void release() {
		super.release();
		contentStyleClass = null;
		 converter = null;
		 disabled = null;
		 hoverStyleClass = null;
		 selected = null;
		 selectedStyleClass = null;
		 style = null;
		 styleClass = null;
		 value = null;
	}
	
	public void setContentStyleClass( ValueExpression newValue ) {
		contentStyleClass = newValue;
	}
	
	public void setConverter( ValueExpression newValue ) {
		converter = newValue;
	}
	
	public void setDisabled( ValueExpression newValue ) {
		disabled = newValue;
	}
	
	public void setHoverStyleClass( ValueExpression newValue ) {
		hoverStyleClass = newValue;
	}
	
	public void setSelected( ValueExpression newValue ) {
		selected = newValue;
	}
	
	public void setSelectedStyleClass( ValueExpression newValue ) {
		selectedStyleClass = newValue;
	}
	
	public void setStyle( ValueExpression newValue ) {
		style = newValue;
	}
	
	public void setStyleClass( ValueExpression newValue ) {
		styleClass = newValue;
	}
	
	public void setValue( ValueExpression newValue ) {
		value = newValue;
	}
	
	/**
	 * Inherited attributes are applied first by super.setProperties. A null field means the
	 * attribute was absent, and that component property is left untouched.
	 */
	protected void setProperties( UIComponent component ) {
		super.setProperties( component );
		HtmlTabItem targetComponent = (HtmlTabItem) component;
		if ( contentStyleClass != null ) {
			if ( UnifiedComponentTag.isValueExpression( contentStyleClass ) ) {
				UnifiedValueExpression expr = UnificationHelper.createUnifiedValueExpression(this.getFacesContext(), contentStyleClass);
				targetComponent.setUnifiedValueExpression("contentStyleClass", expr);				
			} else {
				targetComponent.setContentStyleClass(contentStyleClass.toString());
			}
		}
		if ( converter != null ) {
			if ( UnifiedComponentTag.isValueExpression( converter ) ) {
				UnifiedValueExpression expr = UnificationHelper.createUnifiedValueExpression(this.getFacesContext(), converter);
				// A literal converter expression is taken as a converter id and resolved once
				// through Application.createConverter. Only a non-literal one stays deferred on
				// the component.
				if (expr.isLiteral()) {
					targetComponent.setConverter(getFacesContext().getApplication().createConverter(expr.getExpressionString()));
				}
				else {
					targetComponent.setUnifiedValueExpression("converter", expr);
				}
			} else {
				targetComponent.setConverter(getFacesContext().getApplication().createConverter((String) converter));
			}
		}
		if ( disabled != null ) {
			if ( UnifiedComponentTag.isValueExpression( disabled ) ) {
				UnifiedValueExpression expr = UnificationHelper.createUnifiedValueExpression(this.getFacesContext(), disabled);
				// A literal disabled expression is parsed with Boolean.valueOf, so "TRUE" or
				// "true" gives true and any other text, for example "yes", gives false.
				if (expr.isLiteral() == false) {
					targetComponent.setUnifiedValueExpression("disabled", expr);
				} else {
					targetComponent.setDisabled(Boolean.valueOf(expr.getExpressionString()));
				}
			} else {
				targetComponent.setDisabled(Boolean.valueOf((String) disabled));
			}
		}
		if ( hoverStyleClass != null ) {
			if ( UnifiedComponentTag.isValueExpression( hoverStyleClass ) ) {
				UnifiedValueExpression expr = UnificationHelper.createUnifiedValueExpression(this.getFacesContext(), hoverStyleClass);
				targetComponent.setUnifiedValueExpression("hoverStyleClass", expr);
			} else {
				targetComponent.setHoverStyleClass(hoverStyleClass.toString());
			}
		}
		if ( selected != null ) {
			if ( UnifiedComponentTag.isValueExpression( selected ) ) {
				UnifiedValueExpression expr = UnificationHelper.createUnifiedValueExpression(this.getFacesContext(), selected);
				targetComponent.setUnifiedValueExpression("selected", expr);
			} else {
				// Unlike disabled, even a literal selected expression is kept as an expression.
				// Only the non-expression branch parses the field's toString with Boolean.valueOf.
				targetComponent.setSelected(Boolean.valueOf(selected.toString()));
			}
		}
		if ( selectedStyleClass != null ) {
			if ( UnifiedComponentTag.isValueExpression( selectedStyleClass ) ) {
				UnifiedValueExpression expr = UnificationHelper.createUnifiedValueExpression(this.getFacesContext(), selectedStyleClass);
				targetComponent.setUnifiedValueExpression("selectedStyleClass", expr);
			} else {
				targetComponent.setSelectedStyleClass(selectedStyleClass.toString());
			}
		}
		if ( style != null ) {
			if ( UnifiedComponentTag.isValueExpression( style ) ) {
				UnifiedValueExpression expr = UnificationHelper.createUnifiedValueExpression(this.getFacesContext(), style);
				targetComponent.setUnifiedValueExpression("style", expr);
			} else {
				targetComponent.setStyle(style.toString());
			}
		}
		if ( styleClass != null ) {
			if ( UnifiedComponentTag.isValueExpression( styleClass ) ) {
				UnifiedValueExpression expr = UnificationHelper.createUnifiedValueExpression(this.getFacesContext(), styleClass);
				targetComponent.setUnifiedValueExpression("styleClass", expr);
			} else {
				targetComponent.setStyleClass(styleClass.toString());
			}
		}
		if ( value != null ) {
			if ( UnifiedComponentTag.isValueExpression( value ) ) {
				UnifiedValueExpression expr = UnificationHelper.createUnifiedValueExpression(this.getFacesContext(), value);
				targetComponent.setUnifiedValueExpression("value", expr);
			} else {
				// The raw field object is passed to setValue unchanged, with no conversion to
				// String.
				targetComponent.setValue(value);
			}
		}
	}
}
