package com.lorvotor.faces.shared.helpers;

import java.io.IOException;
import java.util.Iterator;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * Tree and rendering helpers shared by the components and renderers of the suite.
 */
public final class UIComponentHelper {

    private UIComponentHelper() {
    }

    /**
     * @return the nearest ancestor of the component that is an instance of type, or null
     */
    public static UIComponent findComponentUpward(UIComponent component, Class type) {
        UIComponent parent = component.getParent();
        while (parent != null && !type.isInstance(parent)) {
            parent = parent.getParent();
        }
        return parent;
    }

    /**
     * Puts the facet under the name, or removes the facet of that name when facet is null.
     */
    public static void setFacet(UIComponent component, String name, UIComponent facet) {
        if (facet == null) {
            component.getFacets().remove(name);
        } else {
            component.getFacets().put(name, facet);
        }
    }

    /**
     * Renders the component with its children, if it is rendered.
     */
    public static void renderComponent(FacesContext context, UIComponent component) throws IOException {
        component.encodeAll(context);
    }

    /**
     * Renders each child of the component, without the component's own markup.
     */
    public static void renderChildren(FacesContext context, UIComponent component) throws IOException {
        for (Iterator kids = component.getChildren().iterator(); kids.hasNext();) {
            renderComponent(context, (UIComponent) kids.next());
        }
    }

    /**
     * Clears the transient flag, so that the component's state is saved with the view.
     */
    public static void resetTransientFlag(UIComponent component) {
        component.setTransient(false);
    }

    /**
     * @return the first child of the component that is an instance of type, or null
     */
    public static UIComponent getChildFromClass(UIComponent component, Class type) {
        for (Iterator kids = component.getChildren().iterator(); kids.hasNext();) {
            UIComponent kid = (UIComponent) kids.next();
            if (type.isInstance(kid)) {
                return kid;
            }
        }
        return null;
    }
}
