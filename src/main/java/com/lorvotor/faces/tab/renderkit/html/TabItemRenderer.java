package com.lorvotor.faces.tab.renderkit.html;

import com.lorvotor.faces.shared.helpers.UIComponentHelper;
import com.lorvotor.faces.shared.renderkit.html.BaseHtmlRenderer;
import com.lorvotor.faces.tab.component.TabItem;
import com.lorvotor.faces.tab.component.TabView;
import com.lorvotor.faces.tab.component.html.HtmlTabItem;
import com.lorvotor.faces.tab.component.html.HtmlTabView;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

/**
 * Renderer used for the TabItem elements of the Lorvotor Faces Web Tab View.
 * @see TabViewRenderer
 *
 */
public class TabItemRenderer extends BaseHtmlRenderer {

	/** Default Style Class used for 'disabled' tab items */
	private static final String DEFAULT_CSSCLASS_TABITEM_DISABLED = "igTabItemDisabled";
	/** Default Style Class used for 'disabled' tab items - left side */
	private static final String DEFAULT_CSSCLASS_TABITEM_DISABLED_LEFT = "igTabItemDisabledLeft";
	/** Default Style Class used for 'disabled' tab items - right side */
	private static final String DEFAULT_CSSCLASS_TABITEM_DISABLED_RIGHT = "igTabItemDisabledRight";
	/** Default Style Class used for non-selected tab items - left side */
	private static final String DEFAULT_CSSCLASS_TABITEM_LEFT = "igTabItemLeft";
	/** Default Style Class used for non-selected tab items - right side */
	private static final String DEFAULT_CSSCLASS_TABITEM_RIGHT = "igTabItemRight";
	/** Default Style Class used for selected tab items - left side */
	private static final String DEFAULT_CSSCLASS_TABITEM_SELECTED_LEFT = "igTabItemSelectedLeft";
	/** Default Style Class used for selected tab items - right side */
	private static final String DEFAULT_CSSCLASS_TABITEM_SELECTED_RIGHT = "igTabItemSelectedRight";
	
	/** Type {@link TabItem}, used to identify CSS */
	protected static final String TYPE_TABITEM = "TabItem";

	/**
	 * Fires a select event on the owning TabView when this TabItem
	 * is the source of the request.
	 * 
	 * @see javax.faces.render.Renderer#decode(javax.faces.context.FacesContext,
	 *      javax.faces.component.UIComponent)
	 */
	public void decode(FacesContext context, UIComponent component) {
		if ((context == null) || (component == null)
				|| (!(component instanceof TabItem))) {
			return;
		}

		TabItem tabItem = (TabItem) component;
		
		// Only the item that is the source of the request fires. The event goes through the owning
		// tab view, and an item without one fires nothing.
		if (isSourceOfEvent(context, tabItem)) {
				TabView tabView = tabItem.getTabView();
				if (tabView != null) {
					tabView.fireSelectTabItemEvent(tabItem);
				}
			}
		
	}


	public void encodeBegin(FacesContext context, UIComponent component)
			throws IOException {
		if ((context == null) || (component == null)) {
			return;
		}
		if (!component.isRendered()) {
			return;
		}
		if (!(component instanceof HtmlTabItem)) {
			return;
		}
		ResponseWriter writer = context.getResponseWriter();
		HtmlTabItem tabItem = (HtmlTabItem) component;
		// The owning view is cast to HtmlTabView. With no owning view, nothing at all is written.
		HtmlTabView tabView = (HtmlTabView) tabItem.getTabView();

		if (tabView != null) {
			boolean displayLink = true;

			String tabItemCssClass = null;
			String tabItemLeftCssClass = null;
			String tabItemRightCssClass = null;

			// Disabled wins over selected. Disabled and selected tabs render a span instead of a
			// link, so only unselected, enabled tabs can be clicked.
			if (tabItem.isDisabled()) {
				displayLink = false;
				tabItemCssClass = getCssClass(tabView, null, DEFAULT_CSSCLASS_TABITEM_DISABLED);
				tabItemLeftCssClass = getCssClass(tabView, null, DEFAULT_CSSCLASS_TABITEM_DISABLED_LEFT);
				tabItemRightCssClass = getCssClass(tabView, null, DEFAULT_CSSCLASS_TABITEM_DISABLED_RIGHT);
			} else if (tabItem.isSelected()) {
				displayLink = false;
				tabItemCssClass = tabItem.getSelectedStyleClass();

				// Class precedence is the item's own selectedStyleClass, then the tab view's
				// tabItemSelectedStyleClass, then the igTabItemSelected default.
				if (tabItemCssClass == null) {
					tabItemCssClass = TabViewRenderer.getCssClass_tabItemsSelected(tabView);
				}

				tabItemLeftCssClass = getCssClass(tabView, null, DEFAULT_CSSCLASS_TABITEM_SELECTED_LEFT);
				tabItemRightCssClass = getCssClass(tabView, null, DEFAULT_CSSCLASS_TABITEM_SELECTED_RIGHT);
			} else {
				tabItemCssClass = tabItem.getStyleClass();

				if (tabItemCssClass == null) {
					tabItemCssClass = TabViewRenderer.getCssClass_tabItems(tabView);
				}
				
				tabItemLeftCssClass = getCssClass(tabView, null, DEFAULT_CSSCLASS_TABITEM_LEFT);
				tabItemRightCssClass = getCssClass(tabView, null, DEFAULT_CSSCLASS_TABITEM_RIGHT);
			}

			// Render this tabs left side
			writer.startElement("td", tabView);
			// Each tab is two cells: a left cell holding only a non-breaking space for the edge
			// style, and a right cell holding the label.
			writeAttribute(writer, "class",	tabItemLeftCssClass, null);
			writeNonBreakableSpace(writer);
			writer.endElement("td");

			// Render the opening table cell with data binding
			writer.startElement("td", component);
			writeAttribute(writer, "class",	tabItemRightCssClass, null);
			// The right cell carries the client markers: oselected and odsbld flags, ohc for the
			// hover class and odc for the item's raw styleClass.
			writeJsUiElement(writer, context, tabItem, TabItemRenderer.TYPE_TABITEM);
			if (tabItem.isSelected())
				writeAttribute(writer, "oselected", "true", null);
			if (tabItem.isDisabled())
				writeAttribute(writer, "odsbld", "true", null);

			writeAttribute(writer, "ohc", tabItem.getHoverStyleClass(), null);
			writeAttribute(writer, "odc", tabItem.getStyleClass(), null);

			if (displayLink) {
				// build the submit function
				String callBackFunction = "ig.tab.raiseTabChanged"; 

				// The submit URL names this item's client id as the source, the tab view's client
				// id, and ig.tab.raiseTabChanged as the callback.
				String smartSubmitURL = getSmartSubmitURL(context, tabItem
						.getClientId(context), null, null, tabItem.getTabView()
						.getClientId(context), callBackFunction);
				writer.startElement("a", tabItem);
				// The link raises the client-side tab changing event, passing the
				// tab view, the currently selected item, this item and the submit URL.
				String currentURL = "javascript:ig.tab.raiseTabChanging(\"" +
							   tabItem.getTabView().getClientId(context) + "\", \"" + 
							   tabItem.getTabView().getSelectedTabItem().getClientId(context) + "\", \"" + 
							   tabItem.getClientId(context) + "\", \"" + 
							   smartSubmitURL + "\");";
				writeURIAttribute(writer, "href", currentURL, null);
			} else {
				writer.startElement("span", component);
			}
			writeAttribute(writer, "style",	tabItem.getStyle(), "style");
			writeAttribute(writer, "class",	tabItemCssClass, "styleClass");

			// do we have a header
			UIComponent itemHeader = tabItem.getHeader();

			if ((itemHeader == null) || (!itemHeader.isRendered())) {
				// No rendered header: output the item's value as text
				writeText(writer,tabItem.getValue(),null);
			} else {
				// If the header is present, output the header
				UIComponentHelper.renderComponent(context, itemHeader);
			}

			// Must close the element opened above: the link for clickable tabs, the span
			// otherwise.
			if (displayLink) {
				endSubmitLink(writer);
			} else {
				writer.endElement("span");
			}

			writer.endElement("td");
		}
	}

	/**
	 * Empty because encodeBegin writes the whole tab, and TabViewRenderer.encodeEnd renders the
	 * selected item's content.
	 */
	public void encodeEnd(FacesContext context, UIComponent component)
			throws IOException {
	}

	/**
	 * Keeps JSF from rendering the item's children inside the tab header; TabViewRenderer renders
	 * them in the content area.
	 */
	public boolean getRendersChildren() {
		// We have our own rendering code, so return true
		return true;
	}
}
