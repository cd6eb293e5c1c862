/*
 * Wraps an OutputConfiguration in a holder stored as the base's impl and pairs it with a mutable
 * profile that defaults to 1. setProfile writes into the holder, and getOutputConfiguration checks
 * the holder type before unwrapping. Holder equality and hash both depend on the configuration and
 * the profile together.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;

import java.util.Objects;

public class OutputConfigurationWrapper extends OutputConfigurationBase {

    public static final class OutputConfigurationHolder {
        public final OutputConfiguration outputConfiguration;
        public long profile = 1;

        public OutputConfigurationHolder(OutputConfiguration outputConfiguration) {
            this.outputConfiguration = outputConfiguration;
        }

        public final boolean equals(Object obj) {
            if (!(obj instanceof OutputConfigurationHolder)) {
                return false;
            }
            OutputConfigurationHolder outputConfigurationHolder = (OutputConfigurationHolder) obj;
            return Objects.equals(this.outputConfiguration, outputConfigurationHolder.outputConfiguration) && this.profile == outputConfigurationHolder.profile;
        }

        public final int hashCode() {
            // (h << 5) - h equals 31*h. With a configuration hash of 0 and profile 1: 0^31 is 31,
            // 31*31 is 961, and XOR with Long.hashCode(1), which is 1, gives 960. Because profile
            // is part of the hash, a holder stored as a hash key must not be changed with
            // setProfile.
            int hash = this.outputConfiguration.hashCode() ^ 31;
            return Long.hashCode(this.profile) ^ ((hash << 5) - hash);
        }
    }

    public OutputConfigurationWrapper(Object obj) {
        super(obj);
    }

    /**
     * Casts impl without the state check used below, so a non-holder impl throws
     * ClassCastException here.
     */
    @Override
    public void setProfile(long j) {
        ((OutputConfigurationHolder) this.impl).profile = j;
    }

    @Override
    public Object getOutputConfiguration() {
        Object obj = this.impl;
        Preconditions2.checkState(obj instanceof OutputConfigurationHolder);
        return ((OutputConfigurationHolder) obj).outputConfiguration;
    }
}
