/*
 * Holds the navigation arguments for editing reminders: a string array and an ActionType.
 * Equality, hashing and text all treat the array by content, so two instances built from equal
 * arrays compare equal. fromBundle rebuilds an instance and rejects a missing or null value for
 * either key with IllegalArgumentException.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garvavia.utils.ActionType
import java.io.Serializable

data class EditRemindersFragmentArgs(val reminders: Array<String>, val actionType: ActionType) : NavArgs {
	/**
	 * A data class would compare arrays by identity, so contentEquals is used instead; hashCode
	 * matches it with contentHashCode.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EditRemindersFragmentArgs) return false
		val kk = other
		if (!reminders.contentEquals(kk.reminders)) return false
		if (actionType != kk.actionType) return false
		return true
	}

	override fun hashCode(): Int {
		var result = reminders.contentHashCode()
		result = (31 * result + actionType.hashCode())
		return result
	}

	override fun toString(): String {
		return "EditRemindersFragmentArgs(reminders=${reminders.contentToString()}, actionType=${actionType})"
	}

	companion object {
		@JvmStatic
		@JvmName("fromBundle")
		fun fromBundle(bundle: Bundle): EditRemindersFragmentArgs {
			// The class loader is set first so that reading ActionType out of the bundle can
			// resolve its class.
			bundle.classLoader = EditRemindersFragmentArgs::class.java.classLoader
			if (!bundle.containsKey("reminders")) {
				throw IllegalArgumentException("Required argument \"reminders\" is missing and does not have an android:defaultValue")
			} else {
				val strings = bundle.getStringArray("reminders")
					?: throw IllegalArgumentException("Argument \"reminders\" is marked as non-null but was passed a null value.")
				if (!bundle.containsKey("actionType")) {
					throw IllegalArgumentException("Required argument \"actionType\" is missing and does not have an android:defaultValue")
				} else if (!Parcelable::class.java.isAssignableFrom(ActionType::class.java) && !Serializable::class.java.isAssignableFrom(ActionType::class.java)) {
					throw UnsupportedOperationException("${ActionType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
				} else {
					// A stored value of another type fails this cast with ClassCastException
					// rather than the IllegalArgumentException below.
					val actionType = bundle.get("actionType") as ActionType?
					if (actionType == null) {
						throw IllegalArgumentException("Argument \"actionType\" is marked as non-null but was passed a null value.")
					} else {
						return EditRemindersFragmentArgs(strings, actionType)
					}
				}
			}
		}
	}
}
