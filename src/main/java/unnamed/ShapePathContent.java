/*
 * An immutable description of a Lottie shape path. createContent builds a ShapePathRenderer for a
 * drawable and layer and passes this object, from which the renderer can read name, index, shape
 * and hidden.
 */
package unnamed;

public final class ShapePathContent implements ContentFactory {
    public final boolean hidden;
    public final int index;

    public final ShapeModifier shape;

    public final String name;

    public ShapePathContent(String name, int index, ShapeModifier shape, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shape = shape;
        this.hidden = hidden;
    }

    @Override
    public final Content createContent(LottieDrawable lottieDrawable, BaseLayer baseLayer) {
        return new ShapePathRenderer(lottieDrawable, baseLayer, this);
    }

    @Override
    public final String toString() {
        // The builder ends at ", index=", and ToStringHelper.format receives it together with the
        // index and the closing brace.
        return ToStringHelper.format(new StringBuilder("ShapePath{name=").append(this.name).append(", index="), this.index, '}');
    }
}
