/*
 * Function whose id picks the mapping: 0 turns a MeasurementResponseStatus into its error's
 * localization key, and any other id returns StateValueChecks.check applied to a StateValue.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.garvavia.measurement.model.error.MeasurementError;
import com.garvavia.measurement.model.response.MeasurementResponseStatus;

public final class StatusMapper implements Function1 {

    public final int id;

    public StatusMapper(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                MeasurementResponseStatus status = (MeasurementResponseStatus) obj;
                Intrinsics.checkNotNullParameter(status, "it");
                MeasurementError error = status.error;
                // A status with no error is rejected with IllegalArgumentException, so case 0 must
                // be given statuses that carry an error.
                if (error == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                return error.localizationKey;
            default:
                return StateValueChecks.check((StateValue) obj, null, 1);
        }
    }
}
