/*
 * Composable content that draws a progress button with a back icon. A click sends NavigateBack
 * into the view model's navigationEvents.
 */
package unnamed

import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationViewModel
import com.garvavia.login.mobileNumberLogin.NavigationEvent

class MobileNumberLoginScreen(@JvmField val owner: MobileNumberVerificationViewModel) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1696535042)
            val owner = this.owner
            val ownerChanged = composer.changedInstance(owner)
            var remembered = composer.rememberedValue()
            // The click callback is rebuilt only when a different view model instance arrives or
            // nothing has been remembered yet. Ordinary recompositions therefore keep the same
            // callback.
            if (ownerChanged || remembered === Composer.Empty) {
                // trySend does not suspend, and its result is ignored.
                remembered = { owner.navigationEvents.trySend(NavigationEvent.NavigateBack) }
                composer.updateRememberedValue(remembered)
            }
            val onBack = remembered as Function0<*>
            composer.endReplaceGroup()
            ProgressButtons.ProgressButton(
                onBack,
                null,
                false,
                NavigationIcons.backIconContent,
                composer,
                24576,
                14
            )
        }
        return Unit
    }
}
