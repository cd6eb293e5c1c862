package unnamed

import com.garvavia.signup.ui.SignUpFragment
import com.garvavia.signup.ui.SignUpTroubleShootFragment

/** The generated Hilt base of the sign-up: injects it once, on attach. */
abstract class SignUpFragmentBase : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as SignUpFragmentInjector).inject(this as SignUpFragment)
        }
    }
}

/** The sign-up's injector on the fragments' component. */
interface SignUpFragmentInjector {
    fun inject(signUpFragment: SignUpFragment)
}

/** The generated Hilt base of the sign-up's e-mail page: injects it once, on attach. */
abstract class SignUpEmailFragmentBase : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as SignUpEmailFragmentInjector).inject(this as SignUpEmailFragment)
        }
    }
}

/** The sign-up e-mail page's injector on the fragments' component: the storage the address is kept in for the help page. */
interface SignUpEmailFragmentInjector {
    fun inject(signUpEmailFragment: SignUpEmailFragment)
}

/** The generated Hilt base of the e-mail verification's help: injects it once, on attach. */
abstract class SignUpTroubleShootFragmentBase : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as SignUpTroubleShootFragmentInjector).inject(this as SignUpTroubleShootFragment)
        }
    }
}

/** The verification help's injector on the fragments' component. */
interface SignUpTroubleShootFragmentInjector {
    fun inject(signUpTroubleShootFragment: SignUpTroubleShootFragment)
}
