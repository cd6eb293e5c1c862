package com.garvavia

import android.content.Intent
import android.view.WindowManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.garvavia.appointments.model.Appointment
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.createGoal.CreateGoalViewModel
import com.garvavia.doctorReport.model.DoctorsReportAction
import com.garvavia.goals.model.MeasurementType
import com.garvavia.login.emailLogin.EmailLoginViewModel
import com.garvavia.mealLog.MealLogType
import com.garvavia.onboarding.dtx.VerifyAccessKeyActivity
import com.garvavia.ui.seriesMeasurementUI.SeriesMeasurementViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import java.time.LocalDateTime
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppointmentType
import unnamed.ParentComponent
import unnamed.SeriesType

/**
 * Under the real application (no test graph), an activity's component (ParentComponent) injects the
 * activity from the application's graph and builds the screens' view models on it.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityGraphTest {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()

    @Test
    fun theActivityIsInjectedFromTheApplicationsGraph() {
        val controller = Robolectric.buildActivity(VerifyAccessKeyActivity::class.java).setup()
        val activity = controller.get()

        assertSame(app.featuresConfigurationRepository, activity.shouldDisableScreenshotsUseCase.featuresRepository)
        // No features configuration is cached yet: the paused activity hides its content.
        controller.pause()
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun theActivitysViewModelFactoryBuildsEachScreensViewModelOnTheGraph() {
        // The web views' view models take their page (and the discover one its content) from their screen's arguments,
        // the medication log its series (the log explanation, which explains other series, below).
        // A scheduled goal's screens take its schedule (goalId, a Long); creating a goal takes the template's (an Int).
        // The meal log's confirmation takes the way it was entered and the log's type; a goals list its habit; an
        // appointment's details the appointment, the doctor report the kept one or a new one.
        val arguments = Intent().putExtra("webViewUrl", "https://example.org/page").putExtra("contentId", "tofu-bowl")
            .putExtra("contentType", "recipe").putExtra("seriesId", 112).putExtra("goalId", 7L)
            .putExtra("route", MealLogEntryRoute.BottomBarPlusMenu).putExtra("type", MealLogType.Text)
            .putExtra("habitId", 3L).putExtra("habitTitle", "Bewegung").putExtra("showActiveGoals", false)
            .putExtra("appointment", Appointment(AppointmentType.APPOINTMENT_PHONE_CALL, "", "", LocalDateTime.now(), "Ana Roth", "", "", "", "", "", ""))
            .putExtra("action", DoctorsReportAction.DISPLAY_EXISTING)
            .putExtra("digaId", 7L) // the access key input's DiGA
            .putExtra("mealPlanId", 1L).putExtra("title", "Green week") // a meal plan's week
            .putExtra("ChatIdKey", 1L).putExtra("courseId", "c1") // a chat's notification settings, a course's overview
        val controller = Robolectric.buildActivity(VerifyAccessKeyActivity::class.java, arguments).setup()
        val activity = controller.get()
        val provider = viewModels(activity)

        for (type in (activity.generatedComponent() as ParentComponent).viewModelKeys.keys - CreateGoalViewModel::class.java -
            SeriesMeasurementViewModel::class.java) {
            assertTrue(type.name, type.isInstance(provider[type as Class<ViewModel>]))
        }
        assertSame(app.featuresConfigurationRepository, provider[EmailLoginViewModel::class.java].preferences)
        controller.destroy()

        val template = Intent().putExtra("goalId", 5).putExtra("measurementType", MeasurementType.Custom)
        val creating = Robolectric.buildActivity(VerifyAccessKeyActivity::class.java, template).setup()
        assertTrue(viewModels(creating.get())[CreateGoalViewModel::class.java].goalId == 5)
        creating.destroy()

        val weight = Intent().putExtra("seriesId", SeriesType.WEIGHT.seriesId)
        val explaining = Robolectric.buildActivity(VerifyAccessKeyActivity::class.java, weight).setup()
        assertTrue(viewModels(explaining.get())[SeriesMeasurementViewModel::class.java] is SeriesMeasurementViewModel)
        explaining.destroy()
    }

    private fun viewModels(activity: VerifyAccessKeyActivity): ViewModelProvider {
        val factory = DefaultViewModelFactories.getActivityFactory(activity, activity.defaultViewModelProviderFactory)
        return ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
    }
}
