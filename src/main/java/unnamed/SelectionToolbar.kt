/*
 * Shows and hides an action-mode toolbar for a selection. show stores the rectangle, listener and
 * three action callbacks in menuState, which ActionModeCallback reads, and hide ends the mode.
 */
package unnamed

import android.view.ActionMode
import androidx.compose.ui.platform.a

internal class SelectionToolbar(val view: a) : ToolbarController {
    var actionMode: ActionMode? = null
    val menuState = MenuItemBinder(MenuHost(this))
    override var status: Visibility = Visibility.Hidden

    override fun hide() {
        status = Visibility.Hidden
        // Finishing and then clearing the field makes the next show start a new action mode
        // instead of invalidating one that has already finished.
        actionMode?.finish()
        actionMode = null
    }

    override fun show(
        rect: FloatRect,
        listener: SelectionListener?,
        onFirstAction: (() -> Unit)?,
        onSecondAction: (() -> Unit)?,
        onThirdAction: (() -> Unit)?,
    ) {
        menuState.selection = rect
        menuState.listener = listener
        menuState.onSecondAction = onSecondAction
        menuState.onFirstAction = onFirstAction
        menuState.onThirdAction = onThirdAction

        // Only the first show starts an action mode. Later calls while it is open only invalidate
        // it, so its menu is rebuilt from the updated menuState.
        if (actionMode == null) {
            status = Visibility.Shown
            val actionModeCallback =
                ActionModeCallback(menuState)
            actionMode = ActionModeStarter.startActionMode(view, actionModeCallback, 1)
        } else {
            actionMode?.invalidate()
        }
    }
}
