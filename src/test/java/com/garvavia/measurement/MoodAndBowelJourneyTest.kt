package com.garvavia.measurement

import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import com.garvavia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.BowelMovementLogFragment
import unnamed.BowelMovementType
import unnamed.MeasurementSeries
import unnamed.MoodLevel
import unnamed.MoodLogFragment

/**
 * Under the real application, moods and bowel movements logged from the add sheet are the home's rows, and a
 * row's log, opened for editing, deletes it on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MoodAndBowelJourneyTest : MeasurementJourney() {
    /**
     * Waits until the text is laid out, so first does not throw before the screen composes. It
     * then clicks the first clickable node whose own or descendant texts include the text.
     */
    private fun Fragment.tap(text: String) {
        until { text in laidOutTexts() }
        nodes().first { SemanticsActions.OnClick in it.config && text in it.all().texts() }.click()
    }

    /**
     * Waits for log_save to be enabled. A click on a disabled button saves nothing, and the wait
     * on the stored count that follows would then never be met.
     */
    private fun Fragment.save() {
        until { enabled("log_save") }
        node("log_save").click()
    }

    /**
     * Taps the level by its string resource, so the label matches whatever locale the app runs in.
     */
    private fun MainActivity.logMood(level: MoodLevel) =
        (logFromAddSheet(MeasurementSeries.MOOD).shown() as MoodLogFragment).run { tap(getString(level.stringResId)); save() }

    @Test
    fun aMoodOpenedFromItsRowIsDeleted() {
        val email = "mood.journey@example.org"
        val main = signUp(email)
        main.logMood(MoodLevel.Good)
        until { stored().size == 1 }
        main.logMood(MoodLevel.Bad)
        until { stored().size == 2 }
        // The test expects Good to be stored as "4" and Bad as "2". That is why "2" is the value
        // left after the delete.
        val good = stored().single { it.value == "4" }

        val mood = signedInMainScreen(email).openHomeRow(app.getString(MoodLevel.Good.stringResId)).shown() as MoodLogFragment
        assertEquals(good.id, mood.activityViewModel.existingMeasurement()!!.id)
        mood.delete()
        until { stored().size == 1 }
        assertEquals(listOf("2"), stored().map { it.value })
    }

    @Test
    fun aBowelMovementOpenedFromItsRowIsDeleted() {
        val email = "bowel.journey@example.org"
        val main = signUp(email)
        // The test expects button value_0 to store "1" and value_5 to store "6". The later lookup
        // of TYPE_SIX and the final assertion both rest on this.
        for (type in listOf(0, 5)) {
            (main.logFromAddSheet(MeasurementSeries.BOWEL_MOVEMENT).shown() as BowelMovementLogFragment).run { node("value_$type").click(); save() }
            // The expected count follows from the type index: type 0 gives 0/5+1 = 1, and type 5
            // gives 5/5+1 = 2.
            until { stored().size == type / 5 + 1 }
        }
        val bowel = signedInMainScreen(email).openHomeRow(app.getString(BowelMovementType.TYPE_SIX.stringId)).shown() as BowelMovementLogFragment
        assertEquals(stored().single { it.value == "6" }.id, bowel.viewModel.currentMeasurement()!!.id)
        bowel.delete()
        until { stored().size == 1 }
        assertEquals(listOf("1"), stored().map { it.value })
    }
}
