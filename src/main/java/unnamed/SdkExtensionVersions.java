/*
 * Reads the platform's extension version for SDK level 30 through SdkExtensions.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class SdkExtensionVersions {
    public static int getExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(30);
    }
}
