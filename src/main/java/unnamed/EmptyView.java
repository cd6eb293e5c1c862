/*
 * Plain View subclass that adds nothing beyond the constructor taking a context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class EmptyView extends View {
    public EmptyView(Context context) {
        super(context);
    }
}
