package com.lorvotor.faces.tab.component.html;

import com.lorvotor.faces.tab.component.TabViewClientEvents;

/**
 * HtmlTabViewClientEvents is a component for assigning functions to
 * TabView client events.
 */
public class HtmlTabViewClientEvents  extends TabViewClientEvents {

    public static String COMPONENT_FAMILY =
    	"com.lorvotor.faces.tab.TabViewClientEvents";
    
    public static String COMPONENT_TYPE =
        "com.lorvotor.faces.tab.HtmlTabViewClientEvents";
	
    /**
     * No renderer, so this component writes no markup itself. TabViewRenderer finds it among the
     * tab view's children and puts its event list into the init script.
     */
    public static String RENDERER_TYPE = null;
    
    /**
     * HTML constructor.
     */
    public HtmlTabViewClientEvents() {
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
}
