/*
 * Wraps its context in the stored language before attach. When shouldDisableScreenshots is true,
 * it toggles FLAG_SECURE on pause, resume and focus changes. The screenshot check asks the
 * features repository on every call, so each lifecycle callback reads the configuration cached at
 * that moment.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import dagger.hilt.EntryPoints
import java.util.Locale

// Base activity that applies the stored app language and hides the window content from screenshots when required
open class SecureActivity : BaseActivity() {

    /**
     * Must be set before the first onPause, onResume or focus change, since each of these reads it
     * through shouldDisableScreenshots.
     */
    lateinit var shouldDisableScreenshotsUseCase: ShouldDisableScreenshotsUseCase

    fun shouldDisableScreenshots(): Boolean {
        // Screenshots stay disabled while no configuration is cached
        val repository = shouldDisableScreenshotsUseCase.featuresRepository
        return if (repository.getCachedConfiguration() != null) repository.hasFeature("DISABLE_SCREENSHOTTING") else true
    }

    final override fun attachBaseContext(newBase: Context) {
        var context = newBase
        val appContext = newBase.applicationContext
        // The language is read through a Hilt entry point on the application context, so it does
        // not depend on this activity's own fields.
        val languageFromDataStore = ((EntryPoints.get(appContext, LanguageEntryPoint::class.java) as LanguageEntryPoint)
            .getConfig()
            .localDataSource as LanguageSource).resolveLanguage(Unit) as String?
        if (languageFromDataStore != null) {
            val locale = Locale(languageFromDataStore)
            Locale.setDefault(locale)
            // A fresh Configuration carries only the locale. For example, a stored "fr" becomes
            // Locale("fr") both as the process default and in the new context, while a null
            // language keeps newBase.
            val config = Configuration()
            config.setLocale(locale)
            context = newBase.createConfigurationContext(config)
        }
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Exclude the window content from autofill
        window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }

    override fun onPause() {
        if (shouldDisableScreenshots()) {
            // Hide the content while the activity is paused, e.g. in the recents screen
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onPause()
    }

    final override fun onResume() {
        if (shouldDisableScreenshots()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onResume()
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (shouldDisableScreenshots()) {
            // Focus loss adds the flag and focus gain clears it, independent of pause and resume.
            if (hasFocus) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        super.onWindowFocusChanged(hasFocus)
    }
}
