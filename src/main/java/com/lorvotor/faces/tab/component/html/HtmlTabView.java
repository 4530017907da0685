package com.lorvotor.faces.tab.component.html;

import com.lorvotor.faces.shared.helpers.DataBindingHelper;
import com.lorvotor.faces.tab.component.TabView;

import javax.faces.context.FacesContext;

/**
 * HtmlTabView is a UI component for the Lorvotor Faces Web Tab View.
 */
public class HtmlTabView extends TabView {
	
    /**
     * Returned by getFamily(); JSF pairs it with the renderer type set in the constructor to find
     * the tab view renderer.
     */
    public static String COMPONENT_FAMILY =
    	"com.lorvotor.faces.tab.TabView";
    
    public static String COMPONENT_TYPE =
        "com.lorvotor.faces.tab.HtmlTabView";
    
    public static String RENDERER_TYPE =
    	"com.lorvotor.faces.tab.TabViewRenderer";
    
	private String style = null;
	private String styleClass = null;
	private String tabItemContentStyleClass = null;
	private String tabItemHoverStyleClass = null;
	private String tabItemSelectedStyleClass = null;
	private String tabItemStyleClass = null;
        
    /**
     * HTML constructor
     */
	public HtmlTabView() {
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
	 * The inline style to be applied to this TabView.
	 * <p>in HTML: the <code>style</code> attribute for the HTML element generated
	 * for this component</p>
	 * 
	 * @return The inline style to be applied to this TabView.
	 */
	public String getStyle() {
        // Like every getter here, this passes the local field and the value expression of the same
        // name to DataBindingHelper, which decides the result.
        return DataBindingHelper.getBoundProperty(getFacesContext(),
        		style, getUnifiedValueExpression("style"));
	}

	/**
	 * The cssClass applied to the current TabView.
	 * <p>in HTML: the <code>class</code> attribute for the HTML element generated
	 * for this component</p>
	 * 
	 * @return  The cssClass applied to the current TabView.
	 */			
	public String getStyleClass() {
        return DataBindingHelper.getBoundProperty(getFacesContext(),
        		styleClass, getUnifiedValueExpression("styleClass"));
	}

	/**
     * The cssClass applied to the current selected TabItem's content. 
     * 
     * @return  The cssClass applied to the current selected TabItem's content.
     */
	public String getTabItemContentStyleClass() {
        // Used for the selected item's content only when that item's own contentStyleClass is
        // null.
        return DataBindingHelper.getBoundProperty(getFacesContext(),
        		tabItemContentStyleClass, getUnifiedValueExpression("tabItemContentStyleClass"));
	}

	/**
     * The cssClass applied to the child tabItem elements of this tabView
     * when hovered over.
     * 
     * @return	The cssClass applied to the child tabItem elements of this tabView
     * when hovered over.
     */
	public String getTabItemHoverStyleClass() {
        // Resolved against the igTabItemHover default and written as the ohcTabItem attribute on
        // the root span.
        return DataBindingHelper.getBoundProperty(getFacesContext(),
        		tabItemHoverStyleClass, getUnifiedValueExpression("tabItemHoverStyleClass"));
	}

	/**
	 * The cssClass applied to a child tabItem elements of this tabView if 
	 * the tabItem is selected.
	 * 
	 * @return	The cssClass applied to a selected child tabItem. 
	 */
	public String getTabItemSelectedStyleClass() {
        // Fallback for a selected item whose own selectedStyleClass is null.
        return DataBindingHelper.getBoundProperty(getFacesContext(),
        		tabItemSelectedStyleClass, getUnifiedValueExpression("tabItemSelectedStyleClass"));
	}
	
    /**
     * The cssClass applied to the child tabItem elements of this TabView.
     * 
     * @return	The cssClass applied to the child tabItem elements of this TabView. 
     */
	public String getTabItemStyleClass() {
        // Fallback for unselected, enabled items that have no styleClass of their own. Also
        // written as the odcTabItem attribute.
        return DataBindingHelper.getBoundProperty(getFacesContext(),
        		tabItemStyleClass, getUnifiedValueExpression("tabItemStyleClass"));
	}

	/** 
	 * The inline style to be applied to this TabView.
	 * <p>in HTML: the <code>style</code> attribute for the HTML element generated
	 * for this component</p>
	 * 
	 * @param style   The inline style to be applied to this TabView.
	 */
	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * The cssClass applied to the current TabView.
	 * <p>in HTML: the <code>class</code> attribute for the HTML element generated
	 * for this component</p>
	 * 
	 * @param styleClass  The cssClass applied to the current TabView.
	 */			
	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	/**
     * The cssClass applied to the content of the selected TabItem. 
     * 
     * @param cssClass	The cssClass applied to the content of the selected TabItem. 
     */
	public void setTabItemContentStyleClass(String cssClass) {
		tabItemContentStyleClass = cssClass;
	}

	/**
     * The cssClass applied to the child tabItem of this TabView when hovered over.
     * 
     * @param	cssClass	The cssClass applied to the child tabItem of this 
     *                  	TabView when hovered over.
     */
	public void setTabItemHoverStyleClass(String cssClass) {
		tabItemHoverStyleClass = cssClass;
	}
		
	/**
	 * The cssClass applied to a selected TabItem.
	 * 
	 * @param cssClass	The cssClass applied to a selected TabItem.
	 */
	public void setTabItemSelectedStyleClass(String cssClass) {
		tabItemSelectedStyleClass = cssClass;
	}

	
    /**
     * The cssClass applied to the child tabItem elements of this TabView.
     * 
     * @param	cssClass    The cssClass applied to the child tabItem elements of this TabView.
     */
	public void setTabItemStyleClass(String cssClass) {
		tabItemStyleClass = cssClass;
	}

	
	/**
     * Restores the component's state.
     * 
     * @param   {@inheritDoc}
	 */
	public void restoreState(FacesContext facesctx, Object state) {
        // Slots must line up with saveState: slot 0 is the superclass state, and slots 1 to 6 hold
        // the fields in declaration order. A mismatch swaps values after a postback.
        Object[] valuesArray = (Object[]) state;
        super.restoreState(facesctx, valuesArray[0]);
		style = (String) valuesArray[1];
		styleClass = (String) valuesArray[2];
		tabItemContentStyleClass = (String) valuesArray[3];
		tabItemHoverStyleClass = (String) valuesArray[4];
		tabItemSelectedStyleClass = (String) valuesArray[5];
		tabItemStyleClass = (String) valuesArray[6];
	}

    /** 
     * Saves the current state of this component.
     *  
     * @param   {@inheritDoc}
     */
	public Object saveState(FacesContext facesContext) {
		// Seven slots: the superclass state plus six fields. A new field needs a new slot here and
		// a matching read in restoreState.
		Object[] valuesArray = new Object[7];
        valuesArray[0] = super.saveState(facesContext);
        valuesArray[1] = style;
        valuesArray[2] = styleClass;
        valuesArray[3] = tabItemContentStyleClass;
        valuesArray[4] = tabItemHoverStyleClass;
        valuesArray[5] = tabItemSelectedStyleClass;
        valuesArray[6] = tabItemStyleClass;
        return valuesArray;
	}
}
