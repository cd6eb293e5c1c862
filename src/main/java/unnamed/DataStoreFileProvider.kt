/*
 * Runs one of two lazy actions chosen by switchId: case 0 returns a preferences_pb file under the
 * app's files directory, and any other id runs the editor action and then closes the context menu.
 */
package unnamed

import android.content.Context
import java.io.File

class DataStoreFileProvider(val receiver: Any, val switchId: Int, val source: Any) : () -> Any {
    override fun invoke(): Any =
        when (switchId) {
            0 -> {
                val applicationContext = (receiver as Context).applicationContext
                File(
                    applicationContext.filesDir,
                    "datastore/" + (source as PL1).a + ".preferences_pb"
                )
            }

            else -> {
                (source as EditorInfoHolder).performAction()
                (receiver as ContextMenuController).state.value = ContextMenuController.ContextMenuStatus.Closed
                // Returns Unit so both branches fit the Any result.
                Unit
            }
        }
}
