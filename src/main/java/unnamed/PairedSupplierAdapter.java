/*
 * No-argument callback that forwards a stored argument to a stored target. Kind 0 invokes the
 * target as a one-argument function with the argument as a UiEvent. Any other kind passes the
 * argument to HomeViewModel.onBottomSheetAction.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.garvavia.ui.home.HomeViewModel;

public final class PairedSupplierAdapter implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke((UiEvent) this.argument);
                return Unit.INSTANCE;
            default:
                ((HomeViewModel) this.target).onBottomSheetAction((BottomSheetDataBase) this.argument);
                return Unit.INSTANCE;
        }
    }

    /**
     * target comes first in the parameter list and kind second.
     */
    public PairedSupplierAdapter(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
