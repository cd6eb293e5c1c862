/*
 * Window-insets listener whose kind picks how insets are applied for target. Kind 0 turns insets
 * into top and bottom margins on the incoming view, and any other kind turns them into top padding
 * on a ToolbarWithProgressView. The first case returns the fixed oF2.b value, the second the
 * incoming insets object unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.garvavia.chat.ChatFragment;
import com.garvavia.ui.toolbarUI.ToolbarWithProgressView;

public final class WindowInsetsApplier implements WindowInsetsListener {
    public final int kind;

    public final Object target;

    public WindowInsetsApplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final oF2 onApplyWindowInsets(View view, oF2 windowInsetsCompat) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                boolean onlyOneChat = ((ChatFragment)target).hasOnlyOneChat;
                // The mask depends on whether the chat has only one chat: 1 | 8 = 9 in that case,
                // 7 | 8 = 15 otherwise.
                final Insets2 insets = windowInsetsCompat.a.f((onlyOneChat ? 1 : 7) | 8);
                // The cast requires the view's layout params to support margins; any other type
                // throws ClassCastException.
                final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
                marginLayoutParams.topMargin = insets.top;
                marginLayoutParams.bottomMargin = insets.bottom;
                // Setting the params again makes the changed margins take effect and requests a
                // new layout.
                view.setLayoutParams(marginLayoutParams);
                return oF2.b;
            default:
                final int top;
                top = windowInsetsCompat.a.f(7).top;
                final View view2 = (ToolbarWithProgressView)target;
                // Padding is set on target, not on the passed view, and only the top value
                // changes; the other sides keep their current padding.
                view2.setPadding(view2.getPaddingLeft(), top, view2.getPaddingRight(), view2.getPaddingBottom());
                return windowInsetsCompat;
        }
    }
}
