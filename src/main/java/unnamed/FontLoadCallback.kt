/*
 * Bridges the callback-based ResourcesCompat font loader to a suspended coroutine by completing
 * the waiting continuation from either callback.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.ResourceFont
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Колбек загрузки шрифта
 */
class FontLoadCallback(val callback: CancellableContinuation<Typeface>, val fontFamily: ResourceFont) : ResourcesCompat.FontCallback() {
    override fun onFontRetrievalFailed(result: Int) {
        // The reason code and the font go into the cancellation cause's message.
        callback.cancel(IllegalStateException("Unable to load font $fontFamily (reason=$result)"))
    }

    override fun onFontRetrieved(typeface: Typeface) {
        // If the continuation was already cancelled, this resume is ignored.
        callback.resume(typeface)
    }
}
