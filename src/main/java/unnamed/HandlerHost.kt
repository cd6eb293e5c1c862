package unnamed

import android.os.Handler

/**
 * Passes 12 to BaseRoomDatabase. host always refers to the same object as primary.
 */
abstract class HandlerHost<H>(
    val primary: ViewModelOwner
) : BaseRoomDatabase(12) {
    val host: ViewModelOwner = primary
    val handler: Handler = Handler()
    val buffer: Buffer = Buffer()
}
