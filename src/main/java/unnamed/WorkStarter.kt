package unnamed

import android.os.Bundle

/** Work that the app starts at a screen or at launch; true when this call started it. */
interface WorkStarter {
    fun start(bundle: Bundle?): Boolean
}
