/*
 * A single-argument function whose behavior is chosen by kind. With 0, it renders arg into the
 * semantics receiver. With 1, it returns a CancelOnDispose wrapping arg. With any other value, it
 * sets the graphics layer's Y rotation from the x of the carousel's current drag offset.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// kind selects which of the merged lambda bodies runs
public class DispatchLambda4 public constructor(public val kind: Int, public val arg: Any?) :
    Lambda<Any?>(1), (Any?) -> Any? {
  public override fun invoke(
      p1: Any?,
  ): Any? {
    when (kind) {
      0 -> {
        val `$this$draw` = p1 as SemanticsPropertyReceiver
        ScopeRenderer.render(`$this$draw`, arg as Renderable)
        return Unit
      }
      1 -> {
        return CancelOnDispose(arg as LoadingController)
      }
      else -> {
        val `$this$graphicsLayer` = p1 as GraphicsLayerScope
        `$this$graphicsLayer`.setRotationY(Offset.getX((arg as CarouselState).dragState.currentOffset().packedValue))
        return Unit
      }
    }
  }
}
