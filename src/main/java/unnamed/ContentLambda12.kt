/*
 * Composable callable that renders its content in a Column, using Arrangements.main and
 * Alignments.cross, with a modifier that combines one built from Dimens.horizontal and
 * Dimens.vertical with the stored modifier.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ContentLambda12(modifier: ContentInsets, content: ComposableContent) {
    val modifier = modifier
    val content = content

    @Composable
    operator fun invoke() {
        Column(
            modifier = androidx.compose.foundation.layout.f.e(
                androidx.compose.foundation.layout.h.a(Modifier, Dimens.horizontal, Dimens.vertical),
                this.modifier
            ),
            verticalArrangement = Arrangements.main,
            horizontalAlignment = Alignments.cross
        ) { content(this) }
    }
}
