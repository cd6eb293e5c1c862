/*
 * Runs when a pending action for one adapter position finishes. It removes that position from the
 * adapter's pendingPositions, refreshes the adapter, and makes the view enabled and clickable
 * again.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

public final class ViewEnableRunnable implements Function1 {
    public final ChatMessageAdapter adapter;
    public final View view;
    public final int position;

    public ViewEnableRunnable(ChatMessageAdapter reactionAdapter, int position, View view) {
        this.adapter = reactionAdapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        ChatMessageAdapter reactionAdapter = this.adapter;
        // Removal comes before refresh, so the refreshed rows no longer treat this position as
        // pending.
        reactionAdapter.pendingPositions.remove(this.position);
        reactionAdapter.refresh();
        View view = this.view;
        view.setEnabled(true);
        view.setClickable(true);
        return Unit.INSTANCE;
    }
}
