// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members the app calls, written from its callers.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;

import java.util.List;

/** Entries drawn as single shapes, by a shape renderer (one of the shapes' own, or one that is set). */
public class ScatterDataSet extends DataSet<Entry> implements IScatterDataSet {
    private float shapeSize = 15f;
    private IShapeRenderer shapeRenderer = rendererFor(ScatterChart.ScatterShape.SQUARE);

    public ScatterDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    @Override public float getScatterShapeSize() { return shapeSize; }

    public void setScatterShapeSize(float size) { this.shapeSize = size; }

    public void setScatterShape(ScatterChart.ScatterShape shape) { this.shapeRenderer = rendererFor(shape); }

    @Override public IShapeRenderer getShapeRenderer() { return shapeRenderer; }

    public void setShapeRenderer(IShapeRenderer renderer) { this.shapeRenderer = renderer; }

    private static IShapeRenderer rendererFor(ScatterChart.ScatterShape shape) {
        return (c, dataSet, viewPortHandler, posX, posY, paint) -> {
            float half = dataSet.getScatterShapeSize() / 2f;
            paint.setStyle(Paint.Style.FILL);
            if (shape == ScatterChart.ScatterShape.CIRCLE) {
                c.drawCircle(posX, posY, half, paint);
            } else {
                c.drawRect(posX - half, posY - half, posX + half, posY + half, paint);
            }
        };
    }
}
