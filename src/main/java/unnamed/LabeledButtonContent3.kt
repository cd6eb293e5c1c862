/*
 * The body of a composable that emits a start-arranged row layout node and fills it with a
 * Scaffold.show item followed by the trailing content. The node is created or reused, then its
 * measure policy, locals, key hash and modifier are set before any children are emitted. endNode
 * closes the node after the trailing content. The click content is remembered in the composer and
 * wraps index and onClick in IndexedClickContent.
 */
package unnamed

import androidx.compose.ui.Modifier

class LabeledButtonContent3(
    val text: String?,
    val subtitle: String?,
    val enabled: Boolean,
    val checked: Boolean,
    val leadingIcon: ComposableLambda,
    val trailingContent: ComposableLambda,
    val index: Int,
    val onClick: () -> Unit
) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // nothing changed and the composer may skip: reuse the previous group
        if (((changedArg as Number).toInt() and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.a.a
            val measurePolicy =
                LinearLayouts.measurePolicy(Arrangements.start, AlignmentFunction.Alignments.startAlignment, composer, 0)
            val keyHash: Int = composer.compositeKeyHash()
            val localMap = composer.localMap()
            val materialized = androidx.compose.ui.c.c(composer, modifier)
            val factory = LayoutNodeOps.Setters.nodeFactory
            // A layout node can only be emitted through a composer that has an applier; without
            // one this throws.
            if (composer.applier() == null) {
                ComposeInternals.throwInvalidApplier()
            }
            composer.startReusableNode()
            // On first composition the node is created; on recomposition the existing node is
            // reused.
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            FloatFormatter.update(composer, LayoutNodeOps.Setters.setMeasurePolicy, measurePolicy)
            FloatFormatter.update(composer, LayoutNodeOps.Setters.setLocalMap, localMap)
            val setKeyHash = LayoutNodeOps.Setters.setKeyHash
            // The key hash is applied again only when the node is being inserted or when the
            // remembered value differs from it.
            if (composer.isInserting() ||
                composer.rememberedValue() != keyHash
            ) {
                KeyHashHelper.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            FloatFormatter.update(composer, LayoutNodeOps.Setters.setModifier, materialized)
            // A null text is shown as an empty string, and subtitle is passed through as it is.
            Scaffold.show(
                text ?: "",
                null, subtitle, enabled, checked,
                ComposableLambdas.remember(
                    622073578,
                    IndexedClickContent(
                        index,
                        onClick
                    ),
                    composer
                )
                , leadingIcon
                , composer,
                196608
                , 2
            )

            // The trailing content is emitted in the same row after the main item, so it is placed
            // after it along the row.
            trailingContent.invoke(RowScopeImpl, composer, 6)
            // This closes the node opened by startReusableNode; anything emitted after it is
            // outside the row.
            composer.endNode()
        }
        return Unit
    }
}
