package unnamed

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.garvavia.settings.SettingsFragment

// Names the settings screen (SettingsFragment, SettingsEventCollector, SettingsItemClickHandler) uses
// for the build's classes.

/** The activity's way out to links (the graph hands the fragment ExternalNavigationHandler). */
typealias DefaultEffectNavigator = ExternalNavigationHandler
typealias OpenUrlEffect = OpenInCustomTab
typealias OpenDocumentEffect = OpenInExternalApp
typealias OpenLinkEffect = OpenExternalLink

/** The item base's dropdown options (OptionalSpec). */
typealias ItemContent = TextValue
typealias TagOption = DropdownSelectionItem

/**
 * Where the settings entries lead: destinations of main_navigation through [navigationCommands] (the
 * fragment's NavController), the product's terms through [termsAndConditionsDirections], and the log-in
 * (the intro activity) from [context].
 */
class SettingsNavigator(
    val context: Context,
    val navigationCommands: NavController,
    val termsAndConditionsDirections: TermsNavigationResolver,
)

/** A command of the settings navigator: go to [directions]. */
fun NavController.o(directions: NavDirections) = navigate(directions)

/** What the fragment component does for the settings screen (FragmentComponentImpl.inject(SettingsFragment)). */
interface SettingsFragmentInjector {
    fun inject(settingsFragment: SettingsFragment)
}

/** The settings screen's generated Hilt base: it injects the fragment once, on attach. */
abstract class SettingsBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as SettingsFragmentInjector).inject(this as SettingsFragment)
        }
    }
}
