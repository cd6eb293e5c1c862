/*
 * Callback that reports to the activity that it is fully drawn.
 */
package unnamed

import androidx.activity.ComponentActivity

class ReportFullyDrawnAction(val reporter: ComponentActivity) : () -> Unit {


    override fun invoke() {
        this.reporter.reportFullyDrawn()
    }

}
