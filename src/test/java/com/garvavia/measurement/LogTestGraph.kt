package com.garvavia.measurement

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.settings.ScreenHost
import com.garvavia.testing.StandInTestBase
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import unnamed.AppModule
import unnamed.DataHolder
import unnamed.MeasurementSeries
import unnamed.MeasurementViewModel
import unnamed.ObservableToggle
import unnamed.SessionPreferences
import unnamed.SyncScheduler
import unnamed.TimberLogger
import unnamed.ValidationErrorType

/**
 * What the measurement log tests share: the application's graph and its repository against the
 * stand-in, a connection the test switches, analytics that record the series tracked, the view
 * models' own threads (and their end after each test), the picker's date handed to a log, signing
 * in, the activity's view model a log screen ends through, and reading a screen's nodes.
 */
abstract class LogTestGraph(startsOnline: Boolean = true) : StandInTestBase() {
    protected val context = ApplicationProvider.getApplicationContext<MyApplication>()
    protected val graph = context.generatedComponent() as AppModule
    protected val repository = AppModule.provideMeasurementSyncRepository(graph)

    /** The series the view models tracked as logged, in order. */
    protected val tracked = mutableListOf<Int>()
    protected val connection = MutableStateFlow(startsOnline)

    // The view models' own threads, so that no other test's leftover work on the shared pools holds them up.
    protected val dispatcher = Executors.newFixedThreadPool(2).asCoroutineDispatcher()
    protected val made = mutableListOf<ViewModel>()

    /** The date and time the log's pickers are handed (2025-12-14). */
    protected val picked = 1_765_700_000_000L

    protected val online = object : ObservableToggle {
        override val isEnabled get() = enabledFlow.value
        override val enabledFlow = connection
    }

    /** Analytics that record each series tracked in [tracked]. */
    protected val analytics = object : SyncScheduler {
        override fun logWithTag(series: MeasurementSeries, problem: ValidationErrorType) {}
        override fun trackSeries(seriesId: Int, value: Long?, source: String?) { tracked += seriesId }
        override fun trackEvent(name: String, seriesId: Int) {}
    }

    /** Analytics that record nothing. */
    protected val quietAnalytics = object : SyncScheduler {
        override fun logWithTag(series: MeasurementSeries, problem: ValidationErrorType) {}
        override fun trackSeries(seriesId: Int, value: Long?, source: String?) {}
        override fun trackEvent(name: String, seriesId: Int) {}
    }

    @After
    fun stopViewModels() {
        made.forEach { it.viewModelScope.cancel() }
        dispatcher.close()
    }

    /** A log's arguments: the picker's date and [more]. */
    protected fun arguments(vararg more: Pair<String, Any>) = SavedStateHandle(mapOf("dateAndTimeForPickers" to picked, *more))

    /** The view model, cancelled after the test. */
    protected fun <V : ViewModel> V.made(): V = also { made += it }

    protected fun signIn(email: String) {
        standIn.call("POST", "/stand-in/accounts", """{"email":"$email","password":"secret","firstName":"Pat","lastName":"Lee"}""")
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
    }

    /** The activity's view model, as MeasurementActivity makes it. */
    protected fun activityViewModel(analytics: SyncScheduler = this.analytics) = MeasurementViewModel(
        SavedStateHandle(), TimberLogger(), Dispatchers.IO, repository, analytics,
        AppModule.provideAnswerListener(graph), DataHolder(graph.createDateFormatter()), graph.repository,
        graph.createDateFormatter(),
    )

    /** The activity's view model, as MeasurementActivity holds it, in the store of the fragment's activity. */
    protected fun hostOf(fragment: Fragment, analytics: SyncScheduler = this.analytics): MeasurementViewModel {
        val host = activityViewModel(analytics)
        ViewModelProvider(fragment.requireActivity(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = host as T
        })[MeasurementViewModel::class.java]
        return host
    }

    protected fun Fragment.node(tag: String): SemanticsNode = with(ScreenHost) {
        laidOutTexts()
        nodes().tagged(tag).first()
    }

    protected fun SemanticsNode.enabled() = SemanticsProperties.Disabled !in config
}
