package com.lorvotor.faces.shared.version;

import javax.faces.component.UIOutput;

/**
 * Base of the suite's output components, with the value-expression accessors of
 * {@link UnifiedComponentBase}.
 */
public class UnifiedOutput extends UIOutput {

    public UnifiedValueExpression getUnifiedValueExpression(String name) {
        return UnificationHelper.wrap(getValueExpression(name));
    }

    public void setUnifiedValueExpression(String name, UnifiedValueExpression expression) {
        setValueExpression(name, UnificationHelper.unwrap(expression));
    }
}
