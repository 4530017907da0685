package com.lorvotor.faces.tab.event;

import javax.faces.event.FacesListener;

/**
 * The SelectTabItemListener must be implemented by the bean that provides the
 * "processSelectTabItem" method for the application.
 * 
 * The processSelectTabItem method is called by the framework when a user has
 * clicked on an unselected TabItem.
 * 
 * @see SelectTabItemEvent
 *
 */
public interface SelectTabItemListener extends FacesListener {

	/**
	 * Method used as a handler for the user event of an end-user clicking 
	 * on an unselected (and enabled) tab. That TabItem in which the user 
	 * clicked is now considered selected.
	 * 
	 * @param changedTabEvent Selected TabItem event object.
	 * 
	 * @see SelectTabItemEvent
	 */
	public void processSelectTabItem(SelectTabItemEvent changedTabEvent);
	
}
