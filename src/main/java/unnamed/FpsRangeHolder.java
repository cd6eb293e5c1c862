/*
 * Reads the target auto-exposure FPS range once, at construction, from the legacy quirk if the
 * quirk list has one, or stores null otherwise.
 */
package unnamed;

import android.util.Range;

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.core.impl.Quirks;

public final class FpsRangeHolder {
    public final Range<Integer> fpsRange;

    public FpsRangeHolder(Quirks component) {
        AeFpsRangeLegacyQuirk aeFpsRangeLegacyQuirk = component.get(AeFpsRangeLegacyQuirk.class);
        if (aeFpsRangeLegacyQuirk == null) {
            this.fpsRange = null;
        } else {
            this.fpsRange = aeFpsRangeLegacyQuirk.getTargetAeFpsRange();
        }
    }
}
