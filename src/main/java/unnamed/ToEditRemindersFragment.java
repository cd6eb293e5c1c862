/*
 * Navigation directions for the action to the edit reminders screen, carrying the reminder strings
 * and an ActionType. getArguments packs them into a Bundle under the keys reminders and
 * actionType; equals, hashCode and toString follow the two fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

import com.garvavia.diga.R;
import com.garvavia.utils.ActionType;

import java.io.Serializable;
import java.util.Arrays;

public final class ToEditRemindersFragment implements NavDirections {
    public final String[] reminders;
    public final ActionType actionType;

    public ToEditRemindersFragment(String[] strArr, ActionType actionType) {
        this.reminders = strArr;
        this.actionType = actionType;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putStringArray("reminders", this.reminders);
        // The check is on the declared ActionType class, not the value, so the same branch is
        // taken on every call. An enum takes the Serializable branch, since every enum is
        // Serializable.
        if (Parcelable.class.isAssignableFrom(ActionType.class)) {
            bundle.putParcelable("actionType", (Parcelable) this.actionType);
        } else {
            if (!Serializable.class.isAssignableFrom(ActionType.class)) {
                // Reached only when ActionType is neither Parcelable nor Serializable, so
                // getArguments fails before navigating for such a type.
                throw new UnsupportedOperationException(ActionType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            bundle.putSerializable("actionType", (Serializable) this.actionType);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.to_editRemindersFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToEditRemindersFragment)) {
            return false;
        }
        ToEditRemindersFragment toEditRemindersFragment = (ToEditRemindersFragment) obj;
        if (!Intrinsics.areEqual(this.reminders, toEditRemindersFragment.reminders)) {
            return false;
        }
        return this.actionType == toEditRemindersFragment.actionType;
    }

    @Override
    public final int hashCode() {
        // Mixes the array's content hash with actionType's hash, so actionType must be non-null
        // here.
        return (Arrays.hashCode(this.reminders) * 31) + this.actionType.hashCode();
    }

    @Override
    public final String toString() {
        return "ToEditRemindersFragment(reminders=" + Arrays.toString(this.reminders) + ", actionType=" + this.actionType + ")";
    }
}
