/*
 * Maps a progress fraction to a point along a keyframe's path. It remeasures the path only when
 * the keyframe changes and reuses one PointF and one position array across calls.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;

public final class PathPointInterpolator extends KeyframeSequence {
    public final PointF point = new PointF();
    public final float[] position = new float[2];
    public final PathMeasure pathMeasure = new PathMeasure();
    public PathAnimationKeyframe lastKeyframe;

    public PathPointInterpolator(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final Object getValue(AnimationKeyframe keyframe, float f) {
        PathAnimationKeyframe pathKeyframe = (PathAnimationKeyframe) keyframe;
        Path path = pathKeyframe.path;
        // A keyframe with no path returns its start value unchanged.
        if (path == null) {
            return (PointF) keyframe.startValue;
        }
        PathAnimationKeyframe previous = this.lastKeyframe;
        PathMeasure pathMeasure = this.pathMeasure;
        // Compares by identity, so setPath runs once per keyframe switch instead of on every
        // frame.
        if (previous != pathKeyframe) {
            pathMeasure.setPath(path, false);
            this.lastKeyframe = pathKeyframe;
        }
        // For example, a path 200 long at f 0.25 samples the point 50 along it.
        float length = pathMeasure.getLength() * f;
        float[] fArr = this.position;
        pathMeasure.getPosTan(length, fArr, null);
        PointF pointF = this.point;
        pointF.set(fArr[0], fArr[1]);
        // The same PointF is returned on each call, so callers must copy it to keep a value.
        return pointF;
    }
}
