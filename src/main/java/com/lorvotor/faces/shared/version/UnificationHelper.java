/*
 * Builds the suite's value and method expressions, either from a JSP tag's already parsed
 * ValueExpression or from attribute text, and adapts between MethodExpression and the older
 * MethodBinding in both directions. It holds no state. Each parse looks up the ExpressionFactory
 * through FacesContext.getCurrentInstance, so these calls need a faces request in progress on the
 * current thread.
 */
package com.lorvotor.faces.shared.version;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.MethodExpression;
import javax.el.MethodInfo;
import javax.el.ValueExpression;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;

/**
 * Creates the suite's expressions from JSP tag values and attribute text, and converts between
 * method expressions and the older method bindings.
 */
public final class UnificationHelper {

    private UnificationHelper() {
    }

    /**
     * @param value a JSP tag's ValueExpression, or attribute text
     */
    public static UnifiedValueExpression createUnifiedValueExpression(FacesContext context, Object value) {
        // A tag's expression is already parsed, so it is wrapped as it is.
        if (value instanceof ValueExpression) {
            return new UnifiedValueExpression((ValueExpression) value);
        }
        // Any other value is parsed from its text, so value must not be null.
        return createUnifiedValueExpression(context.getELContext(), value.toString());
    }

    /**
     * @param elContext the context the text is parsed in, such as a Facelets page's own
     */
    public static UnifiedValueExpression createUnifiedValueExpression(ELContext elContext, String text) {
        // The expected type Object leaves the result uncoerced, and plain text without an
        // expression yields a literal that returns the text.
        return new UnifiedValueExpression(getExpressionFactory().createValueExpression(elContext, text, Object.class));
    }

    /**
     * @param value a JSP tag's ValueExpression, or attribute text, naming the method
     */
    public static UnifiedMethodExpression createUnifiedMethodExpression(FacesContext context, Object value, Class[] paramTypes) {
        // A value expression cannot be invoked as a method, so only its text is kept and parsed
        // again as a method expression. The null return type accepts any return type, and
        // paramTypes fixes the arguments.
        String text = value instanceof ValueExpression ? ((ValueExpression) value).getExpressionString() : value.toString();
        return new UnifiedMethodExpression(
            getExpressionFactory().createMethodExpression(context.getELContext(), text, null, paramTypes));
    }

    /**
     * Returns null for null, else an adapter that resolves the expression with the ELContext of
     * the FacesContext it is handed on each call.
     */
    public static MethodBinding convertToMethodBinding(FacesContext context, UnifiedMethodExpression expression) {
        if (expression == null) {
            return null;
        }
        // Captured in a final local so that the anonymous class can reach it.
        final MethodExpression method = expression.getMethodExpression();
        return new MethodBinding() {
            public Object invoke(FacesContext facesContext, Object[] params) {
                return method.invoke(facesContext.getELContext(), params);
            }

            public Class getType(FacesContext facesContext) {
                return method.getMethodInfo(facesContext.getELContext()).getReturnType();
            }

            public String getExpressionString() {
                return method.getExpressionString();
            }
        };
    }

    public static UnifiedMethodExpression convertToMethodExpression(FacesContext context, MethodBinding binding) {
        // The reverse of convertToMethodBinding, also passing null through.
        return binding == null ? null : new UnifiedMethodExpression(new BindingMethodExpression(binding));
    }

    /**
     * Null-safe wrapping and unwrapping for use within this package.
     */
    static UnifiedValueExpression wrap(ValueExpression expression) {
        return expression == null ? null : new UnifiedValueExpression(expression);
    }

    static ValueExpression unwrap(UnifiedValueExpression expression) {
        return expression == null ? null : expression.getValueExpression();
    }

    private static ExpressionFactory getExpressionFactory() {
        return FacesContext.getCurrentInstance().getApplication().getExpressionFactory();
    }

    /**
     * A method expression that calls a method binding.
     */
    private static class BindingMethodExpression extends MethodExpression {

        private static final long serialVersionUID = 1L;

        private final MethodBinding binding;

        BindingMethodExpression(MethodBinding binding) {
            this.binding = binding;
        }

        /**
         * Only the return type is known from a binding, so the name and the parameter types stay
         * null. The ELContext argument is ignored in favour of the current FacesContext, here and
         * in invoke.
         */
        public MethodInfo getMethodInfo(ELContext elContext) {
            return new MethodInfo(null, binding.getType(FacesContext.getCurrentInstance()), null);
        }

        public Object invoke(ELContext elContext, Object[] params) {
            return binding.invoke(FacesContext.getCurrentInstance(), params);
        }

        public String getExpressionString() {
            return binding.getExpressionString();
        }

        /**
         * A binding always names a method, so it is never literal text.
         */
        public boolean isLiteralText() {
            return false;
        }

        /**
         * Equality and hash both follow the wrapped binding, so two wrappers of equal bindings are
         * equal and share a hash.
         */
        public boolean equals(Object other) {
            return other instanceof BindingMethodExpression && ((BindingMethodExpression) other).binding.equals(binding);
        }

        public int hashCode() {
            return binding.hashCode();
        }
    }
}
