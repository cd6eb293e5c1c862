/*
 * Holds optional annotated text; hasText is false when the text is null or empty.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString

interface TextHolder {
    var text: AnnotatedString?
    val hasText: Boolean
        get() = !text.isNullOrEmpty()
}
