/*
 * Scatter chart that fills a band across the plot between the left axis's first and last limit
 * line, then draws the normal chart over it. init creates the fill paint in the primary_2 theme
 * colour and a reusable four-float buffer that onDraw loads with the two limit values and converts
 * to pixels.
 */
package com.garvavia.ui.graphUi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.LimitLine;
import com.garvavia.diga.R;

import java.util.List;

import unnamed.ColorResolver;

public class CustomScatterChart extends ScatterChart {

    public Paint highLightPaint;
    public float[] pixelPoints;

    public CustomScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init() {
        super.init();
        pixelPoints = new float[4];
        highLightPaint = new Paint();
        highLightPaint.setStyle(Paint.Style.FILL);
        int highlightColor = ColorResolver.resolve(getContext(), R.attr.primary_2);
        highLightPaint.setColor(highlightColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        List<LimitLine> limitLines = mAxisLeft.getLimitLines();
        LimitLine limitLooser = null;
        // Only a count of two or three gives a far edge (the second or third line); with none,
        // one, or four or more, limitLooser stays null and no band is drawn.
        if (limitLines != null && limitLines.size() == 3) {
            limitLooser = limitLines.get(2);
        } else if (limitLines != null && limitLines.size() == 2) {
            limitLooser = limitLines.get(1);
        }

        // Fill the band between the first limit line and the last one
        if (limitLines != null && !limitLines.isEmpty() && limitLines.get(0) != null
                && limitLooser != null) {
            LimitLine limitLine = limitLines.get(0);

            pixelPoints[1] = limitLine.getLimit();
            pixelPoints[3] = limitLooser.getLimit();

            // Converts in place as x,y pairs, so only indices 1 and 3 are used; larger values map
            // to smaller pixel y, so with limits 5 and 10 the top edge comes from 10.
            mLeftAxisTransformer.pointValuesToPixel(pixelPoints);
            canvas.drawRect(
                    mViewPortHandler.contentLeft(),
                    pixelPoints[3],
                    mViewPortHandler.contentRight(),
                    pixelPoints[1],
                    highLightPaint
            );
        }

        super.onDraw(canvas);
    }

}
