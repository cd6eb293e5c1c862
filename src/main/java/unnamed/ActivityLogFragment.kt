package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.garvavia.diga.R

/**
 * The new activity log MeasurementActivity opens for the duration series without an activity: the
 * patient chooses the activity (a subtype of the series), and its log (ActivityEditFragment) opens
 * in its place with the same arguments and that activity.
 */
class ActivityLogFragment : BaseFragment() {
    val viewModel: DurationLogViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            val activities = viewModel.unitRepository.getSubTypes(MeasurementSeries.DURATION.seriesId.toLong())
            setContent {
                Column(Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
                    Text(stringResource(R.string.activity))
                    activities.forEach { activity ->
                        OutlinedButton(
                            onClick = { openLogOf(activity) },
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp).testTag("activity_${activity.id}"),
                        ) { Text(activity.name) }
                    }
                }
            }
        }

    /** The chosen activity's log replaces this screen. */
    fun openLogOf(activity: SubType) {
        val log = ActivityEditFragment()
        log.arguments = Bundle(arguments ?: Bundle()).apply { putInt("metadataActivityId", activity.id.toInt()) }
        parentFragmentManager.beginTransaction().replace(id, log).commit()
    }
}
