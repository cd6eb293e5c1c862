package unnamed

import androidx.lifecycle.ViewModelProvider
import com.garvavia.activities.LoginActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/** LoginActivity's generated base: the activity injects itself from its component once it has a context. */
abstract class LoginBaseActivity : BaseActivity() {
    init {
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        (generatedComponent() as LoginActivityInjector).inject(this as LoginActivity)
    }

    /** Its view models (LoginViewModel) come from the graph, as in Hilt's generated activity bases. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}

/** LoginActivity's injection (the activity component). */
interface LoginActivityInjector {
    fun inject(loginActivity: LoginActivity)
}
