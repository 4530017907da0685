/*
 * Posts form1 back with JavaScript off through ExamplePages.submit, which adds igSource naming an
 * item and the smart-refresh marker. The tests check which item the response shows as selected,
 * which tab content is rendered, and what the bean recorded. Each loop iteration opens a new
 * client, and the tests expect the record to be empty there.
 */
package com.lorvotor.faces.tab.example;

import static com.lorvotor.faces.tab.example.ExamplePages.PAGES;
import static com.lorvotor.faces.tab.example.ExamplePages.client;
import static com.lorvotor.faces.tab.example.ExamplePages.open;
import static com.lorvotor.faces.tab.example.ExamplePages.submit;
import static com.lorvotor.faces.tab.example.ExamplePages.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTextInput;

import org.junit.Test;

/**
 * Selecting a tab by a smart-submit postback, in the running host.
 */
public class SelectTabIT {

    @Test
    public void aPostbackNamingATabSelectsItAndTheSelectionHolds() throws Exception {
        for (String page : PAGES) {
            HtmlPage html = open(client(false), page);
            ((HtmlTextInput) html.getElementById("form1:tabs:name")).setText("Ann");
            // Naming b as the source selects it, and only b's content is rendered, so city appears
            // and name is gone.
            html = submit(html, "form1:tabs:b");
            assertSelected(page, html, "b", "a");
            assertNotNull(html.getElementById("form1:tabs:city"));
            assertNull(html.getElementById("form1:tabs:name"));
            // The listener ran once and already saw b as selected, so it wrote the selected form.
            assertEquals(page, "b@tabs selected;", text(html, "form1:selections"));
            assertEquals(page, "Ann", text(html, "form1:savedName"));

            // A postback with no source keeps b selected and adds no record.
            html = submit(html, null);
            assertSelected(page, html, "b", "a");
            assertEquals(page, "b@tabs selected;", text(html, "form1:selections"));
        }
    }

    @Test
    public void onlyTheSelectedTabsInputsAreValidatedAndStored() throws Exception {
        for (String page : PAGES) {
            // With name empty, validation fails: a stays selected, the error shows in the view,
            // and the listener is never called.
            HtmlPage html = submit(open(client(false), page), "form1:tabs:b");
            assertSelected(page, html, "a", "b");
            assertTrue(page, text(html, "form1:tabs").contains("Validation Error"));
            assertEquals(page, "", text(html, "form1:selections"));

            ((HtmlTextInput) html.getElementById("form1:tabs:name")).setText("Ann");
            html = submit(html, "form1:tabs:b");
            // name is no longer on the page, so its empty value is added by hand. Because b rather
            // than a is selected, that value is neither validated nor stored, and savedName keeps
            // Ann.
            html = submit(html, "form1:tabs:d", "form1:tabs:name", "");
            assertSelected(page, html, "d", "b");
            assertEquals(page, "Ann", text(html, "form1:savedName"));
        }
    }

    /**
     * The selected item holds a span with the selected class, and the other holds a link with the
     * plain class.
     */
    private static void assertSelected(String page, HtmlPage html, String selected, String other) {
        assertEquals(page, "span igTabItemSelected", tab(html, selected).getTagName() + " " + tab(html, selected).getAttribute("class"));
        assertEquals(page, "a igTabItem", tab(html, other).getTagName() + " " + tab(html, other).getAttribute("class"));
    }

    private static String text(HtmlPage html, String id) {
        return html.getElementById(id).getTextContent().trim();
    }
}
