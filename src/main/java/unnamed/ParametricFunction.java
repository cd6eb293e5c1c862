/*
 * Two-piece curve over the coefficients of a TransferCoefficients.
 */
package unnamed;

public final class ParametricFunction implements DoubleMapper {
    private final TransferCoefficients parameters;

    public ParametricFunction(final TransferCoefficients parameters) {
        this.parameters = parameters;
    }

    // Power segment at or above e * d, linear segment below it.
    @Override
    public final double applyAsDouble(final double n) {
        final double a = this.parameters.b;
        // Example: with e 0.5 and d 2 the threshold is 1, so input 0.5 takes the linear branch and
        // returns (0.5 - g) / 2.
        final double n2 = this.parameters.e * this.parameters.d;
        if (n >= n2) {
            return (Math.pow(n - this.parameters.f, 1.0 / this.parameters.a) - this.parameters.c) / a;
        }
        return (n - this.parameters.g) / this.parameters.d;
    }
}
