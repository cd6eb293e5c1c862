/*
 * Clipboard commands, each tied to Android's built-in title string.
 */
package unnamed

import androidx.annotation.StringRes

enum class ClipboardAction(val id: Int) {
    Copy(id = 0),
    Paste(id = 1),
    Cut(id = 2),
    SelectAll(id = 3);

    @StringRes
    fun getTitleResource(): Int {
        return when (this) {
            Copy -> android.R.string.copy
            Paste -> android.R.string.paste
            Cut -> android.R.string.cut
            SelectAll -> android.R.string.selectAll
        }
    }

    /**
     * Order mirrors id, from Copy at 0 to SelectAll at 3.
     */
    val order: Int = id
}
