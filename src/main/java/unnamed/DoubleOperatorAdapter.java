package unnamed;

import java.util.function.DoubleUnaryOperator;

/**
 * Adapts a ValueMapper to DoubleUnaryOperator. The mapper must return a Number; a null result
 * throws.
 */
public final class DoubleOperatorAdapter implements DoubleUnaryOperator {
    public final ValueMapper function;

    public DoubleOperatorAdapter(ValueMapper function) {
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double value) {
        // The input is boxed, because the mapper takes an Object.
        Double d = value;
        return ((Number) function.transform(d)).doubleValue();
    }
}
