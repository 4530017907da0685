/*
 * Fetches each example page with JavaScript off and checks the markup the tab view renders. A
 * plain GET and a smart-refresh GET get different answers. Only the request carrying the
 * igSmartRefresh marker renders the view, so the markup checks go through open.
 */
package com.lorvotor.faces.tab.example;

import static com.lorvotor.faces.tab.example.ExamplePages.PAGES;
import static com.lorvotor.faces.tab.example.ExamplePages.client;
import static com.lorvotor.faces.tab.example.ExamplePages.open;
import static com.lorvotor.faces.tab.example.ExamplePages.tab;
import static com.lorvotor.faces.tab.example.ExamplePages.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The tab view as the example's JSP and Facelets pages render it in the running host.
 */
public class TabViewPagesIT {

    @Test
    public void aPlainRequestMeetsTheLicenceRefusal() throws Exception {
        for (String page : PAGES) {
            // Without the marker, the response is a 500 whose body carries the licence refusal.
            Page answer = client(false).getPage(url(page));
            assertEquals(page, 500, answer.getWebResponse().getStatusCode());
            assertTrue(page, answer.getWebResponse().getContentAsString().contains("WebTab is not licensed"));
        }
    }

    @Test
    public void aSmartRefreshRendersTheTabView() throws Exception {
        for (String page : PAGES) {
            WebClient client = client(false);
            HtmlPage html = open(client, page);
            assertEquals(page, 200, html.getWebResponse().getStatusCode());
            String source = html.getWebResponse().getContentAsString();
            DomElement view = html.getElementById("form1:tabs");
            // The style comes from the bean's viewStyle binding.
            assertEquals(page, "width: 40em", view.getAttribute("style"));

            List<String> cells = new ArrayList<String>();
            // The first row holds the item heads. Each item has a left and a right cell, a
            // separator follows every item but the last, and a spacer closes the row, so four
            // items give 4*2 + 3 + 1 = 12 cells.
            for (DomElement cell : view.getElementsByTagName("tr").get(0).getChildElements()) {
                cells.add(cell.getAttribute("class"));
            }
            assertEquals(page, "[igTabItemSelectedLeft, igTabItemSelectedRight, igTabItemSeparator, igTabItemLeft, igTabItemRight, "
                + "igTabItemSeparator, igTabItemDisabledLeft, igTabItemDisabledRight, igTabItemSeparator, igTabItemLeft, "
                + "igTabItemRight, igTabItemSpacer]", cells.toString());

            // a is selected and c is disabled through the bean's archiveDisabled, so both hold a
            // span; b and d are links.
            assertEquals("span igTabItemSelected General", describe(tab(html, "a")));
            assertEquals("a igTabItem Details", describe(tab(html, "b")));
            assertEquals("font-style: italic", tab(html, "b").getAttribute("style"));
            // The link first raises the client changing event with the view, the current item and
            // the new item. It passes the smart submit as a string, and that code uses single
            // quotes only, so it fits inside the double-quoted argument.
            assertTrue(tab(html, "b").getAttribute("href").startsWith("javascript:ig.tab.raiseTabChanging(\"form1:tabs\", "
                + "\"form1:tabs:a\", \"form1:tabs:b\", \"ig.smartSubmit('form1:tabs:b'"));
            assertEquals("span igTabItemDisabled Archive", describe(tab(html, "c")));
            // d's text is rendered from its header facet.
            assertEquals("a igTabItem Notes (header facet)", describe(tab(html, "d")));

            // Only the selected tab's content is rendered.
            assertNotNull(html.getElementById("form1:tabs:name"));
            assertNull(html.getElementById("form1:tabs:city"));
            // Splitting on the definition and subtracting one counts its occurrences. The client
            // script is written once per response even though the page holds two views.
            assertEquals(1, source.split("ig.smartSubmit = function").length - 1);
            // initTab gets each event that has a handler, paired with the handler's name, in slot
            // order with initialize first. form2:plain names no handler and gets null.
            assertTrue(source.contains("ig.tab.initTab(\"form1:tabs\", [\"initialize\", \"onInitialize\", \"AjaxRequesting\", "
                + "\"onAjaxRequesting\", \"AjaxResponseCompleted\", \"onAjaxResponseCompleted\", \"selectedTabChanging\", "
                + "\"onSelectedTabChanging\", \"selectedTabChanged\", \"onSelectedTabChanged\"]);"));
            assertTrue(source.contains("ig.tab.initTab(\"form2:plain\", null);"));
        }
    }

    /**
     * Joins the tag, the class and the trimmed text, so one assertion checks all three.
     */
    private static String describe(DomElement tab) {
        return tab.getTagName() + " " + tab.getAttribute("class") + " " + tab.getTextContent().trim();
    }
}
