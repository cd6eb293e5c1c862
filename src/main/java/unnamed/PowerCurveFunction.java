/*
 * Piecewise curve. Below params.threshold it is d times linearSlope; from the threshold up it is
 * (d·scale + offset) raised to exponent.
 */
package unnamed;

public final class PowerCurveFunction implements DoubleMapper {

    public final CurveParams params;

    public PowerCurveFunction(CurveParams params) {
        this.params = params;
    }

    @Override
    public final double applyAsDouble(double d) {
        CurveParams params = this.params;
        // A value exactly equal to threshold takes the power branch.
        if (d < params.threshold) {
            return d * params.linearSlope;
        }
        return Math.pow(d * params.scale + params.offset, params.exponent);
    }
}
