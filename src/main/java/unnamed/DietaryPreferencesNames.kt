package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton as MaterialIconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garvavia.dietPreference.DietaryPreferencesFragment
import com.garvavia.diga.R
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

// The dietary preferences screen (DietaryPreferencesFragment, DietaryHabitsInputScreen) names these; written from
// their calls. The choices are DietaryRequirement's backend names.

/** The food type, one of them (DietaryOption2's). */
typealias FoodType = DietaryOption2

/** The intolerances, any of them. */
enum class DietaryOption(@StringRes val title: Int, val dietPreferences: String) {
    GlutenFree(R.string.dietary_habits_input_screen_gluten_free, DietaryRequirement.GlutenFree.backendName),
    LactoseFree(R.string.dietary_habits_input_screen_lactose_free, DietaryRequirement.LactoseFree.backendName),
    DairyFree(R.string.dietary_habits_input_screen_dairy_free, DietaryRequirement.DairyFree.backendName),
    NutFree(R.string.dietary_habits_input_screen_nut_free, DietaryRequirement.NutFree.backendName),
    SoyFree(R.string.dietary_habits_input_screen_soy_free, DietaryRequirement.SoyFree.backendName),
}

/** The further (religious) restrictions, one of them or none. */
enum class DietaryRestriction(@StringRes val title: Int, val dietPreferences: String) {
    Kosher(R.string.dietary_habits_input_screen_kosher, DietaryRequirement.Kosher.backendName),
    Halal(R.string.dietary_habits_input_screen_halal, DietaryRequirement.Halal.backendName),
}

/** How saving the choices ended (DietaryHabitsToastCollector shows it). */
sealed interface DietaryPreferencesSaveResult {
    data object Success : DietaryPreferencesSaveResult
    data object Failure : DietaryPreferencesSaveResult
}

/** Where the patient's dietary requirements are kept; the backend's features configuration then tells they were submitted. */
interface DietaryPreferencesApi {
    @PUT("/rest/mobile-api/v5/diet-requirements.json")
    suspend fun saveDietRequirements(@Body body: Map<String, @JvmSuppressWildcards List<String>>): Response<Unit>
}

/** An option of the screen: its border shows whether it is chosen. */
@Composable
fun DietaryOptionChip(text: String, selected: Boolean, onClick: () -> Unit) = SelectableTextButton(text, selected, onClick)

/** The screen's frame: a header with its title and action icon, the content, and the footer at the bottom. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IconButton(
    @StringRes title: Int,
    headerColor: Color,
    @DrawableRes actionIcon: Int,
    onActionClicked: () -> Unit,
    renderContent: @Composable (PaddingValues) -> Unit,
    footerContent: @Composable () -> Unit,
) = AppTheme {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(title)) },
                actions = { MaterialIconButton(onClick = onActionClicked) { Icon(painterResource(actionIcon), null) } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = headerColor),
            )
        },
        bottomBar = footerContent,
        content = renderContent,
    )
}

/** Injects the dietary preferences screen (its Hilt injector). */
interface DietaryPreferencesFragmentInjector {
    fun inject(dietaryPreferencesFragment: DietaryPreferencesFragment)
}

/** DietaryPreferencesFragment's generated Hilt base: its fragment component injects it once, on attach. */
abstract class BaseDietaryPreferencesFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as DietaryPreferencesFragmentInjector).inject(this as DietaryPreferencesFragment)
        }
    }
}
