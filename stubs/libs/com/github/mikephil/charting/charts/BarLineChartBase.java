// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// only the members the app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

/**
 * A chart on an x axis and a left and right y axis. It shows a window of the x axis as wide as the
 * visible range (the whole axis if none is set), which a horizontal drag moves when enabled; a tap
 * selects the nearest entry. Bars, lines, scatter points and candle shadows are drawn plainly.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected boolean mDragXEnabled;
    protected boolean mPinchZoomEnabled;
    protected boolean mScaleEnabled;
    protected boolean mDoubleTapToZoomEnabled;
    protected float mVisibleXRangeMinimum;
    protected float mVisibleXRangeMaximum;
    /** The x value at the left edge of the content. */
    protected float mViewXStart;
    protected float mViewXWidth;
    private Paint mPaint;
    private float mLastTouchX;
    private float mDownX;
    private boolean mDragging;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mDragXEnabled = true;
        mPinchZoomEnabled = false;
        mScaleEnabled = true;
        mDoubleTapToZoomEnabled = true;
        mVisibleXRangeMaximum = Float.MAX_VALUE;
        mViewXStart = -Float.MAX_VALUE;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }

    public boolean isDragXEnabled() { return mDragXEnabled; }

    public void setDragXEnabled(boolean enabled) { mDragXEnabled = enabled; }

    /**
     * This flag, like the scale and double-tap flags below, is only stored here: onTouchEvent does
     * no zooming, unlike MPAndroidChart, whose touch handling pinch-zooms, scales and zooms on
     * double tap when these are set.
     */
    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }

    /** The shown window of the x axis is at least minXRange and at most maxXRange wide. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRangeMinimum = minXRange;
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        invalidate();
    }

    /** Moves the window's left edge to xValue, as far as the axis allows. */
    public void moveViewToX(float xValue) {
        mViewXStart = xValue;
        invalidate();
    }

    /** As moveViewToX; the y axis always shows its whole range. */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        // yValue and axis are ignored here, unlike MPAndroidChart, which also centres the viewport
        // vertically on yValue.
        moveViewToX(xValue);
    }

    @Override
    protected void prepare() {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        boolean hasData = mData != null && mData.getEntryCount() > 0;
        if (hasData) {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
            mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
            mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        } else {
            mXAxis.calculate(0f, 1f);
            mAxisLeft.calculate(0f, 1f);
            mAxisRight.calculate(0f, 1f);
        }
        mAxisLeft.computeEntries(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRight.computeEntries(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);

        float xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? dp(mXAxis.getTextSize()) * 1.6f : 0f;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mViewPortHandler.restrainViewPort(
                dp(mExtraLeftOffset) + labelWidth(mAxisLeft),
                dp(mExtraTopOffset) + (xBottom ? dp(4f) : xLabels),
                dp(mExtraRightOffset) + labelWidth(mAxisRight),
                dp(mExtraBottomOffset) + (xBottom ? xLabels : dp(4f)));

        float xMin = mXAxis.mAxisMinimum;
        float total = mXAxis.mAxisMaximum - xMin;
        float width = Math.min(total, Math.max(Math.min(mVisibleXRangeMinimum, total), mVisibleXRangeMaximum));
        mViewXWidth = width;
        mViewXStart = Math.max(xMin, Math.min(mViewXStart, xMin + total - width));
        mLeftAxisTransformer.prepareMatrixValuePx(mViewXStart, width,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mViewXStart, width,
                mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum);
        mXAxis.computeEntries(mViewXStart, mViewXStart + width);
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled() || axis.getPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTypeface(axis.getTypeface());
        float widest = 0f;
        for (float value : axis.mEntries) {
            widest = Math.max(widest, mPaint.measureText(axis.getValueFormatter().getAxisLabel(value, axis)));
        }
        return widest + dp(6f);
    }

    /**
     * Unlike MPAndroidChart, this draws no legend, no description text and no value labels over
     * the entries.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(dp(12f));
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        drawGrid(canvas);
        drawLimitLines(canvas, true);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        canvas.restoreToCount(save);
        drawLimitLines(canvas, false);
        mXAxisRenderer.renderAxisLine(canvas, dp(mXAxis.getAxisLineWidth()));
        mXAxisRenderer.renderAxisLabels(canvas, dp(mXAxis.getTextSize()));
        drawYLabels(canvas, mAxisLeft);
        drawYLabels(canvas, mAxisRight);
        if (mMarker != null && mHighlighted != null && mHighlightedEntry != null) {
            float[] pt = {mHighlightedEntry.getX(), mHighlightedEntry.getY()};
            transformerOf(mHighlighted.getDataSetIndex()).pointValuesToPixel(pt);
            mMarker.refreshContent(mHighlightedEntry, mHighlighted);
            mMarker.draw(canvas, pt[0], pt[1]);
        }
    }

    private void drawGrid(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        for (YAxis axis : new YAxis[] {mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            mPaint.setColor(axis.getGridColor());
            mPaint.setStrokeWidth(dp(axis.getGridLineWidth()));
            Transformer trans = getTransformer(axis.getAxisDependency());
            for (float value : axis.mEntries) {
                float[] pt = {0f, value};
                trans.pointValuesToPixel(pt);
                canvas.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            mPaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
            for (float value : mXAxis.mEntries) {
                float x = mLeftAxisTransformer.pixelX(value);
                canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mPaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, boolean behindData) {
        for (AxisBase axis : new AxisBase[] {mAxisLeft, mAxisRight, mXAxis}) {
            if (axis.isDrawLimitLinesBehindDataEnabled() != behindData) continue;
            for (LimitLine line : axis.getLimitLines()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(line.getLineColor());
                mPaint.setStrokeWidth(dp(line.getLineWidth()));
                float textY;
                float textX;
                if (axis instanceof YAxis) {
                    float[] pt = {0f, line.getLimit()};
                    getTransformer(((YAxis) axis).getAxisDependency()).pointValuesToPixel(pt);
                    canvas.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mPaint);
                    boolean top = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                            || line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                    textY = top ? pt[1] - dp(3f) : pt[1] + dp(line.getTextSize()) + dp(2f);
                    textX = mViewPortHandler.contentRight();
                } else {
                    float x = mLeftAxisTransformer.pixelX(line.getLimit());
                    canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mPaint);
                    textY = mViewPortHandler.contentTop() + dp(line.getTextSize());
                    textX = x;
                }
                String label = line.getLabel();
                if (label != null && !label.isEmpty()) {
                    boolean right = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                            || line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(line.getTextColor());
                    mPaint.setTextSize(dp(line.getTextSize()));
                    mPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(label, right ? textX : mViewPortHandler.contentLeft(), textY, mPaint);
                }
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean outside = axis.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(axis.getTextColor());
        mPaint.setTypeface(axis.getTypeface());
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        x += (left == outside ? -1 : 1) * dp(3f);
        Transformer trans = getTransformer(axis.getAxisDependency());
        for (float value : axis.mEntries) {
            float[] pt = {0f, value};
            trans.pointValuesToPixel(pt);
            canvas.drawText(axis.getValueFormatter().getAxisLabel(value, axis), x, pt[1] + dp(axis.getTextSize()) / 3f, mPaint);
        }
    }

    private void drawData(Canvas canvas) {
        java.util.List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            Transformer trans = getTransformer(set.getAxisDependency());
            mPaint.setColor(set.getColor());
            if (set instanceof BarDataSet) {
                drawBars(canvas, (BarDataSet) set, trans, i);
            } else if (set instanceof LineDataSet) {
                drawLine(canvas, (LineDataSet) set, trans);
            } else if (set instanceof CandleDataSet) {
                // Only the high-low shadow of each candle is drawn; MPAndroidChart also draws the
                // open-close body.
                CandleDataSet candles = (CandleDataSet) set;
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(candles.getShadowColor());
                mPaint.setStrokeWidth(dp(candles.getShadowWidth()));
                for (CandleEntry e : candles.getValues()) {
                    float[] pt = {e.getX(), e.getHigh(), e.getX(), e.getLow()};
                    trans.pointValuesToPixel(pt);
                    canvas.drawLine(pt[0], pt[1], pt[2], pt[3], mPaint);
                }
            } else if (set instanceof IScatterDataSet) {
                IScatterDataSet scatter = (IScatterDataSet) set;
                for (int j = 0; j < scatter.getEntryCount(); j++) {
                    Entry e = scatter.getEntryForIndex(j);
                    float[] pt = {e.getX(), e.getY()};
                    trans.pointValuesToPixel(pt);
                    mPaint.setColor(scatter.getColor());
                    scatter.getShapeRenderer().renderShape(canvas, scatter, mViewPortHandler, pt[0], pt[1], mPaint);
                }
            }
        }
    }

    private void drawBars(Canvas canvas, BarDataSet set, Transformer trans, int index) {
        float half = barWidth() / 2f;
        float base = Math.max(0f, (set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight).mAxisMinimum);
        mPaint.setStyle(Paint.Style.FILL);
        for (Entry e : set.getValues()) {
            float[] pt = {e.getX() - half, e.getY(), e.getX() + half, base};
            trans.pointValuesToPixel(pt);
            // Only bars mark the selected entry here; line, scatter and candle sets get no
            // highlight lines, which MPAndroidChart draws for them by default.
            boolean selected = mHighlighted != null && mHighlighted.getDataSetIndex() == index && mHighlightedEntry == e;
            mPaint.setColor(selected ? set.getHighLightColor() : set.getColor());
            if (selected) mPaint.setAlpha(set.getHighLightAlpha());
            canvas.drawRect(pt[0], Math.min(pt[1], pt[3]), pt[2], Math.max(pt[1], pt[3]), mPaint);
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set, Transformer trans) {
        Path path = new Path();
        float[] pts = new float[set.getEntryCount() * 2];
        for (int j = 0; j < set.getEntryCount(); j++) {
            pts[2 * j] = set.getEntryForIndex(j).getX();
            pts[2 * j + 1] = set.getEntryForIndex(j).getY();
        }
        trans.pointValuesToPixel(pts);
        for (int j = 0; j < pts.length; j += 2) {
            if (j == 0) path.moveTo(pts[0], pts[1]);
            else path.lineTo(pts[j], pts[j + 1]);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        float radius = dp(set.getCircleRadius());
        for (int j = 0; j < pts.length; j += 2) {
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(pts[j], pts[j + 1], radius, mPaint);
            mPaint.setColor(set.getCircleHoleColor());
            canvas.drawCircle(pts[j], pts[j + 1], radius / 2f, mPaint);
        }
    }

    private float barWidth() {
        ChartData<?> data = mData;
        if (data instanceof CombinedData) data = ((CombinedData) data).getBarData();
        return data instanceof BarData ? ((BarData) data).getBarWidth() : 0.85f;
    }

    private Transformer transformerOf(int dataSetIndex) {
        return getTransformer(mData.getDataSets().get(dataSetIndex).getAxisDependency());
    }

    /**
     * Only a horizontal drag past the touch slop and a tap are handled; unlike MPAndroidChart
     * there is no fling deceleration and no vertical dragging.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastTouchX = event.getX();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragXEnabled && Math.abs(event.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                    float contentWidth = mViewPortHandler.contentWidth();
                    if (contentWidth > 0f) mViewXStart += (mLastTouchX - event.getX()) / contentWidth * mViewXWidth;
                    invalidate();
                }
                mLastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    selectNearest(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    /** Selects the entry nearest to the tapped point (by x, then by y) and tells the listener. */
    private void selectNearest(float px, float py) {
        if (!mData.isHighlightEnabled()) return;
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        java.util.List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            Transformer trans = getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] pt = {e.getX(), e.getY()};
                trans.pointValuesToPixel(pt);
                float dx = Math.abs(pt[0] - px);
                float dy = Math.abs(pt[1] - py);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    best = e;
                    bestSet = i;
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        if (best == null || bestDx > dp(500f)) {
            mHighlighted = null;
            mHighlightedEntry = null;
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
        } else {
            mHighlighted = new Highlight(best.getX(), best.getY(), bestSet);
            mHighlightedEntry = best;
            if (mSelectionListener != null) mSelectionListener.onValueSelected(best, mHighlighted);
        }
        invalidate();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
