// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members the app calls, written from its callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;

/** A data set drawn as one shape per entry. */
public interface IScatterDataSet extends IDataSet<Entry> {
    float getScatterShapeSize();

    IShapeRenderer getShapeRenderer();
}
