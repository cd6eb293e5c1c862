package unnamed

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

/** Colours of the context's theme, looked up by attribute. */
object ColorResolver {

    @JvmStatic
    fun resolve(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        // An attribute may hold a colour itself or point at a colour resource.
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    @JvmStatic
    fun resolveColor(context: Context, @AttrRes attr: Int): Int = resolve(context, attr)
}
