package unnamed

import android.graphics.Typeface

/**
 * Колбек загрузки шрифта
 */
class FontLoadCallback(val callback: PendingContinuation, val fontFamily: ResourceFont) : FontResources.Callback() {
    override fun onFontLoadFailed(result: Int) {
        // Failure cancels the waiting continuation with the font and reason code.
        callback.cancel(IllegalStateException("Unable to load font $fontFamily (reason=$result)"))
    }

    override fun onFontLoaded(typeface: Typeface) {
        callback.resume(typeface)
    }
}
