/*
 * Wraps a javax.el ValueExpression; getValue evaluates it against the EL context of the
 * FacesContext it is given, and the other accessors pass straight to the wrapped expression.
 */
package com.lorvotor.faces.shared.version;

import javax.el.ValueExpression;
import javax.faces.context.FacesContext;

/**
 * A value expression as the components of the suite hold it.
 */
public class UnifiedValueExpression {

    private final ValueExpression expression;

    public UnifiedValueExpression(ValueExpression expression) {
        this.expression = expression;
    }

    public ValueExpression getValueExpression() {
        return expression;
    }

    public boolean isLiteral() {
        return expression.isLiteralText();
    }

    public String getExpressionString() {
        return expression.getExpressionString();
    }

    /**
     * The context must be non-null, since its ELContext is read first.
     */
    public Object getValue(FacesContext context) {
        return expression.getValue(context.getELContext());
    }
}
