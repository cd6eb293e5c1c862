package unnamed

import android.view.KeyEvent
import androidx.compose.ui.node.DelegatableNode as S70

/**
 * Neither handler has a default body, so every implementer must supply both.
 */
interface KeyEventHandler : S70 {
    fun onPreKeyEvent(event: KeyEvent): Boolean

    fun onKeyEvent(event: KeyEvent): Boolean
}
