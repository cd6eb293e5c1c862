/*
 * Thin composable that forwards its style, slot lambdas and source unchanged, in the same order,
 * to SurfaceHeader.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun FieldContentComposable(
    style: Int,
    header: @Composable (() -> Unit),
    body: @Composable (() -> Unit),
    leading: @Composable (() -> Unit),
    trailing: @Composable (() -> Unit),
    source: DelegatingSource,
    footer: @Composable (() -> Unit),
) {
    SurfaceHeader(style, header, body, leading, trailing, source, footer)
}
