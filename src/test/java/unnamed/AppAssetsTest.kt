package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieCompositionFactory
import com.garvavia.dependencies.Blueprint
import com.garvavia.goals.model.tasks.local.LocalGoalData
import com.garvavia.goals.model.tasks.local.LocalHabitData
import com.garvavia.model.view.OnboardingQuestion
import com.garvavia.onboarding.model.OnboardingFlowModel
import com.garvavia.series.model.response.SeriesResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The files of src/main/assets against the code that reads them: AppModule parses each with the app's
 * generated Moshi adapters (a missing required key fails there), and the screens look their ids and
 * string names up afterwards, where a wrong one fails only at run time.
 */
@RunWith(RobolectricTestRunner::class)
class AppAssetsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val moshi = Moshi.Builder().build()

    private fun read(name: String) = context.assets.open(name).use { String(it.readBytes()) }

    private fun <T> list(name: String, type: Class<T>): List<T> =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).fromJson(read(name))!!

    /** Texts are resolved as ContextUtils.getStringOrNull does; a name without a resource shows the raw key. */
    private fun assertString(name: String) =
        assertNotEquals(name, 0, context.resources.getIdentifier(name, "string", context.packageName))

    @Test
    fun seriesCoverEverySeriesTheAppNames() {
        val series = list("series.json", SeriesResponse::class.java).associateBy { it.id.toInt() }
        for (entry in MeasurementSeries.entries - MeasurementSeries.EMPTY) {
            val s = series[entry.seriesId]
            assertNotNull(entry.name, s)
            assertTrue(entry.name, s!!.preferredUnits.isNotEmpty() && s.subTypes.isNotEmpty())
            assertTrue(entry.name, s.names.containsKey("de") && s.names.containsKey("en"))
        }
        // Google Fit maps unknown activities to subtype 299, Fit steps and weights to the enums' subtypes.
        val activity = series.getValue(MeasurementSeries.DURATION.seriesId).subTypes.map { it.id }
        assertTrue(activity.containsAll(listOf(299L, ActivityType.Walking.subtypeId.toLong())))
        assertEquals(ActivityType.Steps.subtypeId.toLong(),
            series.getValue(MeasurementSeries.STEPS.seriesId).subTypes.first().id)
        assertEquals(MeasurementSubtype.Weight.subtypeId,
            series.getValue(MeasurementSeries.WEIGHT.seriesId).subTypes.first().id)
        assertEquals(ReadingType.BloodGlucose.subtypeId,
            series.getValue(MeasurementSeries.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION.seriesId).subTypes.first().id)
    }

    @Test
    fun goalsAndHabitsHoldTheIdsAndTextsTheScreensLookUp() {
        val goals = list("goals.json", LocalGoalData::class.java)
        val goalIds = goals.map { it.id }
        // CreateGoal picks GoalType by the goal id; HabitTaskLoader takes goals.first { id } for every habit goal.
        for (type in GoalType.entries.filter { it.blueprintId > 0 }) assertTrue(type.name, type.blueprintId.toInt() in goalIds)
        for (goal in goals) {
            listOf(goal.progressUnit, goal.title, goal.alternativeTitle, goal.subtitle, goal.detailHeader,
                goal.detailTitle, goal.detailBody).forEach(::assertString)
        }
        val habits = list("habits.json", LocalHabitData::class.java)
        for (habit in habits) {
            assertTrue(habit.title, goalIds.containsAll(habit.goalsIds) && habit.goalsIds.isNotEmpty())
            assertString(habit.title)
            assertString(habit.subtitle)
        }
        // Habit 6 is the personal habit: with no goals yet it opens a Personalised goal.
        assertTrue(habits.any { it.id == 6 })
        assertEquals(goalIds.toSet(), habits.flatMap { it.goalsIds }.toSet())
    }

    @Test
    fun taskBlueprintsCoverEveryTaskType() {
        val blueprints = list("task_blueprints.json", Blueprint::class.java)
        assertEquals(TaskType.entries.toSet(), blueprints.map { it.action }.toSet())
        for (b in blueprints) assertEquals(b.action, TaskType.getByBlueprintId(b.id))
    }

    @Test
    fun onboardingQuestionsUseTheKeysTheSubmissionReads() {
        val classic = moshi.adapter(OnboardingFlowModel::class.java).fromJson(read("classic_onboarding_questions.json"))!!
        val intro = classic.introFlow.single()
        assertEquals("intro.intro", intro.namespace)
        // OnboardingSubmitAction keeps only barrier answers named like QuitReason constants.
        assertEquals(QuitReason.entries.map { it.name },
            classic.barriersToChange.single().answers.map { it.namespace })
        assertTrue(classic.logYourWeight.single().namespace!!.startsWith("logYourWeight."))
        assertEquals("otherReasons.writeReason", classic.otherReasons.single().namespace)
        assertEquals(HealthGoal.entries.size + 1, intro.answers.size)

        val dtx = list("dtx_onboarding_questions.json", OnboardingQuestion::class.java)
        // Step n of the DTx pager is question n - 1; the last but one step submits, the last one is FINISH.
        assertEquals(16, dtx.size)
        assertEquals("FINISH", dtx.last().namespace)
        assertTrue(dtx.single { it.namespace == "MOTIVATION_INPUT" }.answers.all { it.value!!.toIntOrNull() != null })
        val all = dtx + classic.introFlow + classic.barriersToChange + classic.logYourWeight + classic.otherReasons
        for (q in all) {
            listOfNotNull(q.title, q.subtitle).forEach(::assertString)
            for (a in q.answers) {
                assertTrue(a.type, a.type == "TEXT" || a.type == "TEXT_WITH_INFO")
                listOfNotNull(a.text, a.infoText).forEach(::assertString)
            }
        }
    }

    @Test
    fun loadingAnimationIsALottieComposition() {
        val result = LottieCompositionFactory.fromAssetSync(context, "asset_classic_loading_animation.json")
        val composition = result.value
        assertNotNull(result.exception?.toString(), composition)
        assertTrue(composition!!.endFrame > composition.startFrame)
        assertEquals(1, composition.layers.size)
    }
}
