/*
 * Composable content lambda that renders a text field through I42.a_4. It supplies the current
 * text, three remembered callbacks, and composable icon and trailing slots. Each callback is
 * cached in the composer and rebuilt only when the inputs it captures change, so recomposition
 * reuses the same instances.
 */
package unnamed

class TextFieldContent(
    @JvmField val inputStyle: IconProvider,
    @JvmField val textState: Ks1<String>,
    @JvmField val onTextChanged: Function1<String, zx2>,
    @JvmField val controller: Rf2,
    @JvmField val enabled: Boolean,
    @JvmField val iconRes: Int?,
    @JvmField val onTrailingClick: Function0<zx2>
) : Function2<Any?, Any?, Any?> {

    override fun p(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        // The same Compose skip check applies here: flags equal to 2 in the low bits, together
        // with composer.v(), skip emitting the field.
        if (((o1 as Number).toInt() and 3) == 2 && composer.v()) {
            composer.A()
        } else {
            val field = I42.a_4
            val textState = this.textState
            val value = textState.value
            composer.N(1072223623)
            val inputStyle = this.inputStyle
            // The non-short-circuit or runs every change check, so each compared input is checked
            // on every composition.
            val styleChanged = composer.l(inputStyle) or composer.M(textState)
            val onTextChanged = this.onTextChanged
            val changed = styleChanged or composer.M(onTextChanged) or composer.M(androidx.compose.foundation.layout.c.a_4)
            var remembered = composer.f()
            val empty = Composer.a.a
            // Recreate the remembered callbacks only when their inputs changed.
            if (changed || remembered === empty) {
                remembered = TextChangeHandler(inputStyle, onTextChanged, textState)
                composer.G(remembered)
            }
            val onValueChange = remembered as Function1<*, *>
            composer.F()
            composer.N(1072245931)
            val controller = this.controller
            val controllerChanged = composer.M(controller)
            var rememberedAction = composer.f()
            // ControllerAction depends only on controller, so a new controller is the only thing
            // that rebuilds it.
            if (controllerChanged || rememberedAction === empty) {
                rememberedAction = ControllerAction(2, controller)
                composer.G(rememberedAction)
            }
            val controllerAction = rememberedAction as Function1<*, *>
            // The default action captures nothing, so it is created once when its slot is empty
            // and then reused.
            var rememberedDefault = U5.b(composer, 1072252267)
            if (rememberedDefault === empty) {
                rememberedDefault = DefaultFieldLambda()
                composer.G(rememberedDefault)
            }
            val defaultAction = rememberedDefault as Function1<*, *>
            composer.F()
            val icon = ComposableLambdas.c(-672699754, IconContent(1, iconRes), composer)
            val placeholder = tQ.a_4
            // The trailing slot captures textState and onTextChanged as well as onTrailingClick.
            val trailing = ComposableLambdas.c(2110735896, TrailingContent(textState, onTextChanged, onTrailingClick), composer)
            field.a(value, onValueChange, controllerAction, defaultAction, null, enabled, icon, placeholder, trailing, null, composer, 918580224)
        }
        return zx2.a
    }
}
