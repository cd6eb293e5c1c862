/*
 * Zero-argument action that acts on a single target chosen at construction: id 0 posts a triggered
 * event on an EventFragment's view model, id 3 refreshes a HomeViewModel passing false, and any
 * other unlisted id asks a MealLoggingCameraFragment's view model to handle an action.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.fragment.FragmentKt;

import com.garvavia.bluetoothDevice.ui.BluetoothFragment;
import com.garvavia.dietPreference.DietaryPreferencesFragment;
import com.garvavia.mealLog.camera.MealLoggingCameraFragment;
import com.garvavia.ui.home.HomeViewModel;

/**
 * The id picks the action; ids 1 and 2 return a NavController, every other id returns Unit.
 */
public final class NavigationAction4 implements Function0 {
    public final int id;
    public final Object target;

    public NavigationAction4(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object produce() {
        switch(this.id) {
        case 0:
            ((EventViewModel)((EventFragment)this.target).viewModelLazy.getValue()).events.post(ScreenEvent.Triggered.INSTANCE);
            return Unit.INSTANCE;
        case 1:
            // Each case casts target to a different type, so the id and target passed to the
            // constructor must agree.
            return FragmentKt.findNavController((BluetoothFragment)this.target);
        case 2:
            return FragmentKt.findNavController((DietaryPreferencesFragment)this.target);
        case 3:
            ((HomeViewModel)this.target).refreshData(false);
            return Unit.INSTANCE;
        default:
            ((MealLoggingCameraFragment)this.target).getViewModel().handleAction();
            return Unit.INSTANCE;
        }
    }
}
