/*
 * Callback interface whose one method receives a String and a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleResultListener {
    void onResult(String str, Bundle bundle);
}
