/*
 * Composable slot lambda that draws a NumberStepper with the captured values, skipping its group
 * only when the low two bits of changed equal 2 and the composer is skipping.
 */
package unnamed

import androidx.compose.runtime.Composer

class ComposeSlotLambda(val focusManager: Int, val onClick: Int, val dateLog: Int, val dateFormat: String, val alternate: StepperStyle): (Composer, Int)->Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 != 2 || !composer.skipping) {
            NumberStepper(null, focusManager, onClick, dateLog, 1, dateFormat, false, alternate, composer, 0, 65)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
