/*
 * Draws each scatter point as a drawable loaded once from a resource id, centred on the point's
 * position and sized by the data set's shape size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a shape from a Drawable in a ScatterChart.
 */
public final class DrawableShapeRenderer implements IShapeRenderer {
    public final Drawable drawable;

    public DrawableShapeRenderer(Context context, int drawableResId) {
        drawable = context.getDrawable(drawableResId);
    }

    @Override
    public final void renderShape(
            Canvas c,
            IScatterDataSet dataSet,
            ViewPortHandler viewPortHandler,
            float posX,
            float posY,
            Paint renderPaint
    ) {
        // The cast binds before the division, so a shape size of 25.5 becomes 25 and then 12. At
        // posX 100.7 the horizontal bounds run from 88 to 112.
        int shapeSize = (int) dataSet.getScatterShapeSize() / 2;
        int x = (int) posX;
        int y = (int) posY;

        drawable.setBounds(x - shapeSize, y - shapeSize, x + shapeSize, y + shapeSize);
        drawable.draw(c);
    }
}
