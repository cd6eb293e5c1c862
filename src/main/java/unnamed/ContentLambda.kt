/*
 * Supplies one of two composable bodies, chosen by kind. Kind 0 shows a text button with the
 * try-again string and runs content as its click action. Any other value shows a themed dialog for
 * a doctor report fragment, followed by a primary send button. Both branches skip the whole group
 * when the low two bits of changed equal 2 and the composer reports skipping.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.feature.doctor_report.DoctorReportFragment

class ContentLambda(
    val kind: Int,
    val content: Any
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val onClick = content as () -> Unit
                    val text = StringResources.stringResource(composer, R.string.common_try_again)
                    TextButton(null, null, null, text, 0, false, 0L, null, onClick, composer, 0, 247)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val doctorReportFragment = content as DoctorReportFragment
                    ThemedDialogContent(
                        false,
                        ComposableLambdas.composableLambda(-1982056848, ReportDialogBody(1, doctorReportFragment), composer),
                        composer,
                        48
                    )
                    composer.startReplaceGroup(1514732073)
                    val fragmentChanged = composer.changed(doctorReportFragment)
                    // The send action is remembered in the composition and rebuilt only when the
                    // fragment instance changes or nothing was stored yet, so recompositions with
                    // the same fragment pass the same action to PrimaryButton.
                    var remembered = composer.rememberedValue()
                    if (fragmentChanged || remembered === Composer.Companion.EMPTY) {
                        remembered = SendReportAction(0, doctorReportFragment)
                        composer.updateRememberedValue(remembered)
                    }
                    val onSend = remembered as () -> Unit
                    composer.endReplaceGroup()
                    PrimaryButton(onSend, null, null, null, null, composer, 0, 253)
                }
            }
        }
    }
}
