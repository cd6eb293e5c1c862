/*
 * A one-argument Kotlin function that always returns Unit, with its behaviour chosen by variant.
 * Variant 0 reacts to an update state: kinds 2 and 3 start an update through the fragment's
 * requester, and kind 1 notifies the listener. Variant 1 runs the action on true and then always
 * resets the flag to false. Any other variant runs the delayed callback on a layout pass only
 * while the flag is true, then clears the flag.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.garvavia.forceUpdate.ForceAppUpdateFragment;

/**
 * One callback class serves three uses, picked by variant. Target and state must match that
 * variant's casts or a ClassCastException follows: 0 needs ForceAppUpdateFragment and
 * UpdateListener, 1 needs Action and MutableState, any other needs DelayedCallback and a Boolean
 * MutableState.
 */
public final class CallbackAdapter4 implements Function1 {
    public final int variant;
    public final Object target;
    public final Object state;

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                UpdateState appUpdateResult = (UpdateState) object;
                int kind = appUpdateResult.kind;
                // Kinds other than 1, 2 and 3 do nothing.
                if (kind == 2 || kind == 3) {
                    ForceAppUpdateFragment compose = (ForceAppUpdateFragment) CallbackAdapter4.this.target;
                    UpdateRequester appUpdateOrchestrator = (UpdateRequester) compose.component.getValue();
                    // Both required options are always set, so this check never fails.
                    byte setFlags = (byte) ((byte) 1 | 2);
                    if (setFlags != 3) {
                        StringBuilder missing = new StringBuilder();
                        if ((setFlags & 1) == 0) {
                            missing.append(" appUpdateType");
                        }
                        if ((setFlags & 2) == 0) {
                            missing.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                    }
                    UpdateOptions updateOptions = new UpdateOptions(1);
                    // The fragment's result launcher is passed along, so the update flow reports
                    // back through it.
                    appUpdateOrchestrator.startUpdate(appUpdateResult, compose.resultLauncher, updateOptions);
                } else if (kind == 1) {
                    ((UpdateListener) CallbackAdapter4.this.state).invoke();
                }
                return unit;
            case 1:
                // Unboxing throws a NullPointerException if the argument is null.
                Boolean bool = (Boolean) object;
                if (bool.booleanValue()) {
                    ((Action) CallbackAdapter4.this.target).invoke();
                }
                ((MutableState) CallbackAdapter4.this.state).setValue(Boolean.FALSE);
                return unit;
            default:
                LayoutCoordinates2 it = (LayoutCoordinates2) object;
                Intrinsics.checkNotNullParameter(it, "it");
                // Clearing the flag after the call makes the callback run once each time the flag
                // is set true, not on every layout.
                if (((Boolean) ((MutableState) CallbackAdapter4.this.state).getValue()).booleanValue()) {
                    ((DelayedCallback) CallbackAdapter4.this.target).invoke();
                    Boolean bool2 = Boolean.FALSE;
                    ((MutableState) CallbackAdapter4.this.state).setValue(bool2);
                }
                return unit;
        }
    }

    public CallbackAdapter4(Object object, int i, Object obj) {
        this.variant = i;
        this.target = object;
        this.state = obj;
    }
}
