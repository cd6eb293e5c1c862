/*
 * Consumer that runs once a frame result arrives. It detaches the frame listener, releases the
 * texture and the surface, then lowers the provider's count and lets the provider release itself
 * if idle.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceReleaser implements Consumer {
    public final SurfaceProvider provider;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceReleaser(SurfaceProvider surfaceProvider, SurfaceTexture surfaceTexture, Surface surface) {
        this.provider = surfaceProvider;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object object) {
        // The result is cast but not otherwise used; the cast fails if any other type arrives.
        FrameEvent.Result result = (FrameEvent.Result) object;
        SurfaceProvider provider = this.provider;
        // The listener is removed before release, so no frame callback reaches a released texture.
        this.surfaceTexture.setOnFrameAvailableListener(null);
        this.surfaceTexture.release();
        this.surface.release();
        // The count drops before releaseIfIdle, so that check already sees this surface as gone.
        provider.advice -= 1;
        provider.releaseIfIdle();
    }
}
