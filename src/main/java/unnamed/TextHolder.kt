package unnamed

import androidx.compose.ui.text.AnnotatedString as AnnotatedText

interface TextHolder {
    /**
     * hasText is false both when text is null and when empty.
     */
    var text: AnnotatedText?
    val hasText: Boolean
        get() = !text.isNullOrEmpty()
}
