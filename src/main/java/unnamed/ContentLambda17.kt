/*
 * Draws a ScreenLayout.Scaffold titled from the current state, with content built from
 * ContentLambda15 around onAction. The state value must be a UiState whose data is DetailContent;
 * any other type throws ClassCastException.
 */
package unnamed

import androidx.compose.runtime.MutableState

class ContentLambda17(
    private val state: MutableState,
    private val onAction: ActionHandler,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed are 2 and composer.v() is true, it calls composer.A()
        // and builds nothing. For example, changed = 6 gives 6 and 3 = 2.
        if ((changed and 3) == 2 && composer.v()) {
            composer.A()
        } else {
            ScreenLayout.Scaffold(
                ((state.value as UiState<*>).data as DetailContent).title,
                null,
                null,
                false,
                false,
                ComposableLambdas.c(
                    272741853,
                    ContentLambda15(onAction = onAction),
                    composer,
                ),
                null,
                composer,
                196608,
                94
            )
        }
    }
}
