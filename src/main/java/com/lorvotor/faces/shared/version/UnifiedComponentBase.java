package com.lorvotor.faces.shared.version;

import javax.faces.component.UIComponentBase;

/**
 * Base of the suite's components: value expressions set here are the component's own, so that
 * its value-expression handling and state saving see them.
 */
public abstract class UnifiedComponentBase extends UIComponentBase {

    public UnifiedValueExpression getUnifiedValueExpression(String name) {
        return UnificationHelper.wrap(getValueExpression(name));
    }

    public void setUnifiedValueExpression(String name, UnifiedValueExpression expression) {
        setValueExpression(name, UnificationHelper.unwrap(expression));
    }
}
