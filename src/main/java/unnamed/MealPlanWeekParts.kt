package unnamed

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDirections
import coil.compose.AsyncImage
import com.garvavia.diga.R
import com.garvavia.discover.mealPlans.MealPlanWeekFragment

// The meal plan week (MealPlanWeekFragment): its state, its navigation and its screen.

/** The fragment component's injection of the meal plan week (FragmentComponentImpl). */
interface MealPlanWeekFragmentInjector {
    fun inject(mealPlanWeekFragment: MealPlanWeekFragment)
}

/** The meal plan week's generated Hilt base: its fragment component injects it once, on attach. */
abstract class MealPlanWeekHiltFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MealPlanWeekFragmentInjector).inject(this as MealPlanWeekFragment)
        }
    }
}

/** The week of a plan: its title (passed in) and its recipes by meal. */
data class MealPlanUiState(val title: String, val items: List<MealPlanWeekItem>)

/** One meal of the week with its recipes, in the plan items' day order. */
data class MealPlanWeekItem(val mealType: MealType3, val recipes: List<Recipe>)

/** Where the meal plan week goes. */
sealed class MealPlanEvent : NavDirections {
    /** A recipe in the discover web view. */
    data class NavigateToWebView(val title: String, val url: String, val id: String, val contentType: ContentType) :
        MealPlanEvent(), NavDirections by ToDiscoverWebViewFragment(url, id, contentType.stringValue)
}

/** The title of a meal's section. */
private fun MealType3.titleRes(): Int = when (this) {
    MealType3.Breakfast -> R.string.recipes_category_breakfast
    MealType3.Lunch -> R.string.recipes_category_lunch
    MealType3.Dinner -> R.string.recipes_category_dinner
    MealType3.Snack -> R.string.meal_log_label_snack
}

/** The week's screen: the plan's title over its meals, each with its recipes; a tap opens the recipe. */
@Composable
fun MealPlanWeekContent(viewModel: MealPlanViewModel) {
    val uiState = viewModel.state.collectAsState().value
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    ScaffoldLayout(topBar = { TopBar(uiState.data.title, navigationIcon = { BackButton({ backDispatcher?.onBackPressed() }) }) }) { padding ->
        UiStatusContent(status = uiState.status as? UiStatus ?: EmptyValues, onRetry = viewModel::onRetryPressed) {
            LazyColumn(
                modifier = Modifier.padding(padding).padding(horizontal = 16.dp),
                contentPadding = PaddingValues(vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                uiState.data.items.forEach { item ->
                    item(key = item.mealType) {
                        Text(stringResource(item.mealType.titleRes()), style = MaterialTheme.typography.titleMedium)
                    }
                    items(item.recipes, key = { item.mealType to it.id }) { recipe ->
                        RecipeCard(recipe.bannerUrl, recipe.title, "meal_plan_recipe") { viewModel.onRecipePressed(recipe, item.mealType) }
                    }
                }
            }
        }
    }
}

/** A plan's recipe: its picture over its title; a tap opens it. */
@Composable
fun RecipeCard(bannerUrl: String, title: String, tag: String, onClick: () -> Unit) {
    Card(Modifier.fillMaxWidth().testTag(tag).clickable(onClick = onClick)) {
        AsyncImage(
            model = bannerUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(2f),
        )
        Text(title, Modifier.padding(16.dp), style = MaterialTheme.typography.bodyLarge)
    }
}
