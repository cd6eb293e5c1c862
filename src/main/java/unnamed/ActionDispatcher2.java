/*
 * Adapts one of five composable content functions into a two-argument function that composition
 * can call, picking the function by the kind stored at construction. The constructor keeps its
 * second int as that kind and ignores the first. Target and payload are the two arguments bound in
 * advance, and the caller supplies the Composer as the first argument to invoke. Every branch
 * returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.garvavia.bluetoothDevice.ui.BluetoothFragment;
import com.garvavia.ui.progress.ProgressState;

import java.util.List;

public final class ActionDispatcher2 implements Function2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionDispatcher2(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch gets this same flags value, derived from the constant 1; the second
        // argument to invoke is never read.
        int changedFlags = ChangedBits.interleaveBits(1);
        switch (this.kind) {
            case 0:
                CardModel cardModel = (CardModel) this.target;
                Function0 function0 = (Function0) this.payload;
                Composer composer = (Composer) obj;
                CardScreen.CardContent(cardModel, function0, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                BluetoothFragment bluetoothFragment = (BluetoothFragment) this.target;
                BluetoothSyncViewModel bluetoothSyncViewModel = (BluetoothSyncViewModel) this.payload;
                Composer composer2 = (Composer) obj;
                bluetoothFragment.Content(bluetoothSyncViewModel, composer2, changedFlags);
                return Unit.INSTANCE;
            case 2:
                CreateGoalScreen.CreateGoalContent((CreateGoalViewState) this.target, (Function1) this.payload, (Composer) obj, changedFlags);
                return Unit.INSTANCE;
            case 3:
                ProgressHabitsCards.ProgressCardContent((ProgressState) this.target, (Function0) this.payload, (Composer) obj, changedFlags);
                return Unit.INSTANCE;
            // Any kind outside 0 to 3 lands here, so target must be a String and payload a List,
            // or the casts throw ClassCastException.
            default:
                List list = (List) this.payload;
                OnboardingScreen.OnboardingSummary(changedFlags, (Composer) obj, (String) this.target, list);
                return Unit.INSTANCE;
        }
    }
}
