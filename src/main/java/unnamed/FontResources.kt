package unnamed

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/** The font family of one font, as AppFonts builds its families. */
object FontFamilies {
    fun familyOf(font: Font): FontFamily = FontFamily(font)
}

/** A font from the app's res/font folder, at normal weight and style. */
object ResourceFonts {
    fun font(resId: Int): Font = Font(resId)
}
