/*
 * Lets a Kotlin one-argument function act as a DoubleUnaryOperator by boxing the input and
 * unboxing the result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.function.DoubleUnaryOperator;

public final class DoubleOperatorAdapter implements DoubleUnaryOperator {
    public final Function1 function;

    public DoubleOperatorAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double value) {
        Double d = value;
        // A result that is not a Number throws ClassCastException, and a null result throws
        // NullPointerException.
        return ((Number) function.invoke(d)).doubleValue();
    }
}
