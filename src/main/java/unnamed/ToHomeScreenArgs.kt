/*
 * Navigation direction to the home screen that carries two flags, by default coming from login but
 * not from onboarding. Each flag is written into the Bundle under its own name.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

data class ToHomeScreenArgs(val comingFromLogin: Boolean = true, val comingFromOnBoarding: Boolean = false) : NavDirections {

	override val actionId: Int
		get() = R.id.to_HomeScreen

	/**
	 * A new Bundle is built on every read, so callers can change it without affecting later reads.
	 */
	override val arguments: Bundle get() {
		val bundle = Bundle()
		bundle.putBoolean("comingFromLogin", comingFromLogin)
		bundle.putBoolean("comingFromOnBoarding", comingFromOnBoarding)
		return bundle
	}

	/**
	 * Two directions are equal when both flags match, whatever the navigation target.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ToHomeScreenArgs) return false
		if (comingFromLogin != other.comingFromLogin) return false
		if (comingFromOnBoarding != other.comingFromOnBoarding) return false
		return true
	}

	override fun hashCode(): Int {
		var result = true.hashCode()
		result = (31 * result + false.hashCode())
		return result
	}

	override fun toString(): String {
		return "ToHomeScreen(comingFromLogin=$comingFromLogin, comingFromOnBoarding=$comingFromOnBoarding)"
	}
}
