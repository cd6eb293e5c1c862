/*
 * Composable lambda that, unless skipped, forwards every stored field and the composer to
 * SurfaceHost.render with change flags 384. It only binds a surface's arguments for later
 * composition.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.State

class ContentLambda6(
  val modifier: Modifier.Companion,
  val enabled: State<Boolean>,
  val state: MutableValueState<DisplayValue>,
  val colors: ComponentColors,
  val shape: ShapeSpec,
  val padding: Long,
  val elevation: Float,
  val minHeight: Float,
  val content: ComposableContent,
) : Lambda<Any>(2), (Composer, Int) -> Any {
  override fun invoke(composer: Composer, changed: Int): Any {
    if ((changed and 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd()
    } else {
      SurfaceHost.render(modifier, enabled, state, colors, shape, padding, elevation, minHeight, content, composer, 384)
    }
    return Unit
  }
}
