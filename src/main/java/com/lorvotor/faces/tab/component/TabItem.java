package com.lorvotor.faces.tab.component;

import com.lorvotor.faces.shared.helpers.DataBindingHelper;
import com.lorvotor.faces.shared.helpers.UIComponentHelper;
import com.lorvotor.faces.shared.version.UnifiedOutput;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * Component class for TabItem
 *
 */
public class TabItem extends UnifiedOutput {

    /**
     * Tabs facet - represents the header of this tab item (tab).
     */
    public static final String FACET_HEADER = "header";

    /**
     * The standard component type-family identifier
     */
    public static String COMPONENT_FAMILY = "com.lorvotor.faces.tab.TabItem";

    /**
     * The standard component type identifier
     */
    public static String COMPONENT_TYPE = "com.lorvotor.faces.tab.TabItem";

    /**
     * The standard renderer type identifier
     */
    public static String RENDERER_TYPE = "com.lorvotor.faces.tab.TabItemRenderer";
    
    /**
     * Tab item is disabled
     */
    private Boolean disabled = null;
    
    /**
     * Tab item is selected
     */
    protected Boolean selected = null;

    /**
     * The constructor for the TabItem component.
     */
    public TabItem() {
        setRendererType(RENDERER_TYPE);
    }

    /**
     * The family of the TabItem component
     */
    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }

    /**
     * Process updates to any values for the TabItem components's children.
     *
     * @param context
     */
    @Override
    public void processUpdates(FacesContext context) {
        
        // Children of an unselected tab skip the update model phase, so values submitted from
        // hidden tabs never reach the model.
        if (this.isSelected()) {
        
            super.processUpdates(context);
        }
    }

    /**
     * Process validators for the TabItem components's children.
     *
     * @param context
     */
    @Override
    public void processValidators(FacesContext context) {

        // Only the selected tab's children are validated, so required fields on other tabs cannot
        // block the request.
        if (this.isSelected()) {    
        
            super.processValidators(context);
        }
    }

    /**
     * Process decodes for the TabItem components's children.
     * An unselected tab item only decodes itself.
     *
     * @param context
     */
    @Override
    public void processDecodes(FacesContext context) {

        // Decoding is still needed on an unselected item so the item itself can act on submitted
        // data, but its children are skipped.
        if (this.isSelected()) {    
        
            super.processDecodes(context);
        }
        else {
            this.decode(context);
        }
    }

    /**
     * Returns enclosing TabView object
     * @return {@link TabView} enclosing this TabItem
     */
    public TabView getTabView()
    {
        // Null for a stand-alone item that has no TabView ancestor.
        return (TabView)UIComponentHelper.findComponentUpward(this, TabView.class);    
    }
    
    /**
     * Indicates whether this tab is disabled
     * @return true if this tab is currently disabled
     */
    public boolean isDisabled()
    {
        // Defaults to false when no local value or "disabled" expression is set.
        return DataBindingHelper.getBoundProperty(getFacesContext(), disabled, getUnifiedValueExpression("disabled"), false);
    }

    /**
     * Indicates whether this tab item is selected
     * @return true if this tab item is selected
     */
    public boolean isSelected()
    {
        TabView tabView = this.getTabView();
        
        if (tabView != null) {
            // Inside a TabView, the view decides selection rather than this item's own flag. The
            // view falls back to the first rendered item, so an item can report selected while its
            // own flag is unset.
            return this.equals(tabView.getSelectedTabItem());
        }
        
        // this is a stand alone tab item
        return DataBindingHelper.getBoundProperty(getFacesContext(), selected, getUnifiedValueExpression("selected"), false);
    }
    
    /**
     * Method for restoring state between requests
     * @param context - the FacesContext
     * @param state - map with state values
     */
    @Override
    public void restoreState(FacesContext context, Object state) {
        Object[] values = (Object[]) state;
        // The index order 0 = super, 1 = disabled, 2 = selected must match saveState.
        super.restoreState(context, values[0]);
        disabled = (Boolean)values[1];
        selected = (Boolean)values[2];
    }

    /**
     * Method for saving state between requests
     * @param context - the FacesContext
     * @return Object map - with bound properties
     */
    @Override
    public Object saveState(FacesContext context) {
        Object values[] = new Object[3];
        values[0] = super.saveState(context);
        values[1] = this.disabled;
        values[2] = this.selected;    
        return values;
    }
    
    /**
     * Sets tab disabled state
     * @param disabled
     */
    public void setDisabled(boolean disabled)
    {
        this.disabled = new Boolean(disabled);
    }    

    /**
     * Sets the tab item as selected
     * @param selected
     */
    public void setSelected(boolean selected)
    {
        // Calls on an item that is not rendered are ignored, so a hidden tab cannot take the
        // selection.
        if (this.isRendered()) {
            this.selected = new Boolean(selected);
            
            TabView tabView = this.getTabView();
            
            if (tabView != null && selected) {
                tabView.setSelectedTabItem(this);
            }
        }
    }

    /**
     * Sets the rendered state of the tab item. Use this method when the tab item will stop being rendered
     * due to event handling or any other circumstance that should unselect the item
     * @param rendered - whether to render tab item
     */
    @Override
    public void setRendered(boolean rendered)
    {
        if (!rendered) {
            // The selection is checked while the item is still rendered. The item is hidden
            // before the view re-picks, so neither its flag nor the fallback finds it again.
            if (this.isSelected()) {
                // need to unselect the tab
                this.selected = new Boolean(false);
        
                TabView tabView = this.getTabView();
                
                if (tabView != null) {
                    super.setRendered(rendered);
                    // Passing the view's current pick back in fixes that choice and clears every
                    // other item's local flag, this one's included.
                    tabView.setSelectedTabItem(tabView.getSelectedTabItem());
                }
            }
        }
        
        super.setRendered(rendered);
    }
    
    /**
     * Gets the header facet for the TabItem
     * @return UIComponent with header facet
     */
    public UIComponent getHeader() {
        return getFacet(FACET_HEADER);
    }

    /**
     * Sets the header facet for the TabItem
     * @param header UIComponent representing the header
     */
    public void setHeader(UIComponent header) {
        UIComponentHelper.setFacet(this, FACET_HEADER, header);
    }
}
