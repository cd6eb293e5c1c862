/*
 * Callback that receives a WorkGenerationalId together with a boolean flag.
 */
package unnamed;

import androidx.work.impl.model.WorkGenerationalId;

public interface StateChangeListener {
    void onStateChanged(WorkGenerationalId workSpecId, boolean z);
}
