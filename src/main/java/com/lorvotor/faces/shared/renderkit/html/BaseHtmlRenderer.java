package com.lorvotor.faces.shared.renderkit.html;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;

import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;

/**
 * Base of the suite's HTML renderers: null-safe writing, the client script, smart submits and the
 * licence check.
 */
public abstract class BaseHtmlRenderer extends Renderer {

    /** The request parameter that names the client id of the component that sent the request. */
    public static final String SOURCE_PARAM = "igSource";

    private static final String SCRIPT_RESOURCE = "/com/lorvotor/faces/shared/scripts/igf.js";

    private static final String BOOTSTRAP_WRITTEN = BaseHtmlRenderer.class.getName() + ".bootstrapWritten";

    private static String script;

    /**
     * @return the given class, else the default
     */
    public static String getCssClass(UIComponent component, String cssClass, String defaultClass) {
        return cssClass != null ? cssClass : defaultClass;
    }

    protected void writeAttribute(ResponseWriter writer, String name, Object value, String property) throws IOException {
        if (value != null) {
            writer.writeAttribute(name, value, property);
        }
    }

    protected void writeURIAttribute(ResponseWriter writer, String name, Object value, String property) throws IOException {
        if (value != null) {
            writer.writeURIAttribute(name, value, property);
        }
    }

    protected void writeText(ResponseWriter writer, Object value, String property) throws IOException {
        if (value != null) {
            writer.writeText(value, property);
        }
    }

    protected void writeNonBreakableSpace(ResponseWriter writer) throws IOException {
        writer.write("&nbsp;");
    }

    /**
     * Writes the id of a component's root element and the marker of its type.
     */
    protected void writeJsUiComponent(ResponseWriter writer, FacesContext context, UIComponent component, String type) throws IOException {
        writeJsUi(writer, context, component, "ocomponent", type);
    }

    /**
     * Writes the id of an element that stands for a part of a component, and the marker of its type.
     */
    protected void writeJsUiElement(ResponseWriter writer, FacesContext context, UIComponent component, String type) throws IOException {
        writeJsUi(writer, context, component, "oelement", type);
    }

    private void writeJsUi(ResponseWriter writer, FacesContext context, UIComponent component, String marker, String type) throws IOException {
        writer.writeAttribute("id", component.getClientId(context), "id");
        writer.writeAttribute(marker, type, null);
    }

    /**
     * @return the component's inline style
     */
    protected String getCurrentCssStyle(UIComponent component) {
        return (String) component.getAttributes().get("style");
    }

    /**
     * Puts the client script into the page, once per response.
     */
    protected void writeIgfBootstrap(FacesContext context, ResponseWriter writer) throws IOException {
        Map requestMap = context.getExternalContext().getRequestMap();
        if (requestMap.put(BOOTSTRAP_WRITTEN, Boolean.TRUE) == null) {
            writer.startElement("script", null);
            writer.writeAttribute("type", "text/javascript", null);
            writer.write(getScript());
            writer.endElement("script");
        }
    }

    /**
     * Writes a script element that runs the code once the page has loaded.
     */
    protected void writeJavascriptEmbededOnLoad(FacesContext context, ResponseWriter writer, String code) throws IOException {
        writer.startElement("script", null);
        writer.writeAttribute("type", "text/javascript", null);
        writer.write("window.addEventListener(\"load\", function () { " + code + " }, false);");
        writer.endElement("script");
    }

    /**
     * @return true when the request names the component's client id as its source
     */
    protected boolean isSourceOfEvent(FacesContext context, UIComponent component) {
        Object source = context.getExternalContext().getRequestParameterMap().get(SOURCE_PARAM);
        return component.getClientId(context).equals(source);
    }

    /**
     * @return client code that submits the enclosing form naming the source (and the extra
     *         parameter, when one is named), refreshes the component of refreshId in place and
     *         then calls the callback function; it holds no double quote
     */
    protected String getSmartSubmitURL(FacesContext context, String sourceId, String parameterName,
            String parameterValue, String refreshId, String callback) {
        return "ig.smartSubmit(" + quote(sourceId) + ", " + quote(parameterName) + ", " + quote(parameterValue) + ", "
            + quote(refreshId) + ", " + quote(callback) + ")";
    }

    private static String quote(String value) {
        return value == null ? "null" : "'" + value + "'";
    }

    protected void endSubmitLink(ResponseWriter writer) throws IOException {
        writer.endElement("a");
    }

    /**
     * The product's licence check. No licence ships with this build, so it refuses every time.
     */
    protected void checkLicense(FacesContext context, String productName) {
        throw new FacesException(productName + " is not licensed: no licence is installed for this product.");
    }

    private static synchronized String getScript() throws IOException {
        if (script == null) {
            InputStream in = BaseHtmlRenderer.class.getResourceAsStream(SCRIPT_RESOURCE);
            try {
                Reader reader = new InputStreamReader(in, "UTF-8");
                StringBuffer text = new StringBuffer();
                char[] buffer = new char[4096];
                for (int read; (read = reader.read(buffer)) > 0;) {
                    text.append(buffer, 0, read);
                }
                script = text.toString();
            } finally {
                in.close();
            }
        }
        return script;
    }
}
