/*
 * LinearLayout base that injects its Hilt dependencies from the two-argument constructor, and
 * skips this in layout-editor previews where isInEditMode is true. The component manager is
 * created on first use. inject casts this to GraphWaistCircumferenceView, so only that subclass
 * can use it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garvavia.shared.view.GraphWaistCircumferenceView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableLinearLayout extends LinearLayout implements GeneratedComponentManager<Object> {

    public ViewComponentManager componentManager;

    public boolean injected;

    public InjectableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

    private void inject() {
        if (!injected) {
            // The flag is set before injecting, so a second call does nothing.
            injected = true;
            ((GraphWaistCircumferenceInjector) generatedComponent()).inject((GraphWaistCircumferenceView) this);
        }
    }

    public InjectableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
