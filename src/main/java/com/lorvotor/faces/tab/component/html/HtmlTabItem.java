package com.lorvotor.faces.tab.component.html;

import com.lorvotor.faces.shared.helpers.DataBindingHelper;
import com.lorvotor.faces.tab.component.TabItem;

import javax.faces.context.FacesContext;

/**
 * The HtmlTabItem is a UI component, used in the Lorvotor Faces
 * Web Tab.
 * 
 * @see HtmlTabView
 */
public class HtmlTabItem  extends TabItem {

    /**
     * Returned by getFamily(); JSF pairs it with the renderer type set in the constructor to pick
     * the renderer.
     */
    public static String COMPONENT_FAMILY =
    	"com.lorvotor.faces.tab.TabItem";
    
    public static String COMPONENT_TYPE =
        "com.lorvotor.faces.tab.HtmlTabItem";
    
    public static String RENDERER_TYPE =
    	"com.lorvotor.faces.tab.TabItemRenderer";
    
	private String contentStyleClass = null;
	private String hoverStyleClass = null;
	private String selectedStyleClass = null;
	private String style = null;
	private String styleClass = null;

	/**
	 * HtmlTabItem construction initialization.
	 */
	public HtmlTabItem() {
		super();
        setRendererType(RENDERER_TYPE);
	}
	
	/**
	 * Gets the family to which this Faces component belongs. 
	 * @return The family to which this Faces component belongs.
	 */	
    public String getFamily() {
        return COMPONENT_FAMILY;
    }

    /**
     * The cssClass applied to the content of the current TabItem when it is 
     * selected.
     * 
     * This property's states persist from request to request.
     * 
     * @return	The cssClass applied to the content of the current TabItem,
     * 			when selected. A CSS-style string.
     */
	public String getContentStyleClass() {
        // Each getter passes both the local field and the value expression of the same name to
        // DataBindingHelper, which decides the result. A null result here makes the tab view's
        // tabItemContentStyleClass apply instead.
        return DataBindingHelper.getBoundProperty(getFacesContext(),
        		contentStyleClass, getUnifiedValueExpression("contentStyleClass"));
	}
	
    /**
     * The cssClass applied to the current child tabItem when hovered over.
     * 
     * This property's states persist from request to request.
     *  
     * @return	Gets the hover style.
     */
	public String getHoverStyleClass() {
        // Written unchanged as the ohc attribute, with no tab view fallback.
        return DataBindingHelper.getBoundProperty(getFacesContext(),
        		hoverStyleClass, getUnifiedValueExpression("hoverStyleClass"));
	}
	
    /** 
     * The cssClass applied to the current TabItem when selected.
     * 
     * This property's states persist from request to request.
     * 
     * @return	Gets the selected style.
     * @see		HtmlTabView#getTabItemSelectedStyleClass
     */
	public String getSelectedStyleClass() {
        // When this returns null, the renderer falls back to the tab view's
        // tabItemSelectedStyleClass or its default.
        return DataBindingHelper.getBoundProperty(getFacesContext(),
        		selectedStyleClass, getUnifiedValueExpression("selectedStyleClass"));
	}
	
    /** 
     * The inline style to be applied to this TabItem.
     * 
     * This property's states persist from request to request.
     * 
     * @return	The inline style applied to the TabItem.
     */
	public String getStyle() {
        return DataBindingHelper.getBoundProperty(getFacesContext(),
        		style, getUnifiedValueExpression("style"));
	}
	
    /**
     * The cssClass applied to the current TabItem
     * 
     * This property's states persist from request to request.
     * 
     * @return	Returns a string of the property cssClass. A CSS-style
     * 			string.
     */
	public String getStyleClass() {
        // Null makes an unselected, enabled tab fall back to the tab view's tabItemStyleClass. The
        // raw value is also written as the odc attribute.
        return DataBindingHelper.getBoundProperty(getFacesContext(),
        		styleClass, getUnifiedValueExpression("styleClass"));
	}
	
    /**
     * The cssClass applied to the content of the current TabItem when it is 
     * selected.
     * 
     * This property's states persist from request to request.
     * 
     * @param   contentClass	@see getContentStyleClass
     */
	public void setContentStyleClass(String contentClass) {
		contentStyleClass = contentClass;
	}
	
    /**
     * The cssClass applied to the current child tabItem when hovered over.
     * 
     * This property's states persist from request to request.
     * 
     * @param   hoverClass	@see getHoverStyleClass
     */
	public void setHoverStyleClass(String hoverClass) {
		hoverStyleClass = hoverClass;
	}

	/**
     * The cssClass applied to the current TabItem when selected.
     * 
     * This property's states persist from request to request.
     *  
     * @param	selectedClass	@see getSelectedStyleClass
     */
	public void setSelectedStyleClass(String selectedClass) {
		selectedStyleClass = selectedClass;
	}

	/** The inline style to be applied to this TabItem.
    *
    * This property's states persist from request to request.
    *
    * @param style	@see getStyle.
    */
   public void setStyle(String style) {
       this.style = style;
   }
	
   /**
    * The cssClass applied to the current TabItem.
    *
    * This property's states persist from request to request.
    *
    * @param	styleClass	@see getStyleClass
    */
   public void setStyleClass(String styleClass) {
       this.styleClass = styleClass;
   }
     
	
	/**
     * Restores the component's state.
     * 
     * @param   {@inheritDoc}
	 */
	public void restoreState(FacesContext facesctx, Object state) {
        // The slot layout must match saveState exactly: slot 0 is the superclass state, and slots
        // 1 to 5 follow field order. Reordering one side silently swaps style values after a
        // postback.
        Object[] valuesArray = (Object[]) state;
        super.restoreState(facesctx, valuesArray[0]);
		contentStyleClass = (String) valuesArray[1];
		hoverStyleClass = (String) valuesArray[2];
		selectedStyleClass = (String) valuesArray[3];
		style = (String) valuesArray[4];
		styleClass = (String) valuesArray[5];
     }

     /** 
      * Saves the current state of this component.
      *  
      * @param   {@inheritDoc}
      */
	public Object saveState(FacesContext facesContext) {
		// Six slots: one for the superclass state plus one per field. A new field needs a larger
		// array here and a matching read in restoreState.
		Object[] valuesArray = new Object[6];
        valuesArray[0] = super.saveState(facesContext);
        valuesArray[1] = contentStyleClass;
        valuesArray[2] = hoverStyleClass;
        valuesArray[3] = selectedStyleClass;
        valuesArray[4] = style;
        valuesArray[5] = styleClass;
        return valuesArray;
	}
}
