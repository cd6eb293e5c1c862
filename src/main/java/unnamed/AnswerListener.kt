package unnamed

import android.content.Context

/** Resolves the app's strings for code that holds no context of its own. */
class AnswerListener(private val context: Context) {
    fun getString(resId: Int): String = context.getString(resId)
}
