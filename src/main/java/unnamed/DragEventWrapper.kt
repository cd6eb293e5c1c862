/*
 * Wraps one Android DragEvent, exposed unchanged as the event property.
 */
package unnamed

import android.view.DragEvent

class DragEventWrapper(val event: DragEvent)
