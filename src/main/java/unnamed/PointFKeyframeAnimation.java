/*
 * Point animation driven by two scalar animations. i(progress) moves the x and y animations to the
 * same progress, stores their Float values in startPoint, then notifies each listener in a. g and
 * f read that point back. The superclass gets no keyframes, and the constructor calls i(d) so
 * startPoint is filled before the first read.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;

public final class PointFKeyframeAnimation extends Xq {
    public final PointF startPoint = new PointF();
    public final PointF endPoint = new PointF();
    public final wt0 xAnimation;
    public final wt0 yAnimation;

    public PointFKeyframeAnimation(wt0 xAnimation, wt0 yAnimation) {
        super(Collections.emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        this.i(this.d);
    }

    @Override
    public final Object g(eX0 keyframe, float keyframeProgress) {
        return this.computeValue(keyframeProgress);
    }

    public final PointF computeValue(float keyframeProgress) {
        PointF startPoint = this.startPoint;
        // The same endPoint object is returned on every call, overwritten with startPoint's
        // coordinates; keyframeProgress does not change the result.
        PointF result = this.endPoint;
        result.set(startPoint.x, 0f);
        result.set(result.x, startPoint.y);
        return result;
    }

    @Override
    public final Object f() {
        return this.computeValue(0f);
    }

    @Override
    public final void i(float progress) {
        Xq xAnimation = this.xAnimation;
        xAnimation.i(progress);
        Xq yAnimation = this.yAnimation;
        yAnimation.i(progress);
        // Both animations must yield Float values, or these casts throw.
        this.startPoint.set(((float)(((Float)xAnimation.f()))), ((float)(((Float)yAnimation.f()))));
        for(int index = 0; true; ++index) {
            ArrayList listeners = a;
            if(index >= listeners.size()) {
                break;
            }

            ((Xq.a)listeners.get(index)).a();
        }
    }
}
