package unnamed;

import android.view.View;

public interface InsetsListener2 {
    InsetsCompat onApplyInsets(View v, InsetsCompat insets);
}
