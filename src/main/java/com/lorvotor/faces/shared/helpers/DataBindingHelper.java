package com.lorvotor.faces.shared.helpers;

import com.lorvotor.faces.shared.version.UnifiedValueExpression;

import javax.faces.context.FacesContext;

/**
 * Resolves a component property from its local value and its value expression.
 */
public final class DataBindingHelper {

    private DataBindingHelper() {
    }

    /**
     * @return the local value when set, else the expression's value, else the default
     */
    public static boolean getBoundProperty(FacesContext context, Boolean local,
            UnifiedValueExpression expression, boolean defaultValue) {
        if (local != null) {
            return local.booleanValue();
        }
        Object value = getValue(context, expression);
        return value == null ? defaultValue : Boolean.valueOf(value.toString()).booleanValue();
    }

    /**
     * @return the local value when set, else the expression's value, else null
     */
    public static String getBoundProperty(FacesContext context, String local, UnifiedValueExpression expression) {
        if (local != null) {
            return local;
        }
        Object value = getValue(context, expression);
        return value == null ? null : value.toString();
    }

    private static Object getValue(FacesContext context, UnifiedValueExpression expression) {
        return expression == null ? null : expression.getValue(context);
    }
}
