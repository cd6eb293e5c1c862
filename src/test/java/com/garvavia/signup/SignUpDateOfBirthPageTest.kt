package com.garvavia.signup

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.garvavia.testing.ScreenGraphApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.DateOfBirthFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The sign-up's date of birth page: a dd.MM.yyyy date (1900-2099) of someone over 18 lets the flow go on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class SignUpDateOfBirthPageTest {
    private val page: DateOfBirthFragment by lazy {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.garvavia.diga.R.style.AppBaseTheme)
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        DateOfBirthFragment().also {
            activity.supportFragmentManager.beginTransaction().add(container.id, it).commitNow()
            ShadowLooper.idleMainLooper()
        }
    }

    private fun type(date: String) {
        page.dateOfBirthEditText.setText(date)
        ShadowLooper.idleMainLooper()
    }

    private fun yearsAgo(years: Long, days: Long) =
        LocalDate.now().minusYears(years).minusDays(days).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

    @Test
    fun anAdultsWellFormedDateGoesOn() {
        type("14.03.1988")
        assertTrue(page.viewModel.canProceed)
        assertEquals("14.03.1988", page.viewModel.birthDay)
        assertEquals(true, page.viewModel.getDateFormatValid().value)

        type(yearsAgo(18, 2))
        assertTrue(page.viewModel.canProceed)
    }

    @Test
    fun someoneNotOver18IsKeptButCanNotGoOn() {
        type(yearsAgo(18, 0))
        assertFalse(page.viewModel.canProceed)
        assertEquals(yearsAgo(18, 0), page.viewModel.birthDay)

        type(yearsAgo(17, 0))
        assertFalse(page.viewModel.canProceed)
    }

    @Test
    fun aDateOfAnotherFormIsNotKept() {
        for (date in listOf("1.3.1988", "14-03-1988", "14.03.1888", "32.01.1988", "14.13.1988")) {
            type(date)
            assertFalse(date, page.viewModel.canProceed)
            assertEquals(date, "", page.viewModel.birthDay)
            assertEquals(date, false, page.viewModel.getDateFormatValid().value)
        }
    }
}
