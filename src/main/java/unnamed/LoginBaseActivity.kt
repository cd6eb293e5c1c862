package unnamed

import com.garvavia.activities.LoginActivity

/** LoginActivity's generated base: the activity injects itself from its component once it has a context. */
abstract class LoginBaseActivity : BaseActivity() {
    init {
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        (generatedComponent() as LoginActivityInjector).inject(this as LoginActivity)
    }
}

/** LoginActivity's injection (the activity component). */
interface LoginActivityInjector {
    fun inject(loginActivity: LoginActivity)
}
