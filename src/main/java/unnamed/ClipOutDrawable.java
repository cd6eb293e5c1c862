/*
 * Draws the base shape everywhere except inside a rectangle held in the constant state.
 * setClipRect updates that rectangle, and newDrawable creates ApiClipOutDrawable.
 * ApiClipOutDrawable removes the rectangle from the canvas clip before drawing the base shape.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class ClipOutDrawable extends qg1 {
    public static final int DEFAULT_VALUE;
    public ClipOutState state;

    static {
        DEFAULT_VALUE = 0;
    }

    public ClipOutDrawable(qg1.b drawableBaseState) {
        super(drawableBaseState);
    }

    @Override
    public final Drawable mutate() {
        // mutate gives this drawable a new state object, but the copy constructor keeps the same
        // RectF reference. The rectangle is therefore still shared with the earlier state.
        this.state = new ClipOutState(this.state);
        return this;
    }

    public final void setClipRect(float f, float f2, float f3, float f4) {
        RectF rectF = this.state.rect;
        // Exact float comparison. Setting the same bounds again skips invalidateSelf and the
        // redraw it causes.
        if (f == rectF.left && f2 == rectF.top && f3 == rectF.right && f4 == rectF.bottom) {
            return;
        }
        rectF.set(f, f2, f3, f4);
        invalidateSelf();
    }

    public static final class ClipOutState extends qg1.b {
        public final RectF rect;

        public ClipOutState(ClipOutState clipOutState) {
            super(clipOutState);
            this.rect = clipOutState.rect;
        }

        public ClipOutState(ea2 shapeModel, RectF rectF) {
            super(shapeModel);
            this.rect = rectF;
        }

        @Override
        public final Drawable newDrawable() {
            ApiClipOutDrawable apiClipOutDrawable = new ApiClipOutDrawable(this);
            // The constructor does not assign state, so the field is set here before the first
            // invalidate and draw read state.rect.
            apiClipOutDrawable.state = this;
            apiClipOutDrawable.invalidateSelf();
            return apiClipOutDrawable;
        }
    }

    @TargetApi(18)
    public static final class ApiClipOutDrawable extends ClipOutDrawable {
        @Override
        public final void e(Canvas canvas) {
            // An empty rectangle, one with zero or negative width or height, draws the shape with
            // no clipping.
            if (this.state.rect.isEmpty()) {
                super.e(canvas);
                return;
            }
            canvas.save();
            // API 26 and later use clipOutRect, and older versions get the same area from clipRect
            // with DIFFERENCE. The save and restore around the drawing keep this clip from
            // affecting later drawing on the canvas.
            if (Build.VERSION.SDK_INT >= 26) {
                canvas.clipOutRect(this.state.rect);
            } else {
                canvas.clipRect(this.state.rect, Region.Op.DIFFERENCE);
            }
            super.e(canvas);
            canvas.restore();
        }

        public ApiClipOutDrawable(qg1.b drawableBaseState) {
            super(drawableBaseState);
        }
    }
}
