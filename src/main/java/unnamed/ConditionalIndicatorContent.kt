/*
 * Renders an indicator button, either inside a row node built from the packed offset or directly
 * with the caller's modifier when the offset is unspecified. Each branch sits in its own replace
 * group and remembers a click action. That action is rebuilt only when indicatorColors changes.
 * The loading flag both selects the row arrangement and is passed to the button.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ConditionalIndicatorContent(
  val size: Long,
  val isLoading: Boolean,
  val modifier: Modifier,
  val indicatorColors: IndicatorState,
) : Lambda<Any>(2), (Composer, Int) -> Any {
  override fun invoke(composer: Composer, changed: Int): Any {
    if ((changed and 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd()
    } else {
      val offset = size
      val empty = Composer.Empty
      val colors = indicatorColors
      val loading = isLoading
      // 9205357640488583168L is the packed unspecified (NaN, NaN) offset
      if (offset != 9205357640488583168L) {
        composer.startReplaceGroup(-837727128)
        val arrangement: RowArrangement.Horizontal =
          if (loading) RowArrangement.Presets.secondary else RowArrangement.Presets.primary
        // x and y are unpacked from the offset and passed with the modifier to build the row's
        // modifier.
        val x = PackedOffset.x(offset)
        val y = PackedOffset.y(offset)
        val paddedModifier = androidx.compose.foundation.layout.h.k(modifier, x, y, 0.0f, 0.0f, 12)
        val measurePolicy = RowPolicies.measurePolicy(arrangement, LayoutAlignment.top, composer, 0)
        val keyHash = composer.getCompositeKeyHash()
        val locals = composer.getCurrentLocals()
        val materialized = androidx.compose.ui.c.c(composer, paddedModifier)
        val constructor = UiNode.Setters.constructor
        if (composer.getApplier() == null) {
          ComposeErrors.invalidApplier()
          throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.getInserting()) {
          composer.createNode(constructor)
        } else {
          composer.useNode()
        }
        NodeUpdates.set(composer, UiNode.Setters.setMeasurePolicy, measurePolicy)
        NodeUpdates.set(composer, UiNode.Setters.setLocals, locals)
        val setKeyHash = UiNode.Setters.setCompositeKeyHash
        if (composer.getInserting() || composer.rememberedValue() != keyHash) {
          KeyHashUpdates.apply(keyHash, composer, keyHash, setKeyHash)
        }
        NodeUpdates.set(composer, UiNode.Setters.setModifier, materialized)
        val rowModifier = Modifier
        // changed is called before rememberedValue on every pass, so the slot reads keep the same
        // order. Composer.Empty marks that nothing was stored yet, as on first composition.
        val colorsChanged = composer.changed(colors)
        var action = composer.rememberedValue()
        if (colorsChanged || action === empty) {
          action = OffsetIndicatorClick(0, colors)
          composer.updateRememberedValue(action)
        }
        // Inside the row the button gets a plain Modifier, because the caller's modifier already
        // went to the row node.
        IndicatorButton.render(6, composer, action as () -> Any, rowModifier, loading)
        composer.endNode()
        composer.endReplaceGroup()
      } else {
        composer.startReplaceGroup(-836867312)
        val colorsChanged = composer.changed(colors)
        var action = composer.rememberedValue()
        if (colorsChanged || action === empty) {
          action = InlineIndicatorClick(0, colors)
          composer.updateRememberedValue(action)
        }
        // Without a row, the caller's modifier goes straight to the button.
        IndicatorButton.render(0, composer, action as () -> Any, modifier, loading)
        composer.endReplaceGroup()
      }
    }
    return Unit
  }
}
