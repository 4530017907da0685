package com.lorvotor.faces.tab.event;

import com.lorvotor.faces.tab.component.TabItem;
import com.lorvotor.faces.tab.component.TabView;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;
import javax.faces.event.PhaseId;

/**
 * A SelectTabItemEvent is triggered when a TabItem has been changed from a state of 
 * unselected to selected.
 * 
 * When a user clicks on a TabItem, the content of that TabItem will be
 * displayed, and this TabItem can be considered to be "selected".
 * 
 * @see SelectTabItemListener
 */
public class SelectTabItemEvent extends FacesEvent {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the event for the given TabItem.
	 * 
	 * @param tabItem  The TabItem for which this event is associated.
	 */
	public SelectTabItemEvent(TabItem tabItem) {
		super(tabItem);
	}

	/**
	 * Returns the tabView associated with the selected  TabItem that
	 * initiated this event.
	 * 
	 * @see javax.faces.event.FacesEvent#getComponent()
	 */
	public UIComponent getComponent() {
		// Reports the tab view rather than the item, so JSF broadcasts the event to the tab view.
		// This is null when the item has no tab view.
		return this.getTabView();
	}

	/**
	 * @see javax.faces.event.FacesEvent#getPhaseId()
	 */
	public PhaseId getPhaseId() {
		// Queued during decode but delivered in Invoke Application, after model values have been
		// updated.
		return PhaseId.INVOKE_APPLICATION;
	}

	/**
	 * Get the {@link TabItem} whose state was changed to selected.
	 * 
	 * @return The {@link TabItem} just selected.
	 */
	public TabItem getTabItem() {
		TabItem tabItem = null;
		// The source is the TabItem passed to the constructor. Null is returned only if the source
		// is some other component.
		if(super.getComponent() instanceof TabItem){
			tabItem = (TabItem)super.getComponent();
		}	
		return tabItem;	 
	}

	/**
	 * Private utility function to obtain a reference to the associated TabView.
	 * 
	 * @return	The associated TabView; otherwise null.
	 */
	private TabView getTabView() {
		TabView tabView = null;
		TabItem tabItem = this.getTabItem();
		if(tabItem!=null){
		  tabView = tabItem.getTabView();
		}
		return tabView;
	}

	/**
	 * Indicate this class's appropriate {@link FacesListener} parameter.
	 * 
	 * @return	True if {@link FacesListener} is a {@link SelectTabItemListener}; 
	 * 			otherwise, false.
	 * 
	 * @see javax.faces.event.FacesEvent#isAppropriateListener(javax.faces.event.FacesListener)
	 * @see SelectTabItemListener
	 */
	public boolean isAppropriateListener(FacesListener faceslistener) {
		// JSF passes only listeners that return true here to processListener, whose cast relies on
		// that.
		return faceslistener instanceof SelectTabItemListener;
	}

	
	/** Invoke select tab listener method.
	 * 
	 * @see javax.faces.event.FacesEvent#processListener(javax.faces.event.FacesListener)
	 */
	public void processListener(FacesListener faceslistener) {
		// Invoke the listener method in the listener,
		((SelectTabItemListener)faceslistener).processSelectTabItem(this);
	}

}
