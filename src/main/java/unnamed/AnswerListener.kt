package unnamed

import android.content.Context

/** Resolves the app's strings for code that holds no context of its own. */
class AnswerListener(val context: Context) {
    fun getString(resId: Int): String = context.getString(resId)

    /** The text of the string resource an asset names (e.g. a question's title), or null for none. */
    fun resolve(name: String?): String? =
        name?.let { context.getStringResourceId(it) }?.takeIf { it != 0 }?.let { context.getString(it) }
}
