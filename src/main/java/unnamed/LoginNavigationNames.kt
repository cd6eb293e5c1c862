package unnamed

import com.garvavia.onboarding.classic.ClassicOnboardingActivity
import com.garvavia.onboarding.dtx.DtxOnboardingActivity

// Names the log-in screens' navigation uses for library types and the product's destinations.

/** The onboarding activity of the build's product, as the log-in screens open it after log-in (`navigator(Unit)`). */
class EventChannelNavigator(private val settings: UserSettings) : (Unit) -> Class<*> {
    override fun invoke(unit: Unit): Class<*> =
        if (settings.kind == ProductType.Dtx) DtxOnboardingActivity::class.java else ClassicOnboardingActivity::class.java
}
