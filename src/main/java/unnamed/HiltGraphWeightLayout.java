package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garvavia.shared.view.GraphWeightView;

public abstract class HiltGraphWeightLayout extends LinearLayout implements xA0 {
    public iB2 generatedComponentManager;
    public boolean injected;

    public HiltGraphWeightLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // No injection in layout preview, and injected makes sure it happens at most once.
        if (isInEditMode() || this.injected) {
            return;
        }
        this.injected = true;
        ((uG0) c()).f((GraphWeightView) this);
    }

    @Override
    public final Object c() {
        if (this.generatedComponentManager == null) {
            this.generatedComponentManager = new iB2(this);
        }
        return this.generatedComponentManager.c();
    }

    /**
     * This constructor never injects; only the two-argument one does.
     */
    public HiltGraphWeightLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
