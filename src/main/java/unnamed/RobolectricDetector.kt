/*
 * Flags a Robolectric run by matching the lowercased build fingerprint, evaluated once.
 */
package unnamed

import android.os.Build

val isRobolectric = Build.FINGERPRINT.lowercase() == "robolectric"
