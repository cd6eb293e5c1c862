/*
 * Builds a table from each CaptureType constant's ordinal to a fixed case number from 1 to 5, so a
 * switch over capture types indexes this array rather than relying on ordinals fixed at compile
 * time; slots for unlisted constants stay 0.
 */
package unnamed;

import androidx.camera.core.impl.UseCaseConfigFactory;

public final class CameraUseCaseTypeMap {
    public static final int[] $SwitchMap$androidx$camera$core$impl$UseCaseConfigFactory$CaptureType = new int[UseCaseConfigFactory.CaptureType.values().length];

    static {
        // Each assignment has its own guard, so a constant absent from the CaptureType loaded at
        // runtime raises a NoSuchFieldError that is swallowed, leaving only that slot at 0 while
        // the rest are still filled.
        try {
            $SwitchMap$androidx$camera$core$impl$UseCaseConfigFactory$CaptureType[UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$camera$core$impl$UseCaseConfigFactory$CaptureType[UseCaseConfigFactory.CaptureType.VIDEO_CAPTURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$camera$core$impl$UseCaseConfigFactory$CaptureType[UseCaseConfigFactory.CaptureType.STREAM_SHARING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$camera$core$impl$UseCaseConfigFactory$CaptureType[UseCaseConfigFactory.CaptureType.PREVIEW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$camera$core$impl$UseCaseConfigFactory$CaptureType[UseCaseConfigFactory.CaptureType.IMAGE_ANALYSIS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
