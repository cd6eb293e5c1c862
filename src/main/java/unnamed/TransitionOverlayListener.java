package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.garvavia.diga.R;

public final class TransitionOverlayListener extends ev2 {
    public final EC2 transition;
    public final ViewGroup host;
    public final View overlayView;
    public final View taggedView;

    @Override
    public final void a(Ru2 ru2) {
        this.taggedView.setTag(R.id.save_overlay_view, null);
        this.host.getOverlay().remove(this.overlayView);
        ru2.x(this);
    }

    @Override
    public final void b() {
        // Only removes the overlay; the tag and the registration stay in place.
        this.host.getOverlay().remove(this.overlayView);
    }

    public TransitionOverlayListener(EC2 ec2, ViewGroup viewGroup, View view, View view2) {
        this.transition = ec2;
        this.host = viewGroup;
        this.overlayView = view;
        this.taggedView = view2;
    }

    @Override
    public final void e() {
        View overlay = this.overlayView;
        // A view that already has a parent is not moved into the overlay; the transition is
        // cancelled instead.
        if (overlay.getParent() == null) {
            this.host.getOverlay().add(overlay);
        } else {
            this.transition.cancel();
        }
    }
}
