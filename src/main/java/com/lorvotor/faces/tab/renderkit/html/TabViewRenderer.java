package com.lorvotor.faces.tab.renderkit.html;

import com.lorvotor.faces.shared.helpers.UIComponentHelper;
import com.lorvotor.faces.shared.renderkit.html.BaseHtmlRenderer;
import com.lorvotor.faces.shared.smartrefresh.SmartRefreshManager;
import com.lorvotor.faces.tab.component.TabItem;
import com.lorvotor.faces.tab.component.TabView;
import com.lorvotor.faces.tab.component.html.HtmlTabItem;
import com.lorvotor.faces.tab.component.html.HtmlTabView;
import com.lorvotor.faces.tab.component.html.HtmlTabViewClientEvents;

import java.beans.Beans;
import java.io.IOException;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

/**
 * Renderer used for the Lorvotor Faces Web Tab View.
 * 
 * @see TabItemRenderer
 */
public class TabViewRenderer extends BaseHtmlRenderer {

    private static final String PRODUCT_NAME = "WebTab";

    /** Constant representing the {@link HtmlTabView} class, used to identify CSS */
	protected static final String TYPE_TABVIEW = "TabView";

	/** Default CSS Style Class associated to a {@link TabItem} element */
	private static final String DEFAULT_CSSCLASS_TABITEM = "igTabItem";
	/** Default CSS Style Class associated to the content of the selected {@link TabItem} */
	private static final String DEFAULT_CSSCLASS_TABITEM_CONTENT = "igTabItemContent";
	/** Default CSS Style Class associated to a {@link TabItem} elements hover state */
	private static final String DEFAULT_CSSCLASS_TABITEM_HOVER = "igTabItemHover";
	/** Default CSS Style Class associated to a selected {@link TabItem} element */
	private static final String DEFAULT_CSSCLASS_TABITEM_SELECTED = "igTabItemSelected";
	/** Default CSS Style Class associated to separators between {@link TabItem} elements */
	private static final String DEFAULT_CSSCLASS_TABITEM_SEPARATOR = "igTabItemSeparator";
	/** Default CSS Style Class associated to the cell after the last {@link TabItem} element */
	private static final String DEFAULT_CSSCLASS_TABITEM_SPACER = "igTabItemSpacer";
	/**
	 * No per-view property feeds this class, so it always comes from this default.
	 */
	private static final String CSSCLASS_TABITEMS = "igTabItems";
	/** Default CSS Style Class associated to the "outside" of the {@link TabView} element */
	private static final String DEFAULT_CSSCLASS_TABVIEW = "igTabView";

	/**
	 * @return The appropriate CSS style class for non-selected, enabled tab items
	 */
	protected static String getCssClass_tabItems(HtmlTabView tabView) {
		String result = null;
		if (tabView != null)
			result = getCssClass(tabView, tabView.getTabItemStyleClass(), DEFAULT_CSSCLASS_TABITEM);
		return result;
	}
	
	/**
	 * @return The appropriate CSS style class for selected, enabled tab items
	 */
	protected static String getCssClass_tabItemsSelected(HtmlTabView tabView) {
		String result = null;
		if (tabView != null)
			result = getCssClass(tabView, tabView.getTabItemSelectedStyleClass(), DEFAULT_CSSCLASS_TABITEM_SELECTED);
		return result;
	}
	
	
	//Render the opening markup of the tab view: the root span and the start
	//of the table row that holds the tab headers. No children are rendered here.
	
	public void encodeBegin(FacesContext context, UIComponent component)
			throws IOException {
        if ((context == null) || (component == null)) return;
		if (!component.isRendered()) return;
		if (!(component instanceof HtmlTabView)) return;

        HtmlTabView tabView = (HtmlTabView) component;
        ResponseWriter writer = context.getResponseWriter();
        

		// The license check is skipped on smart refresh requests.
		if (!SmartRefreshManager.getCurrentInstance().isSmartRefresh(context))
			checkLicense(context, PRODUCT_NAME);
        
        writeIgfBootstrap(context, writer);
        
		
		// Output the root element
		writer.startElement("span", component);	
		writeJsUiComponent(writer, context, component, TYPE_TABVIEW);
		
		writeAttribute(writer, "style", getCurrentCssStyle(tabView),"style");
		writeAttribute(writer, "class",	getCurrentCssClass(tabView), "styleClass");
		
		writeAttribute(writer, "odcTabItem",
					getCssClass(tabView, tabView.getTabItemStyleClass(), DEFAULT_CSSCLASS_TABITEM), null);
		writeAttribute(writer, "ohcTabItem",
					getCssClass(tabView, tabView.getTabItemHoverStyleClass(), DEFAULT_CSSCLASS_TABITEM_HOVER), null);

		
		// The span, div, table and row opened here stay open. encodeChildren writes its cells into
		// the row, and encodeEnd closes them in reverse order.
		writer.startElement("div", component);
		writeAttribute(writer, "class",	getCssClass(tabView, null, CSSCLASS_TABITEMS), null);
		writer.startElement("table", component);
		// Zero spacing keeps each tab's left and right cells and the separators flush against each
		// other.
		writeAttribute(writer, "cellspacing", "0", null);
		writer.startElement("tr", component);
	}
	

	/**
	 * Iterates through all the TabItems, rendering their "tab headers"
	 * and separators (with the actual content for the currently 
	 * selected tab rendered below). 
	 */

	public void encodeChildren(FacesContext context, UIComponent component)
			throws IOException {
        if ((context == null) || (component == null)) return;
		if (!component.isRendered()) return;
		if (!(component instanceof TabView)) return;
		
        ResponseWriter writer = context.getResponseWriter();
		List kids = component.getChildren();
		
		// Find the last rendered tab item so we can handle rendering of separators 
		int lastRendered = kids.size() - 1;
		// Scans from the end for the last rendered TabItem. With children A, B, C and C not
		// rendered, lastRendered is 1, so A gets a separator cell and B the spacer. If no item is
		// rendered, the loop below writes nothing, so the default of size() - 1 is never used.
		for (int tabItemIndex = kids.size() - 1; tabItemIndex >= 0; tabItemIndex--) {
			Object childObj = kids.get(tabItemIndex);
			if (childObj instanceof TabItem){
				TabItem child = (TabItem) childObj;
				if (child.isRendered()) {
					lastRendered = tabItemIndex;
					break;
				}
			}
		}
		for (int tabItemIndex = 0; tabItemIndex < kids.size(); tabItemIndex++) {
			Object childObj = kids.get(tabItemIndex);
			// Children that are not TabItems, such as the client events component, are skipped.
			if (childObj instanceof TabItem) {
				TabItem child = (TabItem) childObj;
				if (child.isRendered()) {
					child.encodeBegin(context);
					child.encodeEnd(context);

					if (tabItemIndex < lastRendered) {
						writer.startElement("td", component);
						writeAttribute(writer, "class",	getCssClass(component, null, DEFAULT_CSSCLASS_TABITEM_SEPARATOR), null);
						writeNonBreakableSpace(writer);
						writer.endElement("td");
					} else {
						writer.startElement("td", component);							
						// At design time the spacer cell is written without a class.
						if (!Beans.isDesignTime()) writeAttribute(writer, "class",	getCssClass(component, null, DEFAULT_CSSCLASS_TABITEM_SPACER) , null);
						writeNonBreakableSpace(writer);
						writer.endElement("td");
					}

					// Make sure that the child doesn't cache a bound value,
					// in which case the
					// selected parameter may not be updated later in the life
					// cycle.
					UIComponentHelper.resetTransientFlag(child);
				}
			}
		}
	}		
	
	/**
	 * Presents the currently selected Tab's content.
	 */
	public void encodeEnd(FacesContext context, UIComponent component)
			throws IOException {
        if ((context == null) || (component == null)) return;
		if (!component.isRendered()) return;
		if (!(component instanceof TabView)) return;

        HtmlTabView tabView = (HtmlTabView) component;        

		ResponseWriter writer = context.getResponseWriter();

		/* Close the elements opened in encodeBegin for the tab header row. */
		writer.endElement("tr");
		writer.endElement("table");
		writer.endElement("div");   // </Tab items

		/* Now render the actual tab content - write that DIV that contains the tab
		 * contents and render the children. */
		HtmlTabItem selectedTabItem = (HtmlTabItem) tabView.getSelectedTabItem();
		// Nothing goes into the content area when no item is selected or the selected item is not
		// rendered.
		if (selectedTabItem != null && selectedTabItem.isRendered()) {

			String tabItemContentCssClass = selectedTabItem.getContentStyleClass();
			// Precedence is the item's contentStyleClass, then the tab view's
			// tabItemContentStyleClass, then igTabItemContent.
			if (tabItemContentCssClass == null)
				tabItemContentCssClass = getCssClass(tabView, tabView
					.getTabItemContentStyleClass(),
					DEFAULT_CSSCLASS_TABITEM_CONTENT);

			writer.startElement("div", component);
			if(!Beans.isDesignTime())writeAttribute(writer, "class", tabItemContentCssClass, null);
			// Make sure that we won't show more than the tabView's height if one specified
			writeAttribute(writer, "style", "overflow: auto", null);

			// Render only the children; the header was already rendered with the tab.
			UIComponentHelper.renderChildren(context, selectedTabItem);

			writer.endElement("div");			
		}

		// Closes the root span opened in encodeBegin; the init script is written after it.
		writer.endElement("span");


		// Get the client events object associated with this tab view

		HtmlTabViewClientEvents clientObj = null;
		Object objEvent = UIComponentHelper.getChildFromClass(component, HtmlTabViewClientEvents.class);
		
		if (objEvent instanceof HtmlTabViewClientEvents) {
			clientObj = (HtmlTabViewClientEvents) objEvent;
		}

		
		// For client id form1:tabs with no client events child this yields
		// ig.tab.initTab("form1:tabs", null); when such a child is present, its event list goes in
		// square brackets instead of null.
		String strJS = "ig.tab.initTab(";
		
		strJS = strJS + "\"" + component.getClientId(context) + "\", ";

		// Construct list of event handlers
		if (clientObj == null) {
			strJS = strJS + "null";
		} else {
			strJS = strJS + "[" + clientObj.getEventsAsList() + "]";
		}

		strJS = strJS + ");";
		
		writeJavascriptEmbededOnLoad(context, writer, strJS);
	}

	/**
	 * Resolves the root span's class from the view's styleClass, falling back to the igTabView
	 * default.
	 */
	protected String getCurrentCssClass(HtmlTabView tabView) {
		return getCssClass(tabView, tabView.getStyleClass(), DEFAULT_CSSCLASS_TABVIEW);
	}


	/**
	 * Makes JSF call encodeChildren instead of rendering each child itself, so tab headers and
	 * separators are interleaved here.
	 */
	public boolean getRendersChildren() {
		// We have our own children rendering code, so return true
		return true;
	}
}
