/*
 * Holds callbacks for the up to three actions a menu can offer, and adds or removes a menu item so
 * that it appears only while its callback is set.
 */
package unnamed

import android.view.Menu

class MenuItemBinder(val host: MenuHost) {
    var selection: FloatRect = FloatRect.ZERO
    var listener: (() -> Unit)? = null

    var onFirstAction: (() -> Unit)? = null
    var onSecondAction: (() -> Unit)? = null
    var onThirdAction: (() -> Unit)? = null

    companion object {

        fun addMenuItem(
            menu: Menu,
            item: ClipboardAction
        ) {
            // Group 0 and the action's own id and order; the id is what updateMenuItem looks up
            // later.
            menu.add(
                /* groupId = */ 0,
                /* itemId = */ item.id,
                /* order = */ item.order,
                /* title = */ item.titleResource
            ).setShowAsAction(1)
        }

        fun updateMenuItem(
            menu: Menu,
            item: ClipboardAction,
            action: (() -> Unit)?
        ) {
            // Acts only on a mismatch, so repeated calls never add a duplicate item and leave an
            // already matching menu untouched.
            when {
                action != null && menu.findItem(item.id) == null -> addMenuItem(menu, item)
                action == null && menu.findItem(item.id) != null -> menu.removeItem(item.id)
            }
        }
    }
}
