/*
 * Composable body for the delete-account top bar. It reads titleRes from the current uiState and
 * draws TopBars.BackTopBar with that title and a back action bound to viewModel.onBackPressed. The
 * bound reference is kept in the composer's remembered slot between recompositions. When (changed
 * and 3) equals 2 and composer.v() is true, composer.A() is called and no top bar is drawn.
 */
package unnamed

import com.garvavia.deleteAccount.DeleteAccountViewModel
import kotlin.reflect.KFunction0

class DeleteAccountContent(
    private val uiState: StateValue<DeleteAccountState>,
    private val viewModel: DeleteAccountViewModel,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2 && composer.v()) {
            composer.A()
        } else {
            val title = uiState.value.titleRes

            // Ссылка на onBackPressed запоминается, пока не изменится viewModel.
            composer.N(-353045329)
            val viewModelChanged = composer.l(viewModel)
            var remembered = composer.f()
            // The reference is rebuilt when viewModel changed or the slot still holds Composer.a.a;
            // otherwise the stored one is reused.
            if (viewModelChanged || remembered === Composer.a.a) {
                remembered =
                    OnBackPressedReference(
                        0,
                        viewModel,
                        DeleteAccountViewModel::class.java,
                        "onBackPressed",
                        "onBackPressed()V",
                        0,
                        0,
                    )
                composer.G(remembered)
            }
            // The cast holds because this slot is written only with the OnBackPressedReference
            // built above.
            val onBack = remembered as KFunction0<Unit>
            composer.F()

            TopBars.BackTopBar(null, false, title, 0L, onBack, composer, 0, 11)
        }
    }
}
