/*
 * Immutable description of a star or polygon shape layer: points, position, rotation, inner and
 * outer radius and roundedness, and hidden and reversed flags. toContent turns it into a
 * ShapeRenderNode for the given drawable and layer.
 */
package unnamed;

import android.graphics.PointF;

public final class ShapeContent implements ContentFactory {
    public final String name;
    public final SettingsSource points;
    public final Constraint<PointF, PointF> position;
    public final SettingsSource rotation;
    public final ShapeType shapeType;
    public final boolean hidden;
    public final SettingsSource innerRadius;
    public final SettingsSource innerRoundedness;
    public final SettingsSource outerRadius;
    public final SettingsSource outerRoundedness;
    public final boolean reversed;

    /**
     * Shape kinds keyed by the integer codes 1 and 2.
     */
    public enum ShapeType {
        STAR(1),
        POLYGON(2);

        private final int value;

        ShapeType(int i) {
            this.value = i;
        }

        /**
         * Scans both constants in turn; any code other than 1 or 2 returns null and does not
         * throw, so callers must handle null.
         */
        public static ShapeType forValue(int i) {
            for (ShapeType shapeType : values()) {
                if (shapeType.value == i) {
                    return shapeType;
                }
            }
            return null;
        }
    }

    /**
     * The parameters list both radii before both roundedness values, unlike the field order, so
     * check the argument order when calling.
     */
    public ShapeContent(String name, ShapeType shapeType, SettingsSource points, Constraint<PointF, PointF> position, SettingsSource rotation, SettingsSource innerRadius, SettingsSource outerRadius, SettingsSource innerRoundedness, SettingsSource outerRoundedness, boolean hidden, boolean reversed) {
        this.name = name;
        this.shapeType = shapeType;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.innerRoundedness = innerRoundedness;
        this.outerRoundedness = outerRoundedness;
        this.hidden = hidden;
        this.reversed = reversed;
    }

    @Override
    public final RenderContent toContent(DrawableHost drawableHost, LayerContext layerContext) {
        // Each call creates a new render node that holds this description.
        return new ShapeRenderNode(drawableHost, layerContext, this);
    }
}
