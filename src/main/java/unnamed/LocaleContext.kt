package unnamed

import android.content.Context
import java.util.Locale

/** The locale of the app's context, for texts the app picks by language. */
class LocaleContext(val context: Context) {
    fun getLocale(): Locale = context.resources.configuration.locales[0]
}
