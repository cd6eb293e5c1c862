package unnamed

import com.garvavia.activity.BottomMenuSelection

/**
 * Listener for menu selection changes
 */
interface MenuSelectionListener {
    fun onVisibilityChanged(isVisible: Boolean)
    /**
     * Receives the newly chosen bottom menu entry.
     */
    fun onMenuSelected(selection: BottomMenuSelection)
}
