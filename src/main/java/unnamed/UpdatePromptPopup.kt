/*
 * Composable popup built from the recommended update prompt strings. A column on the popup
 * background holds a row with a close icon, followed by an illustration, a title, a body text and
 * an action button, with spacers between them. onCloseButtonClicked is wrapped in a remembered
 * IndexedHandler that becomes the close icon's click, and onActionPressed goes straight to the
 * action button. Content opens a restart group, emits the column and row nodes by hand through the
 * composer, and at the end registers an UpdatePromptRestarter so the popup can be recomposed with
 * the same callbacks and flags.
 */
package unnamed

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.Modifier
import com.garvavia.diga.R

object UpdatePromptPopup {

    @JvmStatic
    fun Content(
        onActionPressed: Function0<Unit>,
        onCloseButtonClicked: Function0<Unit>,
        composer: Composer?,
        i: Int
    ) {
        // composer must not be null, because the !! throws otherwise.
        val r1 = composer!!.startRestartGroup(-1594529357)
        // Each callback adds a change bit: 4 if onActionPressed changed, else 2, and 32 if
        // onCloseButtonClicked changed, else 16. These are ORed with the incoming flags i. For
        // example, i = 0 with neither callback changed gives 18.
        val i1 = (if (r1.changed(onActionPressed)) 4 else 2) or i or (if (r1.changed(onCloseButtonClicked)) 32 else 16)
        // Only a masked value of 18 with a skipping composer skips the body. A changed
        // onActionPressed gives 20, whose masked value 16 forces the body to run.
        if ((i1 and 0x13) == 18 && r1.isSkipping()) {
            r1.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val columnModifier = androidx.compose.foundation.layout.f.h(
                androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.h.s(modifier),
                    AppTheme.colors(r1).popupBackground,
                    RectangleShapes.DEFAULT
                ),
                16f,
                0.0f,
                2
            )
            val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.columnArrangement, Alignments.Defaults.columnAlignment, r1, 0)
            val columnKeyHash = r1.compoundKeyHash
            val columnLocals = r1.currentLocals()
            val columnMaterialized = androidx.compose.ui.c.c(r1, columnModifier)
            val createNode = UiNodeOps.Ops.create
            // Column node
            r1.startReusableNode()
            // While the composer is inserting, a new node is created. On recomposition the
            // existing node is reused, and then measure policy, locals, key hash and modifier are
            // set on it.
            if (r1.inserting) {
                r1.createNode(createNode)
            } else {
                r1.useNode()
            }
            val setMeasurePolicy = UiNodeOps.Ops.setMeasurePolicy
            NodeUpdater.set(r1, setMeasurePolicy, columnPolicy)
            val setLocals = UiNodeOps.Ops.setLocals
            NodeUpdater.set(r1, setLocals, columnLocals)
            val setKeyHash = UiNodeOps.Ops.setKeyHash
            // The key hash is written only on insert or when the remembered value differs from the
            // current compoundKeyHash, so an unchanged hash is not written again.
            if (r1.inserting || r1.rememberedValue() != columnKeyHash) {
                KeyHashUpdater.apply(columnKeyHash, r1, columnKeyHash, setKeyHash)
            }
            val setModifier = UiNodeOps.Ops.setModifier
            NodeUpdater.set(r1, setModifier, columnMaterialized)
            val fullWidth = androidx.compose.foundation.layout.h.d(modifier, 1.0f)
            // 24f is reused for the row modifier, the spacer after the row, and the title and
            // action modifiers. 8f serves the body and the last spacer.
            val large = 24f
            val rowModifier = androidx.compose.foundation.layout.h.e(fullWidth, large)
            val rowPolicy = RowPolicies.measurePolicy(Arrangements.rowArrangement, Alignments.Defaults.rowAlignment, r1, 6)
            val rowKeyHash = r1.compoundKeyHash
            val rowLocals = r1.currentLocals()
            val rowMaterialized = androidx.compose.ui.c.c(r1, rowModifier)
            // Row node holding the close button
            r1.startReusableNode()
            if (r1.inserting) {
                r1.createNode(createNode)
            } else {
                r1.useNode()
            }
            NodeUpdater.set(r1, setMeasurePolicy, rowPolicy)
            NodeUpdater.set(r1, setLocals, rowLocals)
            // The row follows the same key hash rule as the column.
            if (r1.inserting || r1.rememberedValue() != rowKeyHash) {
                KeyHashUpdater.apply(rowKeyHash, r1, rowKeyHash, setKeyHash)
            }
            NodeUpdater.set(r1, setModifier, rowMaterialized)
            r1.startReplaceGroup(329792390)
            // closeChanged is set only when the flags masked with 0x70 equal 32. This happens when
            // r1.changed(onCloseButtonClicked) was true and i adds nothing in those bits.
            val closeChanged = if ((i1 and 0x70) == 32) 1 else 0
            var o = r1.rememberedValue()
            // The handler is rebuilt when that bit is set or nothing is remembered yet. Otherwise
            // the remembered IndexedHandler is reused.
            if (closeChanged != 0 || o === Composer.Empty) {
                o = IndexedHandler(2, onCloseButtonClicked)
                r1.updateRememberedValue(o)
            }
            val onClose = o as Function0<*>
            // Closes the replace group opened for the remembered close handler.
            r1.endGroup(false)
            val closeModifier = androidx.compose.foundation.b.c(modifier, false, null, null, onClose, 7)
            IconComposables.icon(
                ImageResources.drawable(R.drawable.ic_close, r1, 0),
                "Close Button",
                closeModifier,
                (r1.consume(PaletteLocals.palette) as ColorPalette).iconColor,
                r1,
                48,
                0
            )
            // Closes the row node, so the spacer, image, texts and button that follow are children
            // of the column.
            r1.endGroup(true)
            ComposeHelpers.spacer(r1, androidx.compose.foundation.layout.h.e(modifier, large))
            val imageAlignment = Alignments.Defaults.imageAlignment
            val imageModifier = ClipModifiers.clip(
                androidx.compose.foundation.layout.h.e(HorizontalAlignElement(imageAlignment), 130f),
                AppTheme.shapes(r1).cornerShape
            )
            // The illustration is clipped with the theme's corner shape and has no content
            // description.
            ImageComposables.image(
                ImageResources.drawable(R.drawable.illustration_popup_updateapp, r1, 0),
                null,
                imageModifier,
                null,
                ContentScales.Defaults.imageScale,
                0.0f,
                null,
                r1,
                24624,
                104
            )
            // Title, body and action each get their modifier from Spacer2.fullWidthAfter, with
            // 24f, 8f and 24f respectively.
            val titleModifier = Spacer2.fullWidthAfter(modifier, large, r1, modifier, 1.0f)
            TextBlock.text(
                StringResources.string(r1, R.string.recommended_update_prompt_title), titleModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                TextStyles.title(AppTheme.typography(r1), r1), r1, 48, 0, 65532
            )
            val small = 8f
            val bodyModifier = Spacer2.fullWidthAfter(modifier, small, r1, modifier, 1.0f)
            TextBlock.text(
                StringResources.string(r1, R.string.recommended_update_prompt_body), bodyModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                TextStyles.body(AppTheme.typography(r1), r1), r1, 48, 0, 65532
            )
            val actionModifier = Spacer2.fullWidthAfter(modifier, large, r1, modifier, 1.0f)
            // The flags are shifted left by nine and masked with 0x1c00, then ORed with 0x30. For
            // example, i1 = 20 gives 0x800 or 0x30, which is 0x830.
            MealButtonsKt.button(
                StringResources.string(r1, R.string.recommended_update_prompt_action),
                actionModifier,
                false,
                onActionPressed,
                r1,
                (i1 shl 9) and 0x1c00 or 0x30,
                4
            )
            ComposeHelpers.spacer(r1, androidx.compose.foundation.layout.h.e(modifier, small))
            // Closes the column node opened at the start of the body.
            r1.endGroup(true)
        }
        // Registers how to recompose this popup.
        val scope = r1.endRestartGroup()
        // The restarter captures the original flags i rather than i1, along with both callbacks.
        if (scope != null) {
            scope.updateBlock = UpdatePromptRestarter(i, onActionPressed, onCloseButtonClicked)
        }
    }
}
