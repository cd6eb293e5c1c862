package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.garvavia.appointments.ui.details.AppointmentDetailsFragment;

/**
 * Builds its component on first use and injects AppointmentDetailsFragment at most once, whichever
 * attach path runs.
 */
public abstract class HiltFragment extends Fragment implements xA0 {
    public iB2.a componentContext;
    public boolean hasParentContext;
    public volatile jy0 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltFragment() {
    }

    public HiltFragment(int i) {
        super(i);
    }

    @Override
    public final void J(Activity activity) {
        this.T = true;
        iB2.a hiltContextWrapper = this.componentContext;
        // Passes on the first attach or when reattaching to the same activity; a different
        // activity fails the check.
        bf0.f(hiltContextWrapper == null || jy0.b(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // Shared with K, so that J and K both running still injects only once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((Dj) c()).N((AppointmentDetailsFragment) this);
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        inject();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((Dj) c()).N((AppointmentDetailsFragment) this);
    }

    @Override
    public final LayoutInflater Q(Bundle bundle) {
        LayoutInflater layoutInflater = super.Q(bundle);
        // The clone uses the wrapper context, so views inflated by this fragment see its component
        // context.
        return layoutInflater.cloneInContext(new iB2.a(layoutInflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking; componentManager is volatile, so the second check inside the
        // lock sees a write made by another thread.
        if (this.componentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new jy0(this);
                }
            }
        }
        return this.componentManager.c();
    }

    @Override
    public final androidx.lifecycle.B.b e() {
        return x70.a(this, super.e());
    }

    public final void inject() {
        // The wrapper is created once and kept even if super.t() later changes.
        if (this.componentContext == null) {
            this.componentContext = new iB2.a(super.t(), this);
            this.hasParentContext = ly0.a(super.t());
        }
    }

    @Override
    public final Context t() {
        // Returns null when there is no host context, unless inject had earlier recorded a parent
        // context.
        if (super.t() == null && !this.hasParentContext) {
            return null;
        }
        inject();
        return this.componentContext;
    }
}
