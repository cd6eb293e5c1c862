/*
 * Content lambda for a phone form that renders MobileLoginFields from the current PhoneFormState.
 * It wires three callbacks to phoneViewModel's onCountryCodeChanged, onMobileNumberChanged and
 * onDateOfBirthChanged. A Boolean flag and a String message live in remembered slots, and while
 * the flag is true a confirmation dialog is built from them and the mobile number. PhoneEffect is
 * registered with both states and the navigator. Each remembered value is read with f() and stored
 * back with G(). It is rebuilt only when its check returns true or the slot still holds the
 * Composer.a.a marker.
 */
package unnamed

import androidx.compose.ui.Modifier

class PhoneNumberContent(
    @JvmField val formState: UiState<PhoneFormState>,
    @JvmField val phoneViewModel: PhoneInputViewModel,
    @JvmField val navigator: MR0
) : Function3<Any?, Any?, Any?, Any?> {

    override fun d(o: Any?, o1: Any?, o2: Any?): Any? {
        val p0 = o as KE1
        val p1 = o1 as Composer
        val p2 = (o2 as Number).toInt()
        // When neither the 2 nor the 4 bit of p2 is set, one is added from p1.M(p0): p2 = 0
        // becomes 4 if that returns true, else 2.
        val dirty = if ((p2 and 6) == 0) p2 or (if (p1.M(p0)) 4 else 2) else p2
        // Masking with 0x13 keeps the 1, 2 and 16 bits, and the body is skipped only when exactly
        // 2 and 16 remain and p1.v() is true. For example, p2 = 16 with p1.M false gives 18 and
        // skips, while p2 = 0 gives 2 or 4 and renders.
        if ((dirty and 0x13) == 18 && p1.v()) {
            p1.A()
        } else {
            val modifier = androidx.compose.foundation.layout.f.e(Modifier, p0)
            val formState = this.formState
            val state = formState.data
            val compositeKey = state.countryCode
            val animationOrigin = state.mobileNumber
            val currentRoute = state.dateOfBirth
            val manuallyExpanded = state.countries
            p1.N(589733976)
            val phoneViewModel = this.phoneViewModel
            val h = p1.l(phoneViewModel)
            var bodyToDrawLaterScope = p1.f()
            val empty = Composer.a.a
            if (h || bodyToDrawLaterScope === empty) {
                // Rebuilt when p1.l(phoneViewModel) returns true, so the reference stays bound to
                // the current view model; the two callbacks below follow the same rule.
                bodyToDrawLaterScope = StringCallbackReference(1, phoneViewModel, PhoneInputViewModel::class.java, "onCountryCodeChanged", "onCountryCodeChanged(Ljava/lang/String;)V", 0, 1)
                p1.G(bodyToDrawLaterScope)
            }
            val countryCodeChanged = bodyToDrawLaterScope as eW0
            p1.F()
            p1.N(589736185)
            val phoneViewModel2 = this.phoneViewModel
            val h2 = p1.l(phoneViewModel2)
            var restoreIfRunningScope = p1.f()
            if (h2 || restoreIfRunningScope === empty) {
                restoreIfRunningScope = TextCallbackReference(1, phoneViewModel2, PhoneInputViewModel::class.java, "onMobileNumberChanged", "onMobileNumberChanged(Ljava/lang/String;)V", 0, 2)
                p1.G(restoreIfRunningScope)
            }
            val mobileNumberChanged = restoreIfRunningScope as eW0
            p1.F()
            p1.N(589738424)
            val phoneViewModel3 = this.phoneViewModel
            val h3 = p1.l(phoneViewModel3)
            var cancellationHandler = p1.f()
            if (h3 || cancellationHandler === empty) {
                cancellationHandler = DateCallbackReference(1, phoneViewModel3, PhoneInputViewModel::class.java, "onDateOfBirthChanged", "onDateOfBirthChanged(Ljava/time/LocalDate;)V", 0, 1)
                p1.G(cancellationHandler)
            }
            val dateOfBirthChanged = cancellationHandler as eW0
            p1.F()
            MobileLoginFields.content(modifier, compositeKey, animationOrigin, currentRoute, manuallyExpanded, countryCodeChanged as Function1<*, *>, mobileNumberChanged as Function1<*, *>, dateOfBirthChanged as Function1<*, *>, p1, 0)
            p1.N(589741051)
            var function0 = p1.f()
            val policy = o9.q
            // Created only when the slot holds the marker, unlike the callbacks, so a changed view
            // model does not reset the flag; it starts as false and the message below starts as
            // "".
            if (function0 === empty) {
                function0 = I1.m(false, policy)
                p1.G(function0)
            }
            val mutableState = function0 as Ks1<Boolean>
            var function1 = ComposerUtils.rememberSlot(p1, 589743256)
            if (function1 === empty) {
                function1 = I1.m("", policy)
                p1.G(function1)
            }
            val mutableState2 = function1 as Ks1<String>
            p1.F()
            p1.N(589745339)
            val value = mutableState.value
            val phoneViewModel4 = this.phoneViewModel
            if (value) {
                val message = mutableState2.value
                // The dialog text fills the confirm_phone_number_message format with the form's
                // mobileNumber, while the remembered String becomes its message.
                val text = String.format(pJ0.h(p1, com.garvavia.diga.R.string.confirm_phone_number_message), formState.data.mobileNumber)
                val edit: Int? = com.garvavia.diga.R.string.edit
                val holder2 = ConfirmationDialogData(null, message, null, text, com.garvavia.diga.R.string.ok, edit, 279)
                p1.N(589766333)
                val coordinatesInParent3 = p1.l(phoneViewModel4)
                var dragPhase = p1.f()
                if (coordinatesInParent3 || dragPhase === empty) {
                    // Both the dismiss and confirm lambdas receive the flag state, alongside
                    // phoneViewModel.
                    dragPhase = DismissLambda(phoneViewModel4, mutableState, 1)

                    p1.G(dragPhase)
                }
                val dismiss = dragPhase as Function0<*>
                p1.F()
                p1.N(589760701)
                val composer6 = p1.l(phoneViewModel4)
                var anyPointerId = p1.f()
                if (composer6 || anyPointerId === empty) {
                    anyPointerId = ConfirmLambda(phoneViewModel4, 1, mutableState)

                    p1.G(anyPointerId)
                }
                val confirm = anyPointerId as Function0<*>
                p1.F()
                ConfirmationUi.show(holder2, dismiss, confirm, p1, 0)
            }
            p1.F()
            val effectKey = Unit
            p1.N(589772605)
            // Uses or rather than ||, so both p1.l calls run every time; PhoneEffect is rebuilt if
            // either returns true.
            val r3 = p1.l(phoneViewModel4) or p1.l(navigator)
            var startPhase = p1.f()
            if (r3 || startPhase === empty) {
                val navigator = this.navigator
                val phoneViewModel5 = this.phoneViewModel
                startPhase = PhoneEffect(phoneViewModel5, navigator, mutableState2, mutableState, null)
                p1.G(startPhase)
            }
            val effect = startPhase as Function2<*, *, *>
            p1.F()
            Uk0.d(p1, effect, effectKey)
        }
        return Unit
    }
}
