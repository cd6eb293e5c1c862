package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garvavia.shared.view.GraphWeightView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltGraphWeightLayout extends LinearLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager generatedComponentManager;
    public boolean injected;

    public HiltGraphWeightLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            this.generatedComponentManager = new ViewComponentManager(this, false);
        }
        return this.generatedComponentManager.generatedComponent();
    }

    /**
     * GraphWeightView's constructors all come here, so this one injects as well.
     */
    public HiltGraphWeightLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // No injection in layout preview, and injected makes sure it happens at most once.
        if (isInEditMode() || this.injected) {
            return;
        }
        this.injected = true;
        ((GraphViewInjector) generatedComponent()).inject((GraphWeightView) this);
    }
}
