package unnamed

import com.garvavia.ui.progress.ProgressViewModel
import com.garvavia.ui.progress.SeriesProgressEmitNavigation

class SeriesProgressAction(i: Int, o: Any, c: Class<*>, s: String, s1: String, i1: Int) : FunctionReferenceBase(i, o, c, s, s1, i1), Function0<Unit> {

    override fun invoke() {
        val viewModel = this.receiver as ProgressViewModel

        // Always the FLUIDS series, whatever screen this action is attached to.
        val seriesId = MeasurementSeries.FLUIDS.seriesId
        viewModel.openSeriesMeasurements(seriesId)

        val scope = ViewModelScopeKt.viewModelScope(viewModel)
        val navigation = SeriesProgressEmitNavigation(seriesId, viewModel, null)
        // Navigation is emitted on ioDispatcher within the view-model scope, after the series has
        // been opened.
        CoroutineRunner.launchWithDefaults(scope, viewModel.ioDispatcher, null, navigation, 2)
    }
}
