package unnamed

import com.garvavia.login.emailLogin.EmailLoginFragment
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationFragment

/**
 * The generated Hilt bases of the log-in screens, on the intro's (HiltIntroFragmentBase): each
 * fragment injects itself once, on attach, from its fragment component.
 */
abstract class EmailLoginBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as EmailLoginFragmentInjector).inject(this as EmailLoginFragment)
        }
    }
}

/** The fragment components' injection of the log-in screens (FragmentComponentImpl). */
interface EmailLoginFragmentInjector {
    fun inject(emailLoginFragment: EmailLoginFragment)
}

interface MobileNumberVerificationFragmentInjector {
    fun inject(mobileNumberVerificationFragment: MobileNumberVerificationFragment)
}
