package unnamed

import android.view.View
import androidx.lifecycle.Observer

/**
 * A pressed continue on the name step (id 2: the name page) shows the name error while the
 * names don't pass. Id 1: the biometric lock's host starts the app over once its patient logged out. Id 0: the activity graph's measurements, Google Fit's apart from the others,
 * go to its chart and list.
 */
class IndexedObserver(private val id: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (id == 0) {
            val graph = target as ActivityGraphFragment
            @Suppress("UNCHECKED_CAST")
            val records = value as List<RawMeasurement>
            val (fit, other) = records.partition { it.source == ActivitySource.GOOGLE_FIT.name }
            graph.fitSamples = ArrayList(fit)
            graph.otherSamples = ArrayList(other)
            graph.chartHelper?.setRecords(records)
            graph.refreshActivities()
        }
        if (id == 1 && value == true) {
            // The lock's "log in with password" has logged the patient out: the app starts over.
            val host = target as BiometricLoginHost
            host.startActivity(android.content.Intent(host, com.garvavia.activities.RootActivity::class.java)
                .setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        if (id == 2) {
            val page = target as SignUpNameFragment
            if (value == SignUpStep.NAME.positionInSignUpFlow && !page.viewModel.formValid) {
                page.nameErrorView.visibility = View.VISIBLE
            }
        }
    }
}
