/*
 * No-argument callback that chooses its work by the kind code set at construction.
 */
package unnamed;

import com.garvavia.activities.MeasurementActivity;
import kotlin.jvm.functions.Function0;

public final class SupplierAdapter implements Function0 {
    public final int kind;
    public final Object target;

    @Override
    public final Object produce() {
        switch (this.kind) {
            case 0:
                // Kind 0 returns what b gives for LOGGING_ROUTE, read as a string, or an empty
                // string when that is null.
                String route = (String) ((LogMoodViewModel) this.target).savedStateHandle.b("LOGGING_ROUTE");
                return route == null ? "" : route;
            default:
                MeasurementActivity measurementActivity = (MeasurementActivity) this.target;
                MeasurementViewModel viewModel = measurementActivity.viewModel;
                JobScopeCloser viewModelScope = ViewModelScopes.scopeOf(viewModel);
                MeasurementLoadJob loadJob = new MeasurementLoadJob(viewModel, null);
                // Any other kind launches a measurement load job in the view model's scope and
                // returns null without waiting for the job.
                ResponseMapper.launch(viewModelScope, viewModel.coroutineScope, null, loadJob, 2);
                return null;
        }
    }

    public SupplierAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
