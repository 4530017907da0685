package com.lorvotor.faces.tab.component;

import com.lorvotor.faces.shared.helpers.DataBindingHelper;
import com.lorvotor.faces.shared.version.UnificationHelper;
import com.lorvotor.faces.shared.version.UnifiedComponentBase;
import com.lorvotor.faces.shared.version.UnifiedMethodExpression;
import com.lorvotor.faces.tab.event.SelectTabItemEvent;
import com.lorvotor.faces.tab.event.SelectTabItemListener;

import java.util.Iterator;

import javax.faces.component.NamingContainer;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesEvent;

/**
 * As a NamingContainer, the client ids of nested tab content are prefixed with this view's id.
 */
public class TabView extends UnifiedComponentBase implements NamingContainer {

    /**
     * The standard component type-family identifier
     */
    public static String COMPONENT_FAMILY = "com.lorvotor.faces.tab.TabView";

    /**
     * The standard component type identifier
     */
    public static String COMPONENT_TYPE = "com.lorvotor.faces.tab.TabView";

    /**
     * The standard renderer type identifier
     */
    public static String RENDERER_TYPE = "com.lorvotor.faces.tab.TabViewRenderer";

    // instance variables...
    private UnifiedMethodExpression unifiedSelectTabItemListener = null;

    /**
     * The constructor for the TabView component.
     */
    public TabView() {
        setRendererType(RENDERER_TYPE);
    }    
    
    /**
     * Adds the passed {@link SelectTabItemListener} to the tab view.  TabView will invoke the
     * listener when {@link SelectTabItemEvent}s occur.
     * @param listener - the listener to add
     */
    public void addSelectTabItemListener(SelectTabItemListener listener) {
        addFacesListener(listener);
    }

    /**
     * processes queued events for this component
     */
    public void broadcast(FacesEvent event) throws AbortProcessingException { 
        // invoke all superclass event handlers.
        super.broadcast(event);

        // Listeners added with addSelectTabItemListener have already run in super.broadcast. Only
        // after that does the selection change and the method expression run.
        if (event instanceof SelectTabItemEvent) {
            this.broadcastSelectTabItemEvent((SelectTabItemEvent)event);
        }
    }
  
    /**
     * processes SelectTabItemEvent's for the TabView component
     * @param tabItemEvent The SelectTabItemEvent to broadcast
     */
    private void broadcastSelectTabItemEvent(SelectTabItemEvent tabItemEvent) { 
      
        if (tabItemEvent != null) {
            TabItem tabItem = tabItemEvent.getTabItem();

            if (tabItem != null) {
                // The selection is applied before the method expression is invoked, so that
                // listener already sees the new selected tab.
                tabItem.setSelected(true);
            }
          
            // process the listener chain, as UnifiedMethodExpression
            UnifiedMethodExpression me = this.getUnifiedSelectTabItemListener();
            if (me != null) {
                // The event is the only argument, so the bound method must accept a single
                // SelectTabItemEvent.
                me.invoke(this.getFacesContext(), new Object[] {tabItemEvent});
            }
        }
    }
  
    /**
     * Fires (enqueues) a {@link SelectTabItemEvent} for the passed tab item.
     * @param tabItem {@link TabItem} for whose events this listener is associated
     */
    public void fireSelectTabItemEvent(TabItem tabItem) {
        SelectTabItemEvent event = new SelectTabItemEvent(tabItem);
        // The selection does not change here; it changes only when the queued event is broadcast.
        this.queueEvent(event);
    }

    /**
     * The family of the TabView component
     */
    @Override
    public String getFamily() {
        return COMPONENT_FAMILY;
    }

    /**
     * Returns the currently selected TabItem
     * @return selectedTabItem - the currently selected TabItem
     */
    public TabItem getSelectedTabItem() {
        
        // The first rendered TabItem whose flag is set wins. Otherwise the first rendered TabItem
        // is used, and null is returned when none is rendered. For example, with children [A
        // hidden+selected, B, C selected] the result is C; with no flags set it is B. Non-TabItem
        // children are ignored.
        TabItem selectedTabItem = null;

        Iterator kids = this.getChildren().iterator();
        while (kids.hasNext()) {
            
            Object kid = kids.next();
            if (kid instanceof TabItem) {
                
                TabItem tabItem = (TabItem)kid;

                // The flag is read directly rather than through isSelected, because isSelected
                // calls back into this method and would recurse without end.
                if (DataBindingHelper.getBoundProperty(
                    this.getFacesContext(), tabItem.selected, tabItem.getUnifiedValueExpression("selected"), false) &&
                    tabItem.isRendered()) {
                    
                    // found the selected tab
                    selectedTabItem = tabItem;
                    break;
                }
            }
        }

        // The fallback guarantees a selection whenever any TabItem is rendered.
        if (selectedTabItem == null) {
            // need to find the first rendered tab 
            kids = this.getChildren().iterator();
            while (kids.hasNext()) {
            
                Object kid = kids.next();
                if (kid instanceof TabItem) {
                    if (((TabItem)kid).isRendered()) {
                        selectedTabItem = (TabItem)kid;
                        break;
                    }
                }
            }
        }
      
        return selectedTabItem;
    }
    
    /**
     * Returns TabView's SelectTabItemListener as MethodBinding
     * @return MethodBinding with nstance of SelectTabItemListener
     */
    public MethodBinding getSelectTabItemListener()
    {
        return UnificationHelper.convertToMethodBinding(this.getFacesContext(), unifiedSelectTabItemListener);
    }
    
    /**
     * Returns TabView's SelectTabItemListener as UnifiedMethodExpression
     * @return UnifiedMethodExpression for SelectTabItemListener
     */
    public UnifiedMethodExpression getUnifiedSelectTabItemListener()
    {
        return unifiedSelectTabItemListener;
    }

    /**
     * Returns an array of {@link SelectTabItemListener}s for this tab view.
     * @return array of {@link SelectTabItemListener}s
     */
    public SelectTabItemListener[] getSelectTabItemListeners() {
        // getFacesListeners returns an array of the requested type, so this cast holds.
        return (SelectTabItemListener[])this.getFacesListeners(SelectTabItemListener.class);
    }

    /**
     * Removes the passed {@link SelectTabItemListener} from the {@link TabView}
     * @param listener - the listener to remove
     */
    public void removeSelectTabItemListener(SelectTabItemListener listener) {
        removeFacesListener(listener);
    }
    
    /**
     * restores component state values between server requests
     * @param context Requester facesContext
     * @param state The saved state object
     */
    @Override
    public void restoreState(FacesContext context, Object state) {
        
        Object[] values = (Object[]) state;
        
        super.restoreState(context, values[0]);
        
        // Index 1 must match saveState; the listener goes through restoreAttachedState so it
        // survives between requests.
        unifiedSelectTabItemListener = (UnifiedMethodExpression) restoreAttachedState(context, values[1]);
    }

    /**
     * Saves component state values between requests
     * @param context Requestor facesContext
     * @return Object The saved state object
     */
    @Override
    public Object saveState(FacesContext context) {
        Object values[] = new Object[2];
        values[0] = super.saveState(context);
        
        values[1] = saveAttachedState(context, this.unifiedSelectTabItemListener);
        
        return values;
    }

    /**
     * Sets the selectedTabItem on this TabView
     * @param selectedTabItem - TabItem to get selected.
     */
    public void setSelectedTabItem(TabItem selectedTabItem)
    {
        // A null argument leaves the selection unchanged.
        if (selectedTabItem != null) {
           
            // An item without a parent is appended as a child first, so later lookups over the
            // children can find it.
            if (selectedTabItem.getParent() == null) {
                this.getChildren().add(selectedTabItem);
            }
            
            // The current pick must be read before setting the new flag, otherwise the lookup
            // could return the new item.
            TabItem curSelectedItem = this.getSelectedTabItem();
            if (curSelectedItem != null) {
                // unraveling selection
                curSelectedItem.selected = null;
            }

            selectedTabItem.selected = Boolean.TRUE;
            
            Iterator kids = this.getChildren().iterator();
            while (kids.hasNext()) {
                Object kid = kids.next();
                if (kid instanceof TabItem) {
                    TabItem tabItem = (TabItem)kid;
                
                    // This is a reference comparison, so only the passed instance keeps its flag.
                    // Every other TabItem's local flag becomes unset, not false.
                    if (tabItem != selectedTabItem) {
                        tabItem.selected = null;
                    }
                }
            }
        }
    }   
    
    /**
     * Sets the selectTabItemListener for the TabView component.  
     * Sets the unified version of the listener 
     * @param selectTabItemListener MethodBinding instance of SelectTabItemListener 
     */
    public void setSelectTabItemListener(MethodBinding selectTabItemListener)
    {
        unifiedSelectTabItemListener = 
            UnificationHelper.convertToMethodExpression(this.getFacesContext(), selectTabItemListener);
    }
    
    /**
     * Sets the selectTabItemListener for the TabView component.  
     * @param unifiedSelectTabItemListener UnifiedMethodExpression instance of SelectTabItemListener 
     */
    public void setUnifiedSelectTabItemListener(UnifiedMethodExpression unifiedSelectTabItemListener)
    {
        this.unifiedSelectTabItemListener = unifiedSelectTabItemListener;
    }
}
