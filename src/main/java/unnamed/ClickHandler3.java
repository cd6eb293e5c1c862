/*
 * One Function1 class serves six callbacks chosen by kind. Kind 0 forwards a Request to the
 * target's handler, 1 validates blood-sugar text, 2 handles back presses in the main container, 3
 * reacts to a permission outcome before a meal photo, and 4 turns an animated value into a
 * horizontal offset. Any other kind sets a semantics description and role. Both the argument and
 * target are cast to types that depend on kind, so the constructor's pair must match. invoke only
 * delegates to map.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.os.Build;

import androidx.navigation.fragment.NavHostFragment;

import com.garvavia.mealLog.camera.MealLoggingCameraFragment;
import com.garvavia.mealLog.camera.MealLoggingCameraViewModel;
import com.garvavia.ui.main.mainContainer.MainContainerFragment;

import java.io.File;

public final class ClickHandler3 implements Function1 {
    public final int kind;
    public final Object target;

    public ClickHandler3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        return map(o);
    }

    public final Object map(Object o) {
        // A kind paired with the wrong target or argument type fails with ClassCastException
        // inside its case.
        switch (kind) {
            case 0:
                {
                    Request request = (Request) o;
                    return ((RequestOwner) this.target).handler.handle(request);
                }
            case 1:
                {
                    String input = (String) o;
                    Intrinsics.checkNotNullParameter(input, "it");
                    BloodSugarInputViewModel viewModel =
                            (BloodSugarInputViewModel) ((BloodSugarInputFragment) this.target).viewModelLazy.getValue();
                    // A parse failure is caught and wrapped as a failure value, which becomes null
                    // below. Unparsable text therefore ends up as 0.0; for example, "abc" gives
                    // 0.0 and the please-enter-valid-data error.
                    Object parsed;
                    try {
                        parsed = NumberParsing.parseDouble(input);
                    } catch (Throwable e) {
                        parsed = Results.failure(e);
                    }
                    Double number = (Double) (parsed instanceof ResultValue.Failure ? null : parsed);
                    double doubleValue;
                    if (number != null) {
                        doubleValue = number;
                    } else {
                        doubleValue = 0.0;
                    }
                    StringProvider strings = viewModel.strings;
                    // The value 0.0 gives the please-enter-valid-data string, and a value above
                    // 1000.0 gives the out-of-bound string. "120" gives no error (null), and
                    // "1500" gives out-of-bound.
                    String error = doubleValue == 0.0 ? strings.getString(com.garvavia.diga.R.string.please_enter_valid_data)
                            : doubleValue > 1000.0
                            ? strings.getString(com.garvavia.diga.R.string.enter_bloodSugar_screen_error_out_of_bound) : null;
                    StateStream<ScreenState<BloodSugarInputState>> state = viewModel.state();
                    // The raw input string is stored even when it is invalid, so the field keeps
                    // exactly what was typed, and the computed error goes along with it.
                    ScreenState newState = ScreenState.copy((ScreenState) ((StateStreamImpl) viewModel.state()).getValue(),
                            BloodSugarInputState.copy(
                                    (BloodSugarInputState) ((ScreenState) ((StateStreamImpl) viewModel.state()).getValue()).data,
                                    null, input, error, false, false, false, false, false, false, null, null, 65525),
                            null, 2);
                    ((StateStreamImpl) state).setValue(newState);
                    // This runs after setValue, so validation reads the state that already holds
                    // the new input and error.
                    viewModel.validateInput();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    BackCallback callback = (BackCallback) o;
                    Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                    MainContainerFragment fragment = (MainContainerFragment) this.target;
                    // The callback is disabled before the event is forwarded. Otherwise the
                    // dispatcher would route the back press into this same callback again instead
                    // of to the next handler or the activity's default.
                    if (fragment.isHomeSelected()) {
                        callback.setEnabled(false);
                        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    } else if (!((NavHostFragment) fragment.navHostFragmentLazy.getValue()).getNavController().popBackStack()) {
                        FragmentMainContainerBinding binding = fragment.binding;
                        // A null binding means the view is not available;
                        // throwUninitializedPropertyAccessException always throws, so the
                        // following throw never runs.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.navigationLayout.bottomNavigation.setSelectedItemId(com.garvavia.diga.R.id.home_navigation_graph);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // The outcome is only null-checked; the decision reads the view model's
                    // current permission state.
                    Intrinsics.checkNotNullParameter((PermissionResult.Outcome) o, "it");
                    MealLoggingCameraViewModel viewModel = ((MealLoggingCameraFragment) this.target).getViewModel();
                    // Without storage permission on older Android versions the photo cannot be saved to the gallery
                    if (viewModel.shouldSaveToGallery() && !viewModel.permissions.isGranted(Permission.WriteExternalStorage)
                            && Build.VERSION.SDK_INT < 33) {
                        // In this case no photo is taken; the camera screen state is only replaced
                        // with a copy built from three false flags and two nulls.
                        StateStream<ScreenState<CameraScreenState>> state = viewModel.state();
                        ScreenState newState = ScreenState.copy((ScreenState) ((StateStreamImpl) viewModel.state()).getValue(),
                                CameraScreenState.copy(
                                        (CameraScreenState) ((ScreenState) ((StateStreamImpl) viewModel.state()).getValue()).data,
                                        false, false, false, null, null, 125),
                                null, 2);
                        ((StateStreamImpl) state).setValue(newState);
                    } else {
                        // Otherwise the photo goes to the lazily created file, along with whether
                        // it should also be saved to the gallery.
                        viewModel.capturePhoto((File) viewModel.photoFileLazy.getValue(), viewModel.shouldSaveToGallery());
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Intrinsics.checkNotNullParameter((DensityScope) o, "$this$offset");
                    // The rounded value is negated and packed as x, with y fixed at 0, so the
                    // content moves left as the value grows. For example, 12.6 rounds to 13 and
                    // gives x = -13.
                    long packed = IntPairs.pack(
                            -Rounding.roundToInt(((Number) ((AnimatableValue) this.target).currentValue()).floatValue()), 0);
                    return new IntOffsetValue(packed);
                }
            default:
                {
                    // This branch takes every kind outside 0 to 4, including negative values.
                    SemanticsReceiver receiver = (SemanticsReceiver) o;
                    Semantics.setDescription(receiver, (String) this.target);
                    Semantics.setRole(receiver, 5);
                    return Unit.INSTANCE;
                }
        }
    }
}
