/*
 * Main-looper Handler created on first access, with no synchronization of its initialization.
 */
package unnamed

import android.os.Handler
import android.os.Looper

val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
