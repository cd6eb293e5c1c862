/*
 * Renders the access-code screen each time it is invoked with a Composer and an integer of flags.
 * It collects the view model's viewState() flow into one ViewState. It then calls
 * Scaffolds.scaffold with these pieces: a Modifier wrapped in AccessCodeSemantics, the theme's
 * background colour, fixed window insets, a title lambda and a body lambda. TitleLambda and
 * AccessCodeBody receive the same state object, so the title and the body read one snapshot per
 * pass. Only the body also gets viewModel and onAction.
 */
package unnamed

import androidx.compose.ui.Modifier

class AccessCodeContent(
    @JvmField val viewModel: AccessCodeViewModel,
    @JvmField val onAction: AccessCodeActions,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Only when the low two bits of the flags are binary 10 (for example 2 or 6) and
        // composer.v() returns true does composer.A() run instead of building the screen; flags 0,
        // 1 or 3 always build.
        if (((p2 as Number).toInt() and 3) == 2 && composer.v()) {
            composer.A()
        } else {
            val viewModel = this.viewModel
            val state = StateFactory.collectAsState(viewModel.viewState(), composer).value as ViewState<*>
            val modifier = Modifier
            composer.N(916038346)
            var semantics = composer.f()
            // AccessCodeSemantics(0) is created and passed to G() only when f() returns the
            // Composer.a.a object; otherwise the value from f() is used as is.
            if (semantics === Composer.a.a) {
                semantics = AccessCodeSemantics(0)
                composer.G(semantics)
            }
            composer.F()
            val semanticsModifier = SemanticsModifiers.semantics(semantics as Function1<*, *>, modifier, false)
            val insets = EmptyState.windowInsets(0, 0.0f, 0.0f, 14)
            val containerColor = (composer.z(ThemeLocals.localColors) as ThemeColors).background
            Scaffolds.scaffold(
                semanticsModifier,
                ComposableLambdas.rememberLambda(247814834, TitleLambda(1, state), composer),
                null,
                null,
                null,
                0,
                containerColor,
                0L,
                insets,
                ComposableLambdas.rememberLambda(-925929785, AccessCodeBody(viewModel, onAction, state), composer),
                composer,
                805306416,
                188,
            )
        }
        return Unit
    }
}
