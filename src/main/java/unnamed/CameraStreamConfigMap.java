/*
 * Wraps a camera2 StreamConfigurationMap by handing it to the StreamConfigurationMapWrapper base
 * constructor.
 */
package unnamed;

import android.hardware.camera2.params.StreamConfigurationMap;

public final class CameraStreamConfigMap extends StreamConfigurationMapWrapper {
    public CameraStreamConfigMap(StreamConfigurationMap streamConfigurationMap) {
        super(streamConfigurationMap);
    }
}
