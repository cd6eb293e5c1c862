package unnamed

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager

/**
 * Base of the app's activities. It holds the activity's injection component, made on first use
 * from the application's graph; the generated subclasses inject themselves from it in [inject].
 */
open class BaseActivity : AppCompatActivity() {
    private val componentManager by lazy { ActivityComponentManager(this) }

    fun generatedComponent(): Any = componentManager.generatedComponent()

    open fun inject() {
    }
}
