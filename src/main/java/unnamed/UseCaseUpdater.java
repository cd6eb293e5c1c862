/*
 * Records an updated use case on the camera. It logs the update, stores the new session config,
 * use-case config, stream spec and capture types under the use case id, and then refreshes the
 * session.
 */
package unnamed;

import java.util.ArrayList;

public final class UseCaseUpdater implements Runnable {
    public final TaskRunner3 camera;
    public final String useCaseId;
    public final androidx.camera.core.impl.w sessionConfig;
    public final androidx.camera.core.impl.z useCaseConfig;
    public final androidx.camera.core.impl.x streamSpec;
    public final ArrayList captureTypes;

    public UseCaseUpdater(TaskRunner3 taskRunner3, String str, androidx.camera.core.impl.w wVar, androidx.camera.core.impl.z zVar, androidx.camera.core.impl.x xVar, ArrayList arrayList) {
        this.camera = taskRunner3;
        this.useCaseId = str;
        this.sessionConfig = wVar;
        this.useCaseConfig = zVar;
        this.streamSpec = xVar;
        this.captureTypes = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TaskRunner3 taskRunner3 = this.camera;
        String str = this.useCaseId;
        StringBuilder sb = new StringBuilder();
        sb.append("Use case ");
        sb.append(str);
        sb.append(" UPDATED");
        taskRunner3.debugLog(sb.toString(), null);
        // This must come before refreshSession, so the refresh runs after the attach state already
        // holds the new values.
        taskRunner3.useCaseAttachState.updateUseCase(str, this.sessionConfig, this.useCaseConfig, this.streamSpec, this.captureTypes);
        taskRunner3.refreshSession();
    }
}
