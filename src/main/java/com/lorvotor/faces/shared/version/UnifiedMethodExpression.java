package com.lorvotor.faces.shared.version;

import java.io.Serializable;

import javax.el.MethodExpression;
import javax.faces.context.FacesContext;

/**
 * A method expression as the components of the suite hold it. It is serializable, so that
 * saveAttachedState keeps it with the view.
 */
public class UnifiedMethodExpression implements Serializable {

    private static final long serialVersionUID = 1L;

    private final MethodExpression expression;

    public UnifiedMethodExpression(MethodExpression expression) {
        this.expression = expression;
    }

    public MethodExpression getMethodExpression() {
        return expression;
    }

    public Object invoke(FacesContext context, Object[] params) {
        return expression.invoke(context.getELContext(), params);
    }
}
