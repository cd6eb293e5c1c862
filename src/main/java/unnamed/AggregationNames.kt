package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.garvavia.ui.activitiesUi.AggregationFragment

/** The period strip's observer of the chosen period: that option highlighted and kept as the strip's own. */
class ViewModelObserver(private val fragment: AggregationFragment) : Observer<AggregationType> {
    override fun onChanged(value: AggregationType) {
        when (value) {
            AggregationType.DAILY -> fragment.showDailySelected()
            AggregationType.WEEKLY -> fragment.showWeeklySelected()
            AggregationType.MONTHLY -> fragment.showMonthlySelected()
        }
        fragment.selectedPeriod = value
    }
}

/** The period strip's observer of its view model's data; kind 0: whether the monthly option shows. */
class ViewModelEventObserver(private val kind: Int, private val fragment: AggregationFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        when (kind) {
            0 -> fragment.monthlyLayout.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
