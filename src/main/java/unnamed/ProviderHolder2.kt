/*
 * Holds one AnnotatedString.Builder in provider.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString

class ProviderHolder2(val provider: AnnotatedString.Builder)
