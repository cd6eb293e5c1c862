package unnamed

import androidx.compose.ui.text.AnnotatedString as AnnotatedText

/**
 * Holds one builder reference and no other state.
 */
class ProviderHolder2(val provider: AnnotatedText.Builder)
