// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members the app calls, written from its callers.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The size of the chart view and the rectangle inside it where the data is drawn. */
public class ViewPortHandler {
    private final RectF content = new RectF();
    private float chartWidth;
    private float chartHeight;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
    }

    /** Sets the content rectangle to the chart less the given offsets, in pixels. */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        content.set(offsetLeft, offsetTop, Math.max(offsetLeft, chartWidth - offsetRight),
                Math.max(offsetTop, chartHeight - offsetBottom));
    }

    public RectF getContentRect() { return content; }

    public float contentLeft() { return content.left; }

    public float contentRight() { return content.right; }

    public float contentTop() { return content.top; }

    public float contentBottom() { return content.bottom; }

    public float contentWidth() { return content.width(); }

    public float contentHeight() { return content.height(); }
}
