package com.lorvotor.faces.shared.version;

import javax.el.ValueExpression;
import javax.faces.webapp.UIComponentELTag;

/**
 * Base of the suite's JSP component tags.
 */
public abstract class UnifiedComponentTag extends UIComponentELTag {

    /**
     * @return true for any ValueExpression, literal ones included, and for attribute text that is
     *         a #{...} expression
     */
    public static boolean isValueExpression(Object value) {
        if (value instanceof ValueExpression) {
            return true;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            return text.startsWith("#{") && text.endsWith("}");
        }
        return false;
    }
}
