package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * The text selection's action mode of the app's text fields (DefaultTextInputEditText): the editor's
 * own items (cut, copy, paste, select all), which the editor acts on.
 */
class SelectionCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = true

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode) = Unit
}
