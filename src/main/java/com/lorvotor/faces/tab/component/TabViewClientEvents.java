/*
 * Defines a client-events component for a tab view that adds four event properties to those of
 * ClientEventsBase. Each property has a fixed slot index past the base's slots. Each getter hands
 * the stored slot value and a value expression of the same property name to DataBindingHelper, and
 * each setter writes that same slot.
 */
package com.lorvotor.faces.tab.component;

import com.lorvotor.faces.shared.component.ClientEventsBase;
import com.lorvotor.faces.shared.helpers.DataBindingHelper;

/**
 * Component class for the standard TabViewClientEvents.
 * 
 */
public class TabViewClientEvents extends ClientEventsBase {

    /**
     * The standard component type-family identifier
     */
    public static String COMPONENT_FAMILY = "com.lorvotor.faces.tab.TabViewClientEvents";

    /**
     * The standard component type identifier
     */
    public static String COMPONENT_TYPE = "com.lorvotor.faces.tab.TabViewClientEvents";
    
    // since there is no associated renderer for this component:
    public static String RENDERER_TYPE = null;

    /**
     * Registered with addNames in the constructor, adding these four to the names the base class
     * already holds.
     */
    private static String[] _namesLocal = {
        "AjaxRequesting",
        "AjaxResponseCompleted",
        "selectedTabChanging",
        "selectedTabChanged"
    };

    /**
     * Offsets start at the base's count, so with N base properties these four take slots N to N+3
     * and do not overlap the base's slots.
     */
    private static final int OnAjaxRequestingID = ClientEventsBase.NumberOfProperties + 0;
    private static final int OnAjaxResponseCompletedID = ClientEventsBase.NumberOfProperties + 1;
    private static final int OnSelectedTabChangingID = ClientEventsBase.NumberOfProperties + 2;
    private static final int OnSelectedTabChangedID = ClientEventsBase.NumberOfProperties + 3;
    
    private static final int NumberOfPropertiesLocal = 4;
    /**
     * Hides the inherited static of the same name; the total is the base count plus 4, and the
     * override below returns it in place of the base value.
     */
    protected static int NumberOfProperties = ClientEventsBase.NumberOfProperties + NumberOfPropertiesLocal;
    
    protected int getNumberOfProperties() { 
        return NumberOfProperties;
    }

    /**
     * The constructor for the TabViewClientEvents component.
     */
    public TabViewClientEvents() {
        addNames(_namesLocal);
        // RENDERER_TYPE is null here, so the component is given no renderer type.
        setRendererType(RENDERER_TYPE);
    }

    /**
     * The family of the TabViewClientEvents component
     */
    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }

    public String getAjaxRequesting()
    {
        // The stored slot value and the "ajaxRequesting" expression both go to the helper, which
        // decides the returned string.
        return DataBindingHelper.getBoundProperty(this.getFacesContext(), this.getProperty(OnAjaxRequestingID), this.getUnifiedValueExpression("ajaxRequesting"));
    }

    public String getAjaxResponseCompleted()
    {
        return DataBindingHelper.getBoundProperty(this.getFacesContext(), this.getProperty(OnAjaxResponseCompletedID), this.getUnifiedValueExpression("ajaxResponseCompleted"));
    }
    
    public String getSelectedTabChanged()
    {
        return DataBindingHelper.getBoundProperty(this.getFacesContext(), this.getProperty(OnSelectedTabChangedID), this.getUnifiedValueExpression("selectedTabChanged"));
    }
    
    public String getSelectedTabChanging()
    {
        return DataBindingHelper.getBoundProperty(this.getFacesContext(), this.getProperty(OnSelectedTabChangingID), this.getUnifiedValueExpression("selectedTabChanging"));
    }

    public void setAjaxRequesting(String ajaxRequesting)
    {
        // Writes the slot that getAjaxRequesting reads.
        this.setProperty(OnAjaxRequestingID, ajaxRequesting);
    }

    public void setAjaxResponseCompleted(String ajaxResponseCompleted)
    {
        this.setProperty(OnAjaxResponseCompletedID, ajaxResponseCompleted);
    }
    
    public void setSelectedTabChanged(String selectedTabChanged)
    {
        this.setProperty(OnSelectedTabChangedID, selectedTabChanged);
    }
    
    public void setSelectedTabChanging(String selectedTabChanging)
    {
        this.setProperty(OnSelectedTabChangingID, selectedTabChanging);
    }
}
