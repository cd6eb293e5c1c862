/*
 * Adapts one object to several callback interfaces, each of which casts the stored target to the
 * type it needs. onOutcome dispatches the target as an Intent. apply finishes starting a
 * processing capture session and replays any pending config and requests. onImageAvailable
 * forwards a postview image or closes it. onError uses kind to choose between the force-update
 * flow and the remote config manager.
 */
package unnamed;

import android.content.Intent;

import androidx.camera.core.impl.DeferrableSurface;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.garvavia.forceUpdate.ForceAppUpdateFragment;

import java.util.ArrayList;
import java.util.Objects;

public final class CallbackAdapter implements ImageReaderSource.Listener, ErrorCallback, Converter, Listener {
    /**
     * Read only by onError. A value of 1 selects the force-update fragment branch; any other value
     * selects the remote config branch.
     */
    public final int kind;
    /**
     * Each callback casts this itself, so the object passed in must match the interface it will be
     * called through, or a ClassCastException follows.
     */
    public final Object target;

    public CallbackAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onOutcome(AsyncOutcome ao) {
        IntentDispatcher.dispatch((Intent) this.target);
    }

    @Override
    public Object apply(Object obj) {
        ProcessingSession session = (ProcessingSession) this.target;
        Void ignored = (Void) obj;
        CameraProcessor processor = session.processor;
        // Only a session in SESSION_INITIALIZED is advanced. In any other state the call returns
        // null and changes nothing.
        if (session.state == ProcessingSession.State.SESSION_INITIALIZED) {
            ArrayList arrayList = new ArrayList();
            for (DeferrableSurface deferrableSurface : session.outputConfig.getSurfaces()) {
                // Each output surface is checked to be a ProcessorSurface before the cast on the
                // next line.
                Checks.checkArgument("Surface must be SessionProcessorSurface", deferrableSurface instanceof ProcessorSurface);
                arrayList.add((ProcessorSurface) deferrableSurface);
            }
            session.sessionState = new CaptureSessionState(processor, arrayList);
            CameraLog.debug("ProcessingCaptureSession", "== onCaptureSessinStarted (id = " + session.sessionId + ")");
            session.captureCallback.onStarted();
            // The state moves on before the pending config and requests are replayed, so those
            // replays see a started session.
            session.state = ProcessingSession.State.ON_CAPTURE_SESSION_STARTED;
            androidx.camera.core.impl.w pendingConfig = session.pendingConfig;
            if (pendingConfig != null) {
                session.applyConfig(pendingConfig);
            }
            if (session.pendingRequests != null) {
                session.issueRequests(session.pendingRequests);
                // Cleared after issuing so the saved requests are sent only once.
                session.pendingRequests = null;
            }
        }
        return null;
    }

    @Override
    public void onImageAvailable(ImageReaderSource reader) {
        PostviewCapture capture = (PostviewCapture) this.target;
        try {
            androidx.camera.core.c image = reader.acquireLatestImage();
            if (image != null) {
                // A null request means the capture has completed or been aborted. The image is
                // closed here rather than forwarded.
                if (capture.request == null) {
                    CameraLog.warn("CaptureNode", "Postview image is closed due to request completed or aborted");
                    image.close();
                    return;
                }
                CaptureOutput output = capture.output;
                Objects.requireNonNull(output);
                output.postviewConsumer.accept(new PostviewPacket(capture.request, image));
            }
        } catch (IllegalStateException e) {
            CameraLog.error("CaptureNode", "Failed to acquire latest image of postview", e);
        }
    }

    @Override
    public void onError(Exception exc) {
        switch (this.kind) {
            case 1:
                ForceAppUpdateFragment forceAppUpdateFragment = (ForceAppUpdateFragment) this.target;
                ForceUpdateViewModel viewModel = forceAppUpdateFragment.getViewModel();
                boolean z = viewModel.networkMonitor.isConnected();
                EventChannel channel = viewModel.events;
                // When online, an update check is launched in the view model's scope and the
                // unsupported-version dialog event is sent. When offline, only the not-connected
                // toast event is sent.
                if (z) {
                    JobScopeCloser viewModelScope = ScopeProvider.scopeOf(viewModel);
                    UpdateCheckBlock updateCheckBlock = new UpdateCheckBlock(viewModel, null);
                    ResponseMapper.launchWithDefaults(viewModelScope, viewModel.dispatcher, null, updateCheckBlock, 2);
                    channel.send(ForceUpdateEvent.NavigateToAndroidVersionNotSupportedDialog.instance);
                } else {
                    channel.send(ForceUpdateEvent.ShowNotConnectedToast.instance);
                }
                break;
            default:
                // Every kind other than 1 reaches this branch.
                RemoteConfigManager.a((RemoteConfigManager) this.target, exc);
                break;
        }
    }
}
