/*
 * Composable content for a scrollable text field: it builds the modifier chain and a remembered
 * layout-result provider, picks a scroll modifier from the field's orientation and cursor, then
 * hands the chain and the decoration content to AndroidViewWrapper.wrap. The previous selection
 * kept in scrollSettings is read and then overwritten on each pass, so the cursor follows
 * whichever selection edge moved.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.gestures.Orientation

class ScrollableLazyContainer(
    private val state: FieldState,
    private val visibilityControllerBoundary: TextStyle3,
    private val verticalToHorizontalRatio: Int,
    private val weight: Int,
    private val scrollSettings: FieldScrollerPosition,
    private val reduceFn: FieldValue,
    private val positionProvider: Provider2,
    private val modifier: Modifier,
    private val fallbackViewModel: Modifier,
    private val childProvider: Modifier,
    private val graphicsLayer: Modifier,
    private val labelResId: BoxConstraintsScopeImpl,
    private val intTransform: BringIntoViewSpecProvider,
    private val erasedCtor: Boolean,
    private val map: (Any?) -> Unit,
    private val implementationClassName: IntTransform,
    private val fullLineTransformation: Density,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        int_flag: Int,
    ) {
        // When the low two flag bits equal 2 and the composer is skipping, the whole group is
        // skipped.
        if (int_flag.and(0x3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val it_state = this.state
        var padding = androidx.compose.foundation.layout.h.g(Modifier, it_state.heightState.value.value, 0.0f, 2)
        padding = androidx.compose.ui.c.a(padding, PagingLayoutModifier(verticalToHorizontalRatio, weight, visibilityControllerBoundary))
        val stateChanged = composer.changed(it_state)
        var value = composer.rememberedValue()
        // The provider is rebuilt only when state is a different value or nothing is remembered
        // yet, so recompositions with the same state reuse it.
        if (stateChanged || value === Composer.Empty) {
            value = StateProviderLambda(0, it_state)
            composer.updateRememberedValue(value)
        }
        val layoutResultProvider = value as Function0<*>
        val orientation = scrollSettings.orientationState.value as Orientation

        // Follow the selection edge that moved since the last pass, otherwise its minimum.
        val selection = reduceFn.selection
        // The high 32 bits hold the start and the low 32 bits the end: previous 5..5 with current
        // 5..9 gives 9, current 3..9 gives 3, and an unchanged selection gives PackedRange.min of
        // it.
        var cursorOffset = (selection shr 32).toInt()
        val previousSelection = scrollSettings.previousSelection
        if (cursorOffset == (previousSelection shr 32).toInt()) {
            cursorOffset = (selection and 0xffffffffL).toInt()
            if (cursorOffset == (0xffffffffL and previousSelection).toInt()) {
                cursorOffset = PackedRange.min(selection)
            }
        }
        // This must follow the comparison above, or the next pass would compare against the wrong
        // selection.
        scrollSettings.previousSelection = reduceFn.selection
        val transformedText = TransformedTextFactory.create(positionProvider, reduceFn.text)
        val scrollModifier: Modifier = when (orientation) {
            Orientation.Vertical -> VerticalScrollModifier(scrollSettings, cursorOffset, transformedText, layoutResultProvider)
            Orientation.Horizontal -> HorizontalScrollModifier(scrollSettings, cursorOffset, transformedText, layoutResultProvider)
        }

        // The scroll modifier sits after the padded base and before modifier and
        // fallbackViewModel, and childProvider and graphicsLayer are chained last.
        val modifier2: Modifier = androidx.compose.ui.c.a(
            TextFieldModifiers.decorate(padding).then(scrollModifier).then(modifier).then(fallbackViewModel),
            MinSizeModifierFactory(visibilityControllerBoundary),
        ).then(childProvider).then(graphicsLayer)
        val modifier3 = androidx.compose.foundation.relocation.a.a(modifier2, labelResId)
        val layoutProvider = FieldDecorationContent(intTransform, it_state, erasedCtor, map, reduceFn, implementationClassName, fullLineTransformation, weight)
        AndroidViewWrapper.wrap(modifier3, ComposableLambdas.remember(-363167407, layoutProvider, composer), composer, 48)
    }
}
