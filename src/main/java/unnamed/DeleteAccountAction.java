/*
 * Compose content lambda that takes a Composer and an Integer, renders DeleteAccountScreen for the
 * stored view model and returns zx2.a; the constructor's int is not stored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import com.garvavia.deleteAccount.DeleteAccountViewModel;

public final class DeleteAccountAction implements Function2 {
    public final DeleteAccountViewModel deleteAccountHandler;

    public DeleteAccountAction(DeleteAccountViewModel deleteAccountViewModel, int i) {
        this.deleteAccountHandler = deleteAccountViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // getClass only checks the Integer argument for null; the flags passed on are always
        // derived from 1, whatever value it holds.
        int interleaveBits = ChangedBits.interleaveBits(1);
        DeleteAccountViewModel viewModel = this.deleteAccountHandler;
        DeleteAccountComposablesKt.DeleteAccountScreen(viewModel, composer, interleaveBits, 0);
        return zx2.a;
    }
}
