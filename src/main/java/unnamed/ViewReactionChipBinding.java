package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import com.google.android.material.chip.Chip;

/** View binding of view_reaction_chip (ReactionChip): the chip with a message's likes. */
public final class ViewReactionChipBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final Chip chip;

    public ViewReactionChipBinding(LinearLayout rootView, Chip chip) {
        this.rootView = rootView;
        this.chip = chip;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
