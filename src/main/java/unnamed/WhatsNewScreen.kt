/*
 * Composes a what's-new page as a column holding an upper-cased header, a group title, a weighted
 * lazy list of features, a primary action button and trailing space. The column node is built by
 * hand. It is created when inserting and reused otherwise, then its measure policy, composition
 * locals, key hash and modifier are set before the children are emitted. The restart block reruns
 * the function with the same callback.
 */
package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import com.garvavia.diga.R
import java.util.Locale

object WhatsNewScreen {
    fun WhatsNewContent(onActionPressed: Function0<Unit>, composer: Composer, changed: Int) {
        val composerImpl = composer.startRestartGroup(38953109)
        // The first two slots are checked with a null argument; the third reports the callback as
        // changed (256) or unchanged (128).
        val dirty = (if (composerImpl.changed(null)) 4 else 2) or changed or
            (if (composerImpl.changedInstance(null)) 32 else 16) or
            (if (composerImpl.changedInstance(onActionPressed)) 256 else 128)

        // Content is emitted unless all three slots read as unchanged (2 + 16 + 128 = 146 under
        // mask 147) and the composer can skip.
        if ((dirty and 147) != 146 || !composerImpl.skipping()) {
            val modifier = Modifier
            val columnModifier = androidx.compose.foundation.layout.f.h(
                androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.h.s(modifier),
                    ThemeValues.colors(composerImpl).background,
                    BasicShapes.rectangle
                ),
                16f, 0.0f, 2
            )

            val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.Companion.start, composerImpl, 0)
            val keyHash = composerImpl.compoundKeyHash

            val localMap = composerImpl.currentCompositionLocalMap()
            val materialized = androidx.compose.ui.c.c(composerImpl, columnModifier)
            val nodeFactory = ComposeNode.Companion.nodeFactory
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, ComposeNode.Companion.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composerImpl, ComposeNode.Companion.setLocalMap, localMap)
            val setKeyHash = ComposeNode.Companion.setKeyHash
            // The key hash is written only for a new node or when the remembered value differs
            // from the current hash.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                KeyHashHelper.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            NodeUpdater.set(composerImpl, ComposeNode.Companion.setModifier, materialized)
            val modifier1 = androidx.compose.ui.platform.e.a(SpacerHelpers.spacedFullWidth(modifier, 32f, composerImpl, modifier, 1.0f), "header")
            // Upper-casing with Locale.ROOT keeps the casing rules the same whatever the device
            // locale.
            val headerText = StringResources.get(composerImpl, R.string.whats_new_features).uppercase(Locale.ROOT)
            val headerStyle = TextStyles.header(ThemeValues.typography(composerImpl), composerImpl)
            TextFieldComposable.render(headerText, modifier1, (composerImpl.consume(AppTheme.localColors) as AppColors).text4, 0L, 0L, null, 0L, 0, false, 0, 0, headerStyle, composerImpl, 48, 0, 65528)
            // The title text is null, and dirty and 14 passes the first slot's bits along.
            TextFieldComposable.render(
                null,
                androidx.compose.ui.platform.e.a(androidx.compose.foundation.layout.h.d(modifier, 1.0f), "group_title"),
                0L, 0L, 0L, null, 0L, 0, false, 0, 0, TextStyles.groupTitle(ThemeValues.typography(composerImpl), composerImpl), composerImpl, dirty and 14 or 48, 0, 65532
            )
            // The weight must be positive; it is then capped at Float.MAX_VALUE.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            val layoutWeightElement0 = LayoutWeightElement(Ranges.coerceAtMost(1.0f, Float.MAX_VALUE), false)
            val verticalPadding = 24f
            val contentPadding = androidx.compose.foundation.layout.f.b(0.0f, verticalPadding, 0.0f, verticalPadding, 5)
            val itemSpacing = Arrangements.spacedBy(20f)
            composerImpl.startReplaceGroup(-533933554)
            val shouldUpdate = composerImpl.changedInstance(null)
            var value3 = composerImpl.rememberedValue()
            // The list content is remembered. It is rebuilt only when the null instance check
            // reports a change or when nothing has been remembered yet.
            if (shouldUpdate || value3 === Composer.Companion.empty) {
                value3 = FeatureListContent(0)
                composerImpl.updateRememberedValue(value3)
            }
            val listContent = value3 as Function1<*, *>
            // Closes the replace group opened before the remembered list content.
            composerImpl.end(false)

            LazyLists.column(layoutWeightElement0, null, contentPadding, itemSpacing, null, null, false, listContent, composerImpl, 0x6180, 0xea)
            val modifier3 = androidx.compose.ui.platform.e.a(androidx.compose.foundation.layout.h.d(modifier, 1.0f), "confirm_button")
            // Shifting dirty left by 3 moves the callback's 128/256 bits to 1024/2048, which the
            // 7168 mask keeps for the button's fourth argument.
            Buttons.primary(StringResources.get(composerImpl, R.string.whats_new_action), modifier3, false, onActionPressed, composerImpl, (dirty shl 3) and 7168 or 48, 4)
            // The spacer reuses the same 24 value as verticalPadding.
            Spacers.spacer(composerImpl, androidx.compose.foundation.layout.h.e(modifier, verticalPadding))
            // Closes the column node started with startReusableNode.
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
        }

        val endRestartGroup2 = composerImpl.endRestartGroup()
        if (endRestartGroup2 != null) {
            // A rerun gets the original changed bits and the same callback.
            endRestartGroup2.block = RestartBlock(changed, 1, onActionPressed)
        }
    }
}
