/*
 * Wraps an object that must be an android OutputConfiguration and forwards mirror mode, stream use
 * case and dynamic range profile to it. Each setter goes through getOutputConfiguration, which
 * checks the type with Preconditions2.checkArgument before the cast.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;

/** Implementation of {@link OutputConfigurationWrapper} backed by an {@link OutputConfiguration}. */
public final class OutputConfigurationImpl extends OutputConfigurationWrapper {

    public OutputConfigurationImpl(Object outputConfiguration) {
        super(outputConfiguration);
    }

    @Override
    public final Object getOutputConfiguration() {
        Object object = this.outputConfiguration;
        Preconditions2.checkArgument(object instanceof OutputConfiguration);
        return object;
    }

    @Override
    public final void setMirrorMode2(int mirrorMode) {
        ((OutputConfiguration) getOutputConfiguration()).setMirrorMode(mirrorMode);
    }

    @Override
    public final void setStreamUseCase2(long streamUseCase) {
        // -1 leaves the configuration's stream use case as it was, rather than being passed to
        // setStreamUseCase.
        if (streamUseCase == -1L) {
            // Stream use case isn't assigned.
            return;
        }
        ((OutputConfiguration) getOutputConfiguration()).setStreamUseCase(streamUseCase);
    }

    @Override
    public final void setDynamicRangeProfile2(long dynamicRangeProfile) {
        ((OutputConfiguration) getOutputConfiguration()).setDynamicRangeProfile(dynamicRangeProfile);
    }
}
