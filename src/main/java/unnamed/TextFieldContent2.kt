/*
 * Lambda taking inner padding, a composer and change flags. It emits a column node whose modifier
 * applies the padding and ScrollSupport.verticalScroll with a remembered scroll state. Inside the
 * column it places an InputSection fed by fieldState's data and the current hint value. Text
 * changes reach onValueChange through a remembered TextChangeHandler that also holds the hint
 * state.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier

class TextFieldContent2(
    @JvmField val fieldState: ResourceState<InputScreenState>,
    onValueChange: Function1<in String, Unit>,
    @JvmField val hint: MutableUiState<String>,
) : TwoParamLambda<Any?, Any?, Any?, Any?> {
    @JvmField
    val onValueChange: Function1<String, Unit> = onValueChange as Function1<String, Unit>

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val innerPadding = p1 as PaddingValues
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // The padding's change is asked of the composer only when the caller left its bits (6)
        // zero; the body skips when the masked value is 18 and the composer is skipping.
        if (((if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed) and 0x13) == 18 &&
            composer.isSkipping()
        ) {
            composer.skipToGroupEnd()
        } else {
            val scrollModifier = ScrollSupport.verticalScroll(
                androidx.compose.foundation.layout.f.g(
                    androidx.compose.foundation.layout.f.e(Modifier.a.a, innerPadding)
                        .p(androidx.compose.foundation.layout.h.c),
                    24f,
                    32f,
                ),
                ScrollSupport.rememberScrollState(composer),
            )
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.Top, Alignments.Companion.Start, composer, 0)
            val keyHash = composer.getCompoundKeyHash()
            val localMap = composer.getCurrentLocalMap()
            val materialized = androidx.compose.ui.c.c(composer, scrollModifier)
            val constructor = UiNode.Companion.Constructor
            // A missing applier is reported through ComposeErrors.invalidApplier before any node
            // is started, and the following throw ends the call.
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
            NodeUpdater.set(composer, UiNode.Companion.SetMeasurePolicy, columnPolicy)
            NodeUpdater.set(composer, UiNode.Companion.SetLocalMap, localMap)
            val setKeyHash = UiNode.Companion.SetKeyHash
            // The key hash is rewritten when inserting or when the remembered slot no longer
            // matches it.
            if (composer.getInserting() || composer.rememberedValue() != keyHash) {
                LayoutNodeUpdates.setKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, UiNode.Companion.SetModifier, materialized)
            val inputState = fieldState.data
            val showsDetails = inputState.showsDetails
            val hintState = hint
            val currentHint = hintState.value
            composer.startReplaceGroup(755366442)
            val onChange = onValueChange
            val onChangeChanged = composer.changed(onChange)
            var handler = composer.rememberedValue()
            // The handler is rebuilt only when onValueChange changes; otherwise the remembered
            // handler, with the hint state it captured, is reused.
            if (onChangeChanged || handler === Composer.Companion.Empty) {
                handler = TextChangeHandler(onChange, 2, hintState)
                composer.updateRememberedValue(handler)
            }
            val onTextChange = handler as Function1<*, *>
            composer.endReplaceGroup()
            InputSectionKt.InputSection(showsDetails, inputState.details, currentHint, onTextChange, composer, 0)
            // endNode closes the column node opened by startReusableNode.
            composer.endNode()
        }
        return Unit
    }
}
