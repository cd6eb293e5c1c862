/*
 * A Compose modifier element that also offers a no-argument invoke.
 */
package unnamed

interface Invalidatable : androidx.compose.ui.Modifier.Element {

  fun invoke()
}
