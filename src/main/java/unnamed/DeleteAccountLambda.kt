/*
 * Composable content for the delete-account screen. It first decides from the change bits whether
 * the whole body can be skipped. If not, it emits one layout node with the outer padding plus
 * fixed insets. Inside that node it picks the success, error or default content from the type of
 * kind.kind. The error branch remembers a function reference to the view model's onAllRightClicked
 * in the composer's slot.
 */
package unnamed

import com.garvavia.deleteAccount.DeleteAccountViewModel
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Modifier

class DeleteAccountLambda(
    @JvmField val kind: StateValue<DeleteAccountState>,
    @JvmField val viewModel: DeleteAccountViewModel
) : Function3<Any?, Any?, Any?, Any?> {

    override fun d(o: Any?, o1: Any?, o2: Any?): Any? {
        val padding = o as KE1
        val composer = o1 as Composer
        val changed = (o2 as Number).toInt()
        // When the low bits (mask 6) of changed are unset, the padding's change state comes from
        // composer.M: 4 if it reports a change, 2 if not. For example, changed 0 with an unchanged
        // padding gives dirty 2.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.M(padding)) 4 else 2) else changed
        // The body is skipped only when dirty masked with 0x13 equals 18 and composer.v() is true.
        // For example, dirty 18 skips, while dirty 20 (padding changed) gives 16 and recomposes.
        if ((dirty and 0x13) == 18 && composer.v()) {
            composer.A()
        } else {
            val paddedModifier = androidx.compose.foundation.layout.f.e(Modifier.a.a, padding)
            val horizontalPadding = 24f
            // Insets are 24 on both sides, 32 on top and 0 at the bottom, applied inside the outer
            // padding.
            val modifier = androidx.compose.foundation.layout.f.j(paddedModifier, horizontalPadding, 32f, horizontalPadding, 0.0f, 8)
            val measurePolicy = QN.a(Arrangement.c, Alignment.a.m, composer, 0)
            val compositeKeyHash = composer.H()
            val localMap = composer.D()
            val materialized = androidx.compose.ui.c.c(composer, modifier)
            val factory = aR.a.b_3
            // A node can only be emitted when composer.x() is non-null; otherwise LF2.g() runs and
            // a NullPointerException is thrown.
            if (composer.x() == null) {
                LF2.g()
                throw NullPointerException()
            }
            composer.u()
            // When composer.o() is true a new node is created from factory; otherwise the existing
            // node is reused through composer.E().
            if (composer.o()) {
                composer.m(factory)
            } else {
                composer.E()
            }
            sy2.l(composer, aR.a.g_2, measurePolicy)
            sy2.l(composer, aR.a.f_2, localMap)
            val setCompositeKeyHash = aR.a.j
            // The key hash is written when inserting, or when the slot holds a different value
            // than compositeKeyHash.
            if (composer.o() || composer.f() != compositeKeyHash) {
                CompositeKeyHashSetter.d(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            sy2.l(composer, aR.a.d_3, materialized)
            val state = this.kind
            val status = state.kind
            val isSuccess = status is SuccessState
            val data = state.data
            // Each branch opens its own group with a distinct key, so switching between success,
            // error and default content replaces the group instead of reusing slots.
            if (isSuccess) {
                composer.N(-353019236)
                DeleteAccountScreen.DeleteAccountSuccessContent(data.details, composer, 0)
                composer.F()
            } else if (status is ErrorState) {
                composer.N(-353015929)
                composer.N(-353015341)
                val viewModel = this.viewModel
                val viewModelChanged = composer.l(viewModel)
                var action = composer.f()
                // The action reference is rebuilt only when viewModel changed or the slot holds
                // Composer.a.a. Otherwise the stored instance is passed to the error content again.
                if (viewModelChanged || action === Composer.a.a) {
                    // The reference has arity 0 and is bound to viewModel, so calling it invokes
                    // onAllRightClicked on that instance; composer.G stores it for the next
                    // recomposition.
                    action = ViewModelActionReference(
                        0, viewModel, DeleteAccountViewModel::class.java, "onAllRightClicked", "onAllRightClicked()V",
                        0
                    )
                    composer.G(action)
                }
                val reference = action as eW0
                composer.F()
                DeleteAccountScreen.DeleteAccountErrorContent(reference as Function0<Any?>, composer, 0)
                composer.F()
            } else {
                composer.N(-353013447)
                DeleteAccountScreen.DeleteAccountContent(data.details, composer, 0)
                composer.F()
            }
            composer.L()
        }
        return Unit
    }
}
