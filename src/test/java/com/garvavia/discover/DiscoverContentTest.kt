package com.garvavia.discover

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import androidx.test.core.app.ApplicationProvider
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ContentMapper
import unnamed.ContentRepositoryImpl
import unnamed.DateTimeHelper
import unnamed.LocaleContext
import unnamed.MealCategory
import unnamed.MealPlanMapper
import unnamed.MealPlanRepository
import unnamed.MealType3
import unnamed.PreferencesRepository
import unnamed.RecipeMapper
import unnamed.RecipeSearchRepository
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger

/** Recipes, meal plans and courses of the content engine, through the app's repositories against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoverContentTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")

    @After
    fun stop() = standIn.close()

    /**
     * Builds one recipe as JSON. Each category given becomes a quoted array entry, and none gives
     * an empty array.
     */
    private fun recipe(slug: String, title: String, vararg categories: String) =
        """{"slug":"$slug","title":"$title","banner_url":"https://img.example/$slug.jpg","view_url":"https://web.example/recipes/$slug","categories":[${categories.joinToString(",") { "\"$it\"" }}]}"""

    /**
     * runBlocking lets the suspending repository calls run directly on the test thread.
     */
    @Test
    fun recipeSearchPagesFiltersAndStopsAfterAnEmptyOrLastPage() = runBlocking {
        // Eleven matching soups fill one page of ten and leave one recipe for a second page.
        val soups = (1..11).map { recipe("soup-$it", "Lentil soup $it", "lunch", "vegan") }
        standIn.call("POST", "/stand-in/recipes", (soups + recipe("porridge", "Oat porridge", "breakfast", "vegetarian")).joinToString(",", "[", "]"))
        val recipes = RecipeSearchRepository(patient.api(), RecipeMapper())

        // A search term matches titles; pages of ten follow the cursor until the last page.
        val first = recipes.search("SOUP", null, reset = true)
        // The upper-case "SOUP" still matches the "Lentil soup" titles, so matching ignores case.
        assertEquals((1..10).map { "soup-$it" }, first.map { it.id })
        // The JSON categories "lunch" and "vegan" map to their enum values in the order given.
        assertEquals(listOf(MealCategory.Lunch, MealCategory.Vegan), first[0].categories)
        // reset = false continues from the previous search's cursor and term, so the second page
        // holds only soup-11.
        assertEquals(listOf("soup-11"), recipes.search(null, null, reset = false).map { it.id })

        // A filter restarts the paging and keeps recipes carrying its categories.
        assertEquals(listOf("porridge"), recipes.search(null, listOf(MealCategory.Vegetarian), reset = false).map { it.id })
        // In these two cases, one recipe must carry every category listed. Porridge has breakfast
        // and vegetarian, but no recipe has breakfast together with vegan.
        assertTrue(recipes.hasRecipesForCategories(listOf(MealCategory.Breakfast, MealCategory.Vegetarian)))
        assertFalse(recipes.hasRecipesForCategories(listOf(MealCategory.Breakfast, MealCategory.Vegan)))

        // A search that finds nothing is an empty result and the last page: asking for more gives
        // nothing, even once a recipe would match, until a new search starts.
        assertEquals(emptyList<Any>(), recipes.search("gazpacho", null, reset = true))
        // Gazpacho is added only after the empty search has ended the paging.
        standIn.call("POST", "/stand-in/recipes", "[${recipe("gazpacho", "Gazpacho", "lunch", "vegan")}]")
        // Still empty: the paging ended, so the continued search does not reach the new recipe.
        assertEquals(emptyList<Any>(), recipes.search(null, null, reset = false))
        // A reset search starts the paging over and finds it.
        assertEquals(listOf("gazpacho"), recipes.search("gazpacho", null, reset = true).map { it.id })
        assertEquals("Gazpacho", recipes.fetchRecipe("gazpacho").title)

        // Categories load once each, five per call.
        val categories = arrayListOf(MealCategory.Lunch, MealCategory.Breakfast, MealCategory.Fish,
            MealCategory.Vegan, MealCategory.Easy, MealCategory.Dessert)
        // A fresh repository, so no category counts as loaded yet. apply makes the first call, and
        // the trailing call makes the second call on the same instance.
        val loaded = RecipeSearchRepository(patient.api(), RecipeMapper()).apply {
            // Six categories are given, and the first call returns only the first five.
            val firstFive = loadCategorizedRecipes(categories)
            assertEquals(categories.take(5).toSet(), firstFive.keys)
            // Eleven soups are lunch, but only five come back for that category.
            assertEquals(5, firstFive.getValue(MealCategory.Lunch).size)
            assertEquals(listOf("porridge"), firstFive.getValue(MealCategory.Breakfast).map { it.id })
            // Fish has no recipe yet still appears as a key, with an empty list.
            assertEquals(emptyList<Any>(), firstFive.getValue(MealCategory.Fish))
        }.loadCategorizedRecipes(categories)
        // The second call returns only Dessert, the one category not loaded before.
        assertEquals(setOf(MealCategory.Dessert), loaded.keys)
    }

    @Test
    fun mealPlanWeekGroupsItsRecipesByMealInDayOrder() = runBlocking {
        // Recipes without categories; they are reached only through the plan's items.
        standIn.call("POST", "/stand-in/recipes", listOf(recipe("eggs", "Eggs"), recipe("salad", "Salad"),
            recipe("stew", "Stew"), recipe("toast", "Toast")).joinToString(",", "[", "]"))
        // Seven plans, with duration_days given as strings and no items.
        val plans = (1..7).map { """{"id":$it,"title":"Week $it","duration_days":"7","banner_url":"https://img.example/p$it.jpg"}""" }
            .toMutableList()
        plans[0] = """{"id":1,"title":"Green week","duration_days":"7","banner_url":"https://img.example/p1.jpg","meal_plan_items":[
            {"recipe_slug":"salad","meal_plan_categories":["lunch"],"day":2},
            {"recipe_slug":"eggs","meal_plan_categories":["breakfast"],"day":1},
            {"recipe_slug":"stew","meal_plan_categories":["lunch","dinner"],"day":1},
            {"recipe_slug":"gone","meal_plan_categories":["snack"],"day":1}]}"""
        standIn.call("POST", "/stand-in/meal-plans", plans.joinToString(",", "[", "]"))
        val repository = MealPlanRepository(patient.api(), MealPlanMapper(RecipeMapper()), Dispatchers.IO)

        // Details are fetched by the plan's id.
        val week = repository.fetchMealPlanDetails(1)
        assertEquals("Green week", week.title)
        assertEquals(listOf("eggs"), week.recipes!!.getValue(MealType3.Breakfast).map { it.id })
        // Stew (day 1) comes before salad (day 2) although salad is listed first, so items are
        // ordered by day.
        assertEquals(listOf("stew", "salad"), week.recipes!!.getValue(MealType3.Lunch).map { it.id })
        // Stew carries both lunch and dinner, so it appears under each meal.
        assertEquals(listOf("stew"), week.recipes!!.getValue(MealType3.Dinner).map { it.id })
        // An item whose recipe the plan doesn't carry is left out.
        assertEquals(emptyList<Any>(), week.recipes!!.getValue(MealType3.Snack))

        // The list comes six plans a page, without recipes, and ends with the last page.
        assertEquals((1..6).map { it.toLong() }, repository.fetchMealPlans().map { it.id })
        // The second page holds only plan 7.
        assertEquals(listOf(7L), repository.fetchMealPlans().map { it.id })
        // After the last page, another fetch returns an empty list.
        assertEquals(emptyList<Any>(), repository.fetchMealPlans())
    }

    @Test
    fun courseOverviewCarriesChaptersWithThePatientsProgress() = runBlocking {
        // Lesson l2 has no view URL, yet it still counts as one of the chapter's lessons.
        standIn.call("POST", "/stand-in/courses", """[{"cms_entry_id":"sleep","title":"Sleep well","image":null,
            "view_url":"https://web.example/courses/sleep?lang=de","chapters":[
            {"cms_entry_id":"c1","title":"Why sleep","lessons":[{"cms_entry_id":"l1","view_url":"https://web.example/l1"},{"cms_entry_id":"l2","view_url":null}]},
            {"cms_entry_id":"c2","title":"Habits","lessons":[{"cms_entry_id":"l3","view_url":"https://web.example/l3"}]}]}]""")
        // Only l1 is marked read.
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/course-progress/sleep", """["l1"]""")
        // Made as AppModule makes it.
        val context = ApplicationProvider.getApplicationContext<Context>()
        val dates = DateTimeHelper(TimberLogger(), LocaleContext(context), RelativeDateTimeFormatter.getInstance())
        val preferences = PreferencesRepository(SharedPreferencesStore(context.getSharedPreferences("discover_test", Context.MODE_PRIVATE)))
        // The content repository takes the same date helper that its mapper uses.
        val content = ContentRepositoryImpl(patient.api(), ContentMapper(dates), Moshi.Builder().build(), preferences, dates)

        // Looked up by the course's cms_entry_id.
        val course = content.findItemByKey("sleep")!!
        // originalUrl is the view URL without its query.
        assertEquals("https://web.example/courses/sleep", course.originalUrl)
        // One of three lessons read gives 1/3.
        assertEquals(1f / 3, course.progressPercent, 0.001f)
        // Chapters are numbered from 1 in the order they are given.
        assertEquals(listOf(1, 2), course.chapters.map { it.index })
        val (first, second) = course.chapters
        // One of the first chapter's two lessons is read, which gives 0.5.
        assertEquals(0.5f, first.progressPercent, 0.001f)
        // The next lesson is the first unread one, l2, even though its view URL is null.
        assertEquals("l2", first.nextLessonCmsId)
        assertEquals(setOf("l1", "l2"), first.lessons.keys)
        assertFalse(first.isLocked)
        // The second chapter stays locked until the first is read through.
        assertTrue(second.isLocked)
        assertNull(content.findItemByKey("unknown"))
    }
}
