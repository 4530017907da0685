package com.lorvotor.faces.tab.example;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.WebRequest;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.util.NameValuePair;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: opens the example's pages in the running host, and sends requests shaped the way
 * the client script sends them.
 */
final class ExamplePages {

    static final String[] PAGES = {"tabs.jsp", "tabs.xhtml"};

    private ExamplePages() {
    }

    static WebClient client(boolean javaScript) {
        WebClient client = new WebClient();
        client.getOptions().setJavaScriptEnabled(javaScript);
        client.getOptions().setCssEnabled(false);
        client.getOptions().setThrowExceptionOnFailingStatusCode(false);
        return client;
    }

    static URL url(String page) throws Exception {
        return new URL(System.getProperty("example.url", "http://localhost:8080/example/faces/") + page);
    }

    /** A smart-refresh GET of the page. */
    static HtmlPage open(WebClient client, String page) throws Exception {
        return client.getPage(url(page + "?igSmartRefresh=form1:tabs"));
    }

    /** A smart submit of form1: its fields, then the extra ones, the source (when named) and the marker. */
    static HtmlPage submit(HtmlPage page, String source, String... extraFields) throws Exception {
        WebRequest request = page.getFormByName("form1").getWebRequest(null);
        List<NameValuePair> parameters = new ArrayList<NameValuePair>(request.getRequestParameters());
        for (int i = 0; i < extraFields.length; i += 2) {
            parameters.add(new NameValuePair(extraFields[i], extraFields[i + 1]));
        }
        if (source != null) {
            parameters.add(new NameValuePair("igSource", source));
        }
        parameters.add(new NameValuePair("igSmartRefresh", "form1:tabs"));
        request.setRequestParameters(parameters);
        return page.getWebClient().getPage(request);
    }

    /** The element inside the tab cell of the item: a span for the selected and disabled ones, else a link. */
    static DomElement tab(HtmlPage page, String item) {
        return page.getElementById("form1:tabs:" + item).getFirstElementChild();
    }
}
