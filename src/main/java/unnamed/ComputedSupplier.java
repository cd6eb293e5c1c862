/*
 * One Function0 whose caseId picks the action on target. Cases 0 and 3 send a dismiss event or
 * trigger a save, case 1 forwards to another Function0, and cases 2 and 4 read the LOGGING_ROUTE
 * entry from a saved state handle. Action cases return zx2.a, and read cases return the route
 * string.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ComputedSupplier implements Function0 {
    public final int caseId;
    public final Object target;

    public ComputedSupplier(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                ((DigaViewModel) this.target).eventChannel.j(NavigationEvent3.Dismiss.INSTANCE);
                return zx2.a;
            case 1:
                ((Function0) this.target).invoke();
                return zx2.a;
            case 2:
                DurationLogViewModel durationLogViewModel = (DurationLogViewModel) this.target;
                String str = (String) durationLogViewModel.savedStateHandle.b("LOGGING_ROUTE");
                // A missing route yields an empty string instead of null.
                return str == null ? "" : str;
            case 3:
                ((MeasurementEditViewModel) ((FragmentInjector) this.target).viewModelLazy.getValue()).onSaveClicked();
                return zx2.a;
            // Covers caseId 4 and any other value outside 0 to 3, so target must then be a
            // MeasurementEditViewModel2.
            default:
                MeasurementEditViewModel2 measurementEditViewModel2 = (MeasurementEditViewModel2) this.target;
                String str2 = (String) measurementEditViewModel2.savedStateHandle.b("LOGGING_ROUTE");
                return str2 == null ? "" : str2;
        }
    }
}
