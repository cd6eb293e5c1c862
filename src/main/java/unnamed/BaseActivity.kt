package unnamed

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the app's activities. It holds the activity's injection component, made on first use
 * from the application's graph; the generated subclasses inject themselves from it in [inject],
 * and the activity's fragments find their own component through it.
 */
open class BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    open fun inject() {
    }
}
