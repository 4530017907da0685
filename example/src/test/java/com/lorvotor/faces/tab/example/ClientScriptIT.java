/*
 * Drives the example pages in HtmlUnit with JavaScript on, once for each page in PAGES, and reads
 * the page's log element, where each client event adds one line. Each loop iteration starts a
 * fresh client with a smart-refresh GET, so the log and the selection start over. click follows an
 * item's link and waits for the background script before the log or the markup is read.
 */
package com.lorvotor.faces.tab.example;

import static com.lorvotor.faces.tab.example.ExamplePages.PAGES;
import static com.lorvotor.faces.tab.example.ExamplePages.client;
import static com.lorvotor.faces.tab.example.ExamplePages.open;
import static com.lorvotor.faces.tab.example.ExamplePages.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlAnchor;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTextInput;

import org.junit.Test;

/**
 * The client script driven in a browser engine on the running example.
 */
public class ClientScriptIT {

    @Test
    public void clickingATabSwapsItInPlaceAndRaisesTheEventsInOrder() throws Exception {
        for (String page : PAGES) {
            WebClient client = client(true);
            HtmlPage html = open(client, page);
            // The load script has already run initTab, and its initialize handler wrote this first
            // line.
            assertEquals(page, "initialize form1:tabs", log(html));

            // Hovering a link item swaps in the hover class and leaving swaps it back, with no
            // request sent.
            HtmlElement cell = html.getHtmlElementById("form1:tabs:b");
            cell.mouseOver();
            assertEquals("igTabItemHover", tab(html, "b").getAttribute("class"));
            cell.mouseOut();
            assertEquals("igTabItem", tab(html, "b").getAttribute("class"));

            // With the required name empty, the change is requested but refused: changing and both
            // Ajax events are logged, no selectedTabChanged follows, and a keeps its span, the
            // mark of the selected item.
            click(client, html, "form1:tabs:b");
            String refused = "initialize form1:tabs\nselectedTabChanging form1:tabs:a form1:tabs:b\nAjaxRequesting form1:tabs\n"
                + "AjaxResponseCompleted form1:tabs";
            assertEquals(page, refused, log(html));
            assertEquals("span", tab(html, "a").getTagName());

            ((HtmlTextInput) html.getElementById("form1:tabs:name")).setText("Ann");
            // Once name holds a value, the same click succeeds, and the refreshed view shows b's
            // content with its city input.
            click(client, html, "form1:tabs:b");
            assertEquals(page, refused + "\nselectedTabChanging form1:tabs:a form1:tabs:b\nAjaxRequesting form1:tabs\n"
                + "AjaxResponseCompleted form1:tabs\nselectedTabChanged form1:tabs:a form1:tabs:b", log(html));
            assertEquals("span igTabItemSelected", tab(html, "b").getTagName() + " " + tab(html, "b").getAttribute("class"));
            assertNotNull(html.getElementById("form1:tabs:city"));

            // After the swap, a is a link again, so it takes the hover class.
            html.getHtmlElementById("form1:tabs:a").mouseOver();
            assertEquals("igTabItemHover", tab(html, "a").getAttribute("class"));
            click(client, html, "form1:tabs:d");
            assertEquals("span", tab(html, "d").getTagName());
            assertNotNull(html.getElementById("form1:tabs:note"));
            // The DOTALL pattern greedily removes everything up to the last newline, which leaves
            // only the newest log line.
            assertEquals(page, "selectedTabChanged form1:tabs:b form1:tabs:d", log(html).replaceAll("(?s).*\n", ""));

            // The second view names no handlers, yet a click on it still swaps in the other
            // content.
            click(client, html, "form2:plain:y");
            assertEquals("Second content", html.getElementById("form2:plain").getLastElementChild().getTextContent());
        }
    }

    @Test
    public void aChangingHandlerThatReturnsFalseCancelsTheChange() throws Exception {
        for (String page : PAGES) {
            WebClient client = client(true);
            HtmlPage html = open(client, page);
            ((HtmlCheckBoxInput) html.getElementById("block")).setChecked(true);
            ((HtmlTextInput) html.getElementById("form1:tabs:name")).setText("Ann");
            // With block checked, the log stops after selectedTabChanging: no Ajax request goes
            // out and a stays selected, even though name is filled in.
            click(client, html, "form1:tabs:b");
            assertEquals(page, "initialize form1:tabs\nselectedTabChanging form1:tabs:a form1:tabs:b", log(html));
            assertEquals("span", tab(html, "a").getTagName());
        }
    }

    /**
     * Only an item shown as a link can be clicked, because the selected and disabled items hold a
     * span and the cast fails on them. The wait allows up to ten seconds for the Ajax round trip.
     */
    private static void click(WebClient client, HtmlPage html, String item) throws Exception {
        ((HtmlAnchor) html.getElementById(item).getFirstElementChild()).click();
        client.waitForBackgroundJavaScript(10000);
    }

    private static String log(HtmlPage html) {
        return html.getElementById("log").asNormalizedText();
    }
}
