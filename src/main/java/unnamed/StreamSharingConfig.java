package unnamed;

import java.util.List;

/**
 * Options for configuring {@link StreamSharing}.
 */
public final class StreamSharingConfig implements androidx.camera.core.impl.z<StreamSharing> , androidx.camera.core.impl.q , BackgroundExecutorConfig {
    /**
     * Option: camerax.core.streamSharing.captureTypes<br>
     * Type: List<br>
     * Description: the capture types that need to be shared.
     */
    public static final androidx.camera.core.impl.c CAPTURE_TYPES_OPTION =
            androidx.camera.core.impl.k.a.a(List.class , "camerax.core.streamSharing.captureTypes");

    /**
     * This is the backing option store. l() returns it, so every option, CAPTURE_TYPES_OPTION
     * included, is read from here.
     */
    public final androidx.camera.core.impl.t config;

    public StreamSharingConfig(androidx.camera.core.impl.t config) {
        this.config = config;
    }

    @Override
    public final androidx.camera.core.impl.k l() {
        return this.config;
    }
}
