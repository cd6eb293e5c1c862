/*
 * Draws a data-summary screen. renderSummaryHeader puts its content inside AppTheme.appTheme as
 * one vertically scrolling column: a banner image, a title, a subtitle, and then the list from
 * renderSummaryItems between two spacers. renderSummaryItems emits a column on the theme surface
 * colour, clipped to appShapes.medium. That column holds one row per DataSummaryItem with the
 * item's resolved title and its value, and each row is followed by a spacer. Both functions open a
 * restart group and skip their body when no parameter changed and the composer is skipping. Both
 * also register a restart lambda that holds their arguments, so each can be recomposed on its own.
 */
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Modifier

/**
 * Parameters come in the order changed, composer, items, unlike renderSummaryHeader, which takes
 * composer and changed last.
 */
fun renderSummaryItems(changed: Int, composer: Composer, items: List<DataSummaryItem>) {
    val restartComposer = composer.startRestartGroup(38220589)
    // The items flag is 4 when a new list instance arrives and 2 otherwise; it is combined with
    // changed and masked by 3, and only a result of 2 allows skipping. The same list with changed
    // = 0 gives 2 and skips if the composer is skipping. A new list gives 4 & 3 = 0 and redraws.
    if ((((if (restartComposer.changedInstance(items)) 4 else 2) or changed) and 3) == 2 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        val companion = Modifier.a.a
        val fullWidth = androidx.compose.foundation.layout.h.d(companion, 1.0f)
        // A single spacing value of 16 feeds the section modifier chain and the spacer after each
        // row.
        val spacing = 16f
        // The chain is built inside out: the full-width base is clipped to appShapes.medium, given
        // the theme surface colour with a rectangle shape, and then wrapped twice more using the
        // spacing values.
        val sectionModifier = androidx.compose.foundation.layout.f.j(
            androidx.compose.foundation.layout.f.h(
                androidx.compose.foundation.a.b(
                    ClipModifiers.clip(androidx.compose.foundation.layout.f.h(fullWidth, spacing, 0.0f, 2), appShapes.medium),
                    (restartComposer.consume(AppTheme.localColors) as AppColors).surface,
                    RectangleShapes.rectangle
                ),
                spacing, 0.0f, 2
            ),
            0.0f, spacing, 0.0f, 4.0f, 5
        )
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.Companion.start, restartComposer, 0)
        val columnKeyHash = restartComposer.keyHash
        val columnLocals = restartComposer.currentLocalMap()
        val columnModifier = androidx.compose.ui.c.c(restartComposer, sectionModifier)
        val columnFactory = ComposeUiNode.Companion.nodeFactory
        // A node is created while the composer is inserting; on recomposition the existing node is
        // reused.
        restartComposer.startReusableNode()
        if (restartComposer.isInserting) {
            restartComposer.createNode(columnFactory)
        } else {
            restartComposer.useNode()
        }
        Updater.set(restartComposer, ComposeUiNode.Companion.setMeasurePolicy, columnPolicy)
        Updater.set(restartComposer, ComposeUiNode.Companion.setResolvedCompositionLocals, columnLocals)
        val columnHashSetter = ComposeUiNode.Companion.setCompositeKeyHash
        // The composite key hash is pushed to the node only on insertion or when it differs from
        // the remembered value.
        if (restartComposer.isInserting || restartComposer.rememberedValue() != columnKeyHash) {
            CompositeKeyHashSetter.update(columnKeyHash, restartComposer, columnKeyHash, columnHashSetter)
        }
        Updater.set(restartComposer, ComposeUiNode.Companion.setModifier, columnModifier)
        // Groups the per-item rows so their count can differ from one composition to the next.
        restartComposer.startReplaceableGroup(-423328992)
        for (item in items) {
            val rowWidth = androidx.compose.foundation.layout.h.d(companion, 1.0f)
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.Companion.top, restartComposer, 0)
            val rowKeyHash = restartComposer.keyHash
            val rowLocals = restartComposer.currentLocalMap()
            val rowModifier = androidx.compose.ui.c.c(restartComposer, rowWidth)
            val rowFactory = ComposeUiNode.Companion.nodeFactory
            restartComposer.startReusableNode()
            if (restartComposer.isInserting) {
                restartComposer.createNode(rowFactory)
            } else {
                restartComposer.useNode()
            }
            Updater.set(restartComposer, ComposeUiNode.Companion.setMeasurePolicy, rowPolicy)
            Updater.set(restartComposer, ComposeUiNode.Companion.setResolvedCompositionLocals, rowLocals)
            val rowHashSetter = ComposeUiNode.Companion.setCompositeKeyHash
            if (restartComposer.isInserting || restartComposer.rememberedValue() != rowKeyHash) {
                CompositeKeyHashSetter.update(rowKeyHash, restartComposer, rowKeyHash, rowHashSetter)
            }
            Updater.set(restartComposer, ComposeUiNode.Companion.setModifier, rowModifier)
            val label = StringResources.stringResource(restartComposer, item.title)
            val typographyLocal = Typographies.localTypography
            val labelStyle = TextStyles.bodyLarge(restartComposer.consume(typographyLocal) as Typography, restartComposer)
            // The label gets RowScopeModifiers.weight 1.0 while the value text gets no modifier.
            Texts.text(label, RowScopeModifiers.weight(companion, 1.0f), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle, restartComposer, 0, 0, 65532)
            // A null value is drawn as an empty string; the text is not skipped.
            val value = item.value ?: ""
            Texts.text(value, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyles.bodyMedium(restartComposer.consume(typographyLocal) as Typography, restartComposer), restartComposer, 0, 0, 65534)
            // end(true) closes the row node opened by startReusableNode above.
            restartComposer.end(true)
            // A spacer follows every row, including the last, so the column ends with one.
            Spacers.spacer(restartComposer, androidx.compose.foundation.layout.h.e(companion, spacing))
        }
        // end(false) closes the replaceable group and then end(true) closes the column node. This
        // order matches how they were opened.
        restartComposer.end(false)
        restartComposer.end(true)
    }
    // When a scope is returned, its block re-runs this function with the same changed flags and
    // items.
    val scopeUpdate = restartComposer.endRestartGroup()
    if (scopeUpdate != null) {
        scopeUpdate.block = IndexedRestartLambda(changed, 3, items)
    }
}

fun renderSummaryHeader(
    bannerRes: Int,
    header: String,
    subtitleRes: Int,
    summaryItems: List<DataSummaryItem>,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(-2080207348)
    // Each parameter adds either an unchanged bit (2, 16, 128, 1024) or a changed bit (4, 32, 256,
    // 2048). Mask 0x493 keeps the values 1, 2, 16, 128 and 1024, so the result equals 1170 =
    // 2+16+128+1024 only when all four parameters are unchanged and the value 1 is clear. If only
    // header changes, 32 replaces 16, the masked value becomes 1154 and the content recomposes.
    if ((((if (restartComposer.changed(bannerRes)) 4 else 2) or changed or (if (restartComposer.changed(header)) 32 else 16) or
                (if (restartComposer.changed(subtitleRes)) 256 else 128) or (if (restartComposer.changedInstance(summaryItems)) 2048 else 1024)) and 0x493)
        == 1170 && restartComposer.skipping
    ) {
        restartComposer.skipToGroupEnd()
    } else {
        // Everything below runs as the theme's content lambda and checks its own skip condition on
        // the low two bits of p2.
        AppTheme.appTheme(ComposableLambdas.composableLambda(-367833821, object : Function2<Any?, Any?, Any?> {
            override fun invoke(p1: Any?, p2: Any?): Any? {
                val contentComposer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && contentComposer.skipping) {
                    contentComposer.skipToGroupEnd()
                } else {
                    val companion = Modifier.a.a
                    contentComposer.startReplaceableGroup(-869274972)
                    var remembered = contentComposer.rememberedValue()
                    // The semantics block has no keys, so it is created on the first composition
                    // and reused afterwards.
                    if (remembered === Composer.Companion.Empty) {
                        remembered = SemanticsBlock(2)
                        contentComposer.updateRememberedValue(remembered)
                    }
                    val semantics = remembered as Function1<*, *>
                    contentComposer.endReplaceableGroup()
                    // The scroll state comes from rememberScrollState, so the scroll position is
                    // kept when this lambda recomposes.
                    val screenModifier = ScrollModifiers.verticalScroll(
                        androidx.compose.foundation.a.b(
                            SemanticsModifiers.semantics(semantics, companion, false),
                            (contentComposer.consume(AppTheme.localColors) as AppColors).background,
                            RectangleShapes.rectangle
                        ).p(androidx.compose.foundation.layout.h.c),
                        ScrollModifiers.rememberScrollState(contentComposer)
                    )
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.Companion.start, contentComposer, 0)
                    val keyHash = contentComposer.compoundKeyHash()
                    val locals = contentComposer.currentCompositionLocalMap()
                    val columnModifier = androidx.compose.ui.c.c(contentComposer, screenModifier)
                    val nodeFactory = ComposeUiNode.Companion.nodeFactory
                    // A null applier is reported through ComposeRuntimeErrors.invalidApplier
                    // before any node is emitted.
                    if (contentComposer.applier() == null) {
                        ComposeRuntimeErrors.invalidApplier()
                    }
                    contentComposer.startReusableNode()
                    if (contentComposer.inserting()) {
                        contentComposer.createNode(nodeFactory)
                    } else {
                        contentComposer.useNode()
                    }
                    Updater.set(contentComposer, ComposeUiNode.Companion.setMeasurePolicy, columnPolicy)
                    Updater.set(contentComposer, ComposeUiNode.Companion.setResolvedCompositionLocals, locals)
                    val hashSetter = ComposeUiNode.Companion.setCompositeKeyHash
                    if (contentComposer.inserting() || contentComposer.rememberedValue() != keyHash) {
                        CompositeKeyHashSetter.updateHash(keyHash, contentComposer, keyHash, hashSetter)
                    }
                    Updater.set(contentComposer, ComposeUiNode.Companion.setModifier, columnModifier)
                    val imageModifier = androidx.compose.ui.platform.e.a(
                        androidx.compose.foundation.layout.h.d(companion, 1.0f),
                        "submissionBannerImage"
                    )
                    // The banner is drawn from bannerRes and scaled with ContentScale.Fit.
                    Images.image(
                        PainterResources.painterResource(bannerRes, contentComposer, 0), null, imageModifier, null,
                        ContentScale.Companion.Fit, 0.0f, null, contentComposer, 25008, 104
                    )
                    // 24 is passed before the title and as the spacer on each side of the list.
                    // horizontalPadding 16 is passed with both the title and the subtitle, and 8
                    // comes before the subtitle.
                    val sectionSpacing = 24f
                    val titleBase = ColumnSpacing.spacedFullWidth(companion, sectionSpacing, contentComposer, companion, 1.0f)
                    val horizontalPadding = 16f
                    val titleModifier = androidx.compose.ui.platform.e.a(
                        androidx.compose.foundation.layout.f.h(titleBase, horizontalPadding, 0.0f, 2),
                        "submissionTitle"
                    )
                    val titleStyle = TextStyles.titleLarge(ThemeAccess.typography(contentComposer), contentComposer)
                    val centered = TextAlignment(3)
                    // header is shown as given, while the subtitle text is looked up from
                    // subtitleRes.
                    Texts.text(header, titleModifier, 0L, 0L, 0L, centered, 0L, 0, false, 0, 0, titleStyle, contentComposer, 48, 0, 65020)
                    val subtitleModifier = androidx.compose.ui.platform.e.a(
                        androidx.compose.foundation.layout.f.h(
                            ColumnSpacing.spacedFullWidth(companion, 8.0f, contentComposer, companion, 1.0f),
                            horizontalPadding, 0.0f, 2
                        ),
                        "submissionSubtitle"
                    )
                    val subtitle = StringResources.stringResource(contentComposer, subtitleRes)
                    val subtitleStyle = TextStyles.bodyMedium(ThemeAccess.typography(contentComposer), contentComposer)
                    Texts.text(subtitle, subtitleModifier, 0L, 0L, 0L, TextAlignment(3), 0L, 0, false, 0, 0, subtitleStyle, contentComposer, 48, 0, 65020)
                    Spacers.spacer(contentComposer, androidx.compose.foundation.layout.h.e(companion, sectionSpacing))
                    // Passing changed = 0 leaves the skip decision to renderSummaryItems' own
                    // instance check on summaryItems.
                    renderSummaryItems(0, contentComposer, summaryItems)
                    Spacers.spacer(contentComposer, androidx.compose.foundation.layout.h.e(companion, sectionSpacing))
                    // endNode closes the column opened by startReusableNode above.
                    contentComposer.endNode()
                }
                return Unit
            }
        }, restartComposer), restartComposer, 6)
    }
    // The restart lambda captures all five arguments, so a restart redraws with the same banner,
    // header, subtitle and items.
    val scopeUpdate = restartComposer.endRestartGroup()
    if (scopeUpdate != null) {
        scopeUpdate.block = SummaryHeaderRestartLambda(bannerRes, header, subtitleRes, summaryItems, changed)
    }
}
