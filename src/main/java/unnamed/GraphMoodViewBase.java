/*
 * Base constraint layout for GraphMoodView that injects itself while it is being built.
 * generatedComponent creates a ViewComponentManager on its first call and reuses it afterwards.
 * The three-argument constructor casts the component to GraphMoodListener and injects this view,
 * but it skips that step in the layout editor's edit mode.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvavia.shared.view.GraphMoodView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GraphMoodViewBase extends ConstraintLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected;

    public GraphMoodViewBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraphMoodViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The flag limits injection to one run per instance; the cast to GraphMoodView means only
        // that subclass can be built outside edit mode.
        if (!this.isInEditMode() && !this.injected) {
            this.injected = true;
            ((GraphMoodListener) this.generatedComponent()).inject((GraphMoodView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }
}
