/*
 * Emits one layout node measured by a top-start box policy, sets its policy, locals, key hash and
 * modifier, then composes the wrapped content as that node's children.
 */
package unnamed

import androidx.compose.ui.Modifier

class CenteredContent(
    val modifier: Modifier,
    val content: ComposableContent
) : (Composer, Int) -> Any {
  override fun invoke(composer: Composer, changed: Int): Any {
    // For example, changed = 6 gives 6 and 3 = 2, so a skipping composer jumps past the whole
    // group.
    if ((changed and 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd()
    } else {
      val measurePolicy = BoxPolicies.measurePolicy(LayoutAlignment.topStart, false)
      val keyHash = composer.getCompositeKeyHash()
      val locals = composer.getCurrentLocals()
      val materialized = androidx.compose.ui.c.c(composer, modifier)
      val constructor = UiNode.Setters.constructor
      if (composer.getApplier() == null) {
        ComposeErrors.invalidApplier()
        throw NullPointerException()
      }
      composer.startReusableNode()
      // A new node is built only while inserting; otherwise the node from the previous composition
      // is reused.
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
      // Content runs between startReusableNode and endNode, so the nodes it emits become children
      // of this one.
      content.invoke(composer, 0)
      composer.endNode()
    }
    return Unit
  }
}
