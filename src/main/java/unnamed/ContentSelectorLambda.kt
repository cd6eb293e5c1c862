/*
 * Composes one lazy item for index: it gets a month from formatter.offsetMonth with month and
 * index, emits a box node aligned top start with the item modifier, and inside it calls
 * MonthContentUi.monthContent with onSelect, the zone's current millis, selectedMillis,
 * dateFormatter, theme and colors. Whether to skip is decided from change bits for the scope and
 * the index.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ContentSelectorLambda(
    val formatter: LocaleDateFormatter,
    val month: CalendarMonth,
    val onSelect: (Long) -> Unit,
    val zone: ZoneSource,
    val selectedMillis: Long?,
    val dateFormatter: DateFormatter2,
    val theme: ThemeSource,
    val colors: ColorSource,
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        val scope = first as ItemScope
        val index = (second as Number).toInt()
        val composer = third as Composer
        val changed = (fourth as Number).toInt()
        // Only when the caller left the scope bits under 0x6 unset does this ask the composer: 4
        // marks a changed scope and 2 an unchanged one; 32 and 16 do the same for the index under
        // 0x30.
        val scopeDirty = if ((changed and 0x6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        val dirty = if ((changed and 0x30) == 0) {
            scopeDirty or (if (composer.changed(index)) 32 else 16)
        } else {
            scopeDirty
        }
        // Skips only if the bits under 0x93 equal 0x92 and the composer allows it; for example,
        // changed 0 with neither argument changed gives dirty 0x12, which lacks 0x80, so the body
        // runs.
        if ((dirty and 0x93) == 0x92 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val shownMonth = formatter.offsetMonth(month, index)
            val itemModifier = scope.itemModifier()
            val measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.defaults.topStart, false)
            val keyHash = composer.compoundKeyHash()
            val localMap = composer.localMap()
            val modifier = androidx.compose.ui.c.c(composer, itemModifier)
            val factory = UiNode.Ops.nodeFactory
            if (composer.applier() == null) {
                ComposeInternals.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.update(composer, UiNode.Ops.setMeasurePolicy, measurePolicy)
            NodeUpdater.update(composer, UiNode.Ops.setLocalMap, localMap)
            val setKeyHash = UiNode.Ops.setCompositeKeyHash
            // The key hash is written only for a newly inserted node or when the remembered value
            // differs from it.
            if (composer.isInserting() || composer.rememberedValue() != keyHash) {
                ComposerUtils.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.update(composer, UiNode.Ops.setModifier, modifier)
            val millis = zone.millis
            val colors = this.colors
            val dateFormatter = this.dateFormatter
            MonthContentUi.monthContent(
                shownMonth, onSelect, millis, selectedMillis, dateFormatter, theme, colors, composer, 221184,
            )
            composer.endNode()
        }
        return Unit
    }
}
