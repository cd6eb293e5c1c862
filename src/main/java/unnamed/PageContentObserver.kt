/*
 * Forwards each content change, whatever selfChange or the URI is, to the notifier as Unit.
 */
package unnamed

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

class PageContentObserver(val activity: ChangeNotifier, handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        this.activity.notifyChange(Unit)
    }
}
