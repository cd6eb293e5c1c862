package unnamed

import com.garvavia.ui.progress.ProgressViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class SeriesProgressAction(i: Int, o: Any, c: Class<*>, s: String, s1: String, i1: Int) : FunctionReferenceImpl(i, o, c, s, s1, i1), Function0<Any?> {

    override fun invoke() {
        val viewModel = this.receiver as ProgressViewModel

        // Always the FLUIDS series, whatever screen this action is attached to.
        val seriesId = MeasurementSeries.FLUIDS.seriesId
        viewModel.openSeriesMeasurements(seriesId)

        // Navigation is emitted within the view-model scope, after the series has been opened.
        viewModel.emitNavigation(seriesId)
    }
}
