/*
 * Item content for a lazy list that draws the element of meals at the given index. It first
 * derives the changed flags for the item scope and the index, and returns early when those flags
 * allow it and the composer is skipping. Otherwise it builds a modifier chain from the theme's
 * neutral background and a 12-radius rounded shape. It remembers a SaveMealLogAction keyed on the
 * callback, the meal and the index, feeds that action into the modifiers, and emits a row-measured
 * node holding a photo placeholder, the meal log view and a right-arrow image.
 */
package unnamed

import androidx.compose.ui.Modifier
import com.garvavia.common.meal.model.UpdateMealLog

class MealLogItem(
    val meals: List<UpdateMealLog>,
    val onMealClick: (Int, UpdateMealLog) -> Unit
) : Function4Action {

    override fun invoke(
        tz: LazyItemScope?,
        index: Int?,
        composer: Composer?,
        changed: Int?
    ): Unit {

        var changed = changed

        // Each argument arrives nullable, and each cast throws if a null is passed in.
        val tz: LazyItemScope = tz as LazyItemScope
        val i: Int = index as Int
        val composer: Composer = composer as Composer
        val i2: Int = changed as Int

        var realChanged: Int = i2
        // When the mask-6 bits are zero, the state of tz is unknown, so the composer is asked: 4
        // is added if tz changed and 2 if it did not.
        if ((i2 and 6) == 0) {
            realChanged = realChanged or
                    if (composer.changed(tz)) 4
                    else 2

            changed = realChanged as Int
        }
        // The index gets the same treatment in the mask-48 bits, adding 32 if it changed and 16 if
        // it did not.
        if ((i2 and 48) == 0) {
            realChanged = changed as Int
            changed = realChanged or
                    if (composer.changed(i)) 32
                    else 16
        }
        // Mask 147 tests only bits 1, 2, 16 and 128, so 146 (128 + 16 + 2) skips. Any value with
        // bit 1 set, or with 2, 16 or 128 clear, runs the body.
        if (((changed as Int) and 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        val dirty: Int = changed as Int
        // An index outside meals makes get throw.
        val updateMealLog: UpdateMealLog = meals.get(i) as UpdateMealLog
        // Opens a group that the endReplaceableGroup at the end of the method must close, so every
        // path past the early return has to reach it.
        composer.startReplaceableGroup(1724365861)
        val paddedModifier = androidx.compose.foundation.layout.f.j(
            Modifier.Companion,
            0.0f,
            8f,
            0.0f,
            0.0f,
            13
        )
        val neutralBackground = ThemeColorAccessors.getNeutralBackground(
            composer.consume(ThemeLocals.LocalColors) as ThemeColors
        )
        val cornerRadius = 12f
        val background = androidx.compose.foundation.a.b(
            paddedModifier,
            neutralBackground,
            RoundedCornerShapes.create(cornerRadius)
        )
        val clipped = ClipModifiers.clip(
            background,
            RoundedCornerShapes.create(cornerRadius)
        )
        val sizedModifier = androidx.compose.foundation.layout.h.e(clipped, 96f)

        // Remembered click handler, recreated when the callback, the meal log or the index changes
        composer.startReplaceableGroup(1025466467)
        val onMealClick = this.onMealClick
        // The non-short-circuit or makes both composer checks run every time.
        val invalid = composer.changed(onMealClick) or composer.changedInstance(updateMealLog)
        // Worked cases for the index bits: if dirty and 0x70 is 0x20, the index counts as changed
        // without asking the composer; if it is 0x10, the index counts as unchanged; if it is 0,
        // xor gives 48, which is above 32, so composer.changed(i) decides.
        val clickInvalid =
            (((dirty and 0x70) xor 0x30) > 32 && composer.changed(i) || (dirty and 0x30) == 32) or invalid
        var onClick = composer.rememberedValue()
        // Composer.Companion.Empty marks a slot that has never been filled, so the action is also
        // created on first composition.
        if (clickInvalid || onClick === Composer.Companion.Empty) {
            onClick = SaveMealLogAction(onMealClick, updateMealLog, i)
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceableGroup()

        val modifier = androidx.compose.foundation.b.c(
            sizedModifier,
            false,
            null,
            null,
            onClick as () -> Unit,
            7
        )

        val endPadding = 16f
        val modifierPadding = androidx.compose.foundation.layout.f.j(
            modifier,
            0.0f,
            0.0f,
            endPadding,
            0.0f,
            11
        )
        val rowModifier = androidx.compose.foundation.layout.h.d(modifierPadding, 1.0f)

        val measurePolicy = RowKt.rowMeasurePolicy(
            Arrangement.spacedBy(endPadding, Alignment.Companion.m),
            Alignment.Companion.k,
            composer,
            54
        )

        val compoundKeyHash = composer.getCompoundKeyHash()

        val compositionLocalMap = composer.getCurrentCompositionLocalMap()

        val modifierNode = androidx.compose.ui.c.c(composer, rowModifier)

        val measureBlocks = ComposeUiNode.Companion.Constructor

        // A node cannot be emitted without an applier, so this path reports the problem and then
        // throws.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // On insertion a new node is made with the constructor; otherwise the existing node is
        // reused. Either way, the endNode call further down closes it.
        if (composer.getInserting()) {
            composer.createNode(measureBlocks)
        } else {
            composer.useNode()
        }
        NodeUpdates.set(
            composer,
            ComposeUiNode.Companion.SetMeasurePolicy,
            measurePolicy
        )
        NodeUpdates.set(
            composer,
            ComposeUiNode.Companion.SetResolvedCompositionLocals,
            compositionLocalMap
        )
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        // The composite key hash is written only when inserting or when the remembered value
        // differs from the current hash.
        if (composer.getInserting() || composer.rememberedValue() != compoundKeyHash) {
            ComposerUtils.apply(
                compoundKeyHash,
                composer,
                compoundKeyHash,
                setCompositeKeyHash
            )
        }
        NodeUpdates.set(
            composer,
            ComposeUiNode.Companion.SetModifier,
            modifierNode
        )
        MealLogViews.showMealPhotoPlaceholder(
            updateMealLog.imageUrl,
            composer,
            0
        )
        MealLogViews.showMealLogItem(updateMealLog, composer, 70)
        // The arrow image is given no content description.
        ImageKt.Image(
            PainterResources.painterResource(
                com.garvavia.diga.R.drawable.arrow_right,
                composer,
                0
            ),
            null,
            null,
            Alignment.Companion.f,
            null,
            0.0f,
            null,
            composer,
            3120,
            116
        )
        composer.endNode()
        composer.endReplaceableGroup()
    }
}
