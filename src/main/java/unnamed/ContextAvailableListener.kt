package unnamed

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener

/** Injects a generated activity base as soon as its context is available (before onCreate). */
class ContextAvailableListener(private val activity: BaseActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.inject()
    }
}

/** The activity component's injection of VerifyAccessKeyActivity. */
interface ActivityInjector {
    fun injectVerifyAccessKey(activity: com.garvavia.onboarding.dtx.VerifyAccessKeyActivity)
}

/** The activity components' injection of the onboarding hosts. */
interface OnboardingComponent {
    fun injectActivity(activity: com.garvavia.onboarding.classic.ClassicOnboardingActivity)
}

interface DtxOnboardingActivityInjector {
    fun injectDtxOnboardingActivity(activity: com.garvavia.onboarding.dtx.DtxOnboardingActivity)
}

/** Screenshots are off while the configuration holds the DISABLE_SCREENSHOTTING feature (SecureActivity). */
class ShouldDisableScreenshotsUseCase(val featuresRepository: FeaturesConfigRepository)

/** The app's integrity state (AppStateDeterminer): whether it may be used, and why not. */
interface ResultSource {
    val isEnabled: Boolean

    val policy: IntegrityStatus

    suspend fun fetchData()
}
