package unnamed;

import android.adservices.measurement.DeletionRequest;

public final class DeletionRequestFactory {

    public DeletionRequestFactory() {
    }

    public static void prepareDeletionRequest() {
        new DeletionRequest.Builder();
    }
}
