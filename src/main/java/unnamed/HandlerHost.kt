/*
 * Base class that holds one activity as both primary and host, along with a Handler and a Buffer.
 */
package unnamed

import android.os.Handler
import androidx.fragment.app.FragmentActivity

abstract class HandlerHost<H>(
    val primary: FragmentActivity
) : BaseRoomDatabase(12) {
    val host: FragmentActivity = primary
    val handler: Handler = Handler()
    val buffer: Buffer = Buffer()
}
