package com.lorvotor.faces.shared.component;

import com.lorvotor.faces.shared.helpers.DataBindingHelper;
import com.lorvotor.faces.shared.version.UnifiedComponentBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.faces.context.FacesContext;

/**
 * Base of the components that name the client-side handler functions of a component's events.
 * Each event has a slot: the base's own come first, then those that a subclass adds with
 * addNames, so the names and the slots keep one order.
 */
public abstract class ClientEventsBase extends UnifiedComponentBase {

    /** The number of the base's own event slots. */
    protected static int NumberOfProperties = 1;

    private static final int OnInitializeID = 0;

    private final List names = new ArrayList();

    private String[] properties;

    public ClientEventsBase() {
        addNames(new String[] {"initialize"});
        properties = new String[getNumberOfProperties()];
    }

    /**
     * @return the number of event slots, the subclass's included
     */
    protected int getNumberOfProperties() {
        return NumberOfProperties;
    }

    /**
     * Adds event names, for the slots that follow those already named.
     */
    protected void addNames(String[] newNames) {
        names.addAll(Arrays.asList(newNames));
    }

    protected String getProperty(int index) {
        return properties[index];
    }

    protected void setProperty(int index, String value) {
        properties[index] = value;
    }

    public void setInitialize(String initialize) {
        setProperty(OnInitializeID, initialize);
    }

    /**
     * Lists each event that has a handler, set locally or bound under the event's name with a
     * lower-case first letter, as its quoted name and the handler's quoted function name.
     * @return for example "initialize", "onInit", "AjaxRequesting", "onRequest"
     */
    public String getEventsAsList() {
        FacesContext context = getFacesContext();
        StringBuffer list = new StringBuffer();
        for (int index = 0; index < names.size(); index++) {
            String name = (String) names.get(index);
            String bindingName = Character.toLowerCase(name.charAt(0)) + name.substring(1);
            String handler = DataBindingHelper.getBoundProperty(context, getProperty(index), getUnifiedValueExpression(bindingName));
            if (handler != null) {
                if (list.length() > 0) {
                    list.append(", ");
                }
                list.append('"').append(name).append("\", \"").append(handler).append('"');
            }
        }
        return list.toString();
    }

    public Object saveState(FacesContext context) {
        return new Object[] {super.saveState(context), properties};
    }

    public void restoreState(FacesContext context, Object state) {
        Object[] values = (Object[]) state;
        super.restoreState(context, values[0]);
        properties = (String[]) values[1];
    }
}
