/*
 * Wires up a goals repository for one signed-in account on a BackendStandIn. The goal templates
 * and habits come from src/main/assets through Moshi, TasksApi2 comes from the patient's client,
 * and HabitTaskLoader orders a habit's goals. Properties initialise in declaration order, so the
 * patient exists before the api, the features repository and the repository that use it. The
 * screen tests build one of these before opening screens for the same email, and period lets a
 * test move a goal's validFrom and validTo on the backend.
 */
package com.garvavia.goals

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import androidx.test.core.app.ApplicationProvider
import com.garvavia.goals.model.tasks.local.LocalGoalData
import com.garvavia.goals.model.tasks.local.LocalHabitData
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.ApiEnvironmentResolver
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.DateTimeHelper
import unnamed.DefaultFirstComparator
import unnamed.EnvironmentImpl
import unnamed.EnvironmentOverrides
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.GoalLabelFormatter
import unnamed.HabitTaskLoader
import unnamed.InterimGoalsRepositoryImplementation
import unnamed.LocaleContext
import unnamed.MeasurementComparator
import unnamed.OnboardingNavigator
import unnamed.PreferencesRepository
import unnamed.SharedPreferencesStore
import unnamed.SortedItemComparator
import unnamed.TasksApi2
import unnamed.TestEnvironment
import unnamed.TimberLogger
import unnamed.UserSettings

/**
 * A signed-in patient on the stand-in with the goals repository the goal screens take: the templates
 * and habits of the app's assets, TasksApi2 on the patient's client, a habit's goals in the graph's order.
 */
class GoalsPatient(val standIn: BackendStandIn = BackendStandIn(), email: String = "goals@example.org") {
    private val moshi = Moshi.Builder().build()

    /**
     * The path is relative to the working directory, so tests must run from the module directory.
     * The !! fails at once if the file holds JSON null.
     */
    private fun <T> asset(name: String, type: Class<T>): List<T> =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type))
            .fromJson(File("src/main/assets/$name").readText())!!

    /**
     * The templates and habits are loaded once per instance and shared by the loader and the
     * repository below.
     */
    val goals = asset("goals.json", LocalGoalData::class.java)
    val habits = asset("habits.json", LocalHabitData::class.java)
    val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Building the patient signs the account in on the backend passed to the constructor.
     */
    val patient = SignedInPatient(standIn, email)
    /**
     * The type argument of api() is inferred from the declared TasksApi2.
     */
    val api: TasksApi2 = patient.api()

    /**
     * The environment resolver is only used to build GoalLabelFormatter.
     */
    val environment = ApiEnvironmentResolver(EnvironmentOverrides(), EnvironmentImpl(TestEnvironment.Production),
        OnboardingNavigator(context.getSharedPreferences("env", 0)), TimberLogger())

    /**
     * The features configuration has its own preferences file. HabitTaskLoader takes this
     * repository, which affects which goals a habit lists.
     */
    private val features = SharedPreferencesStore(context.getSharedPreferences("goals-screens", Context.MODE_PRIVATE)).let {
        FeaturesConfigRepository(
            Dispatchers.IO, Dispatchers.IO, CoroutineScope(Dispatchers.IO), patient.api<FeaturesConfigApi>(),
            PreferencesRepository(it), FeaturesConfigCache(it, moshi, TimberLogger()), null, FeaturesMapper(),
            FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger(),
        )
    }

    /**
     * A habit's goals are ordered by this reversed default-first comparator. GoalsRepositoryTest
     * passes one that treats every goal as equal instead.
     */
    val repository = InterimGoalsRepositoryImplementation(
        api,
        DateTimeHelper(TimberLogger(), LocaleContext(context), RelativeDateTimeFormatter.getInstance()),
        habits,
        HabitTaskLoader(context, habits, goals, DefaultFirstComparator(SortedItemComparator(MeasurementComparator())).reversed(), features, TimberLogger(),
            GoalLabelFormatter(UserSettings(), environment)),
        Dispatchers.IO,
    )

    /** The backend's decision when a goal's period runs. */
    fun period(id: Long, from: LocalDate, to: LocalDate) =
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/tasks/$id", """{"validFrom":"$from","validTo":"$to"}""")
}
