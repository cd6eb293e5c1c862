/*
 * Types dates into the date of birth page the flow reaches and reads the page's view model.
 * Well-formed dates of someone over 18 set canProceed. A date of someone not over 18 is kept as
 * birthDay but blocks the flow. Malformed or out-of-range dates leave birthDay empty and the
 * format flag false.
 */
package com.garvavia.signup

import com.garvavia.testing.StandInTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DateOfBirthFragment
import unnamed.SignUpStep
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The sign-up's date of birth page, as the flow shows it: a dd.MM.yyyy date (1900-2099) of someone over 18 lets the flow go on. */
@RunWith(RobolectricTestRunner::class)
class SignUpDateOfBirthPageTest : StandInTestBase() {
    private val flow by lazy { SignUpHost() }

    private val page: DateOfBirthFragment by lazy { flow.at(SignUpStep.DATE_OF_BIRTH) }

    private fun type(date: String) = flow.type(page.dateOfBirthEditText, date)

    /**
     * yearsAgo(18, 0) is today's day and month 18 years back, in dd.MM.yyyy, so that person turns
     * 18 today.
     */
    private fun yearsAgo(years: Long, days: Long) =
        LocalDate.now().minusYears(years).minusDays(days).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

    @Test
    fun anAdultsWellFormedDateGoesOn() {
        type("14.03.1988")
        assertTrue(page.viewModel.canProceed)
        assertEquals("14.03.1988", page.viewModel.birthDay)
        assertEquals(true, page.viewModel.getDateFormatValid().value)

        // Two days past the 18th birthday already counts as over 18.
        type(yearsAgo(18, 2))
        assertTrue(page.viewModel.canProceed)
    }

    @Test
    fun someoneNotOver18IsKeptButCanNotGoOn() {
        // Turning 18 today is not over 18, yet the date is still kept, unlike the malformed ones
        // below.
        type(yearsAgo(18, 0))
        assertFalse(page.viewModel.canProceed)
        assertEquals(yearsAgo(18, 0), page.viewModel.birthDay)

        type(yearsAgo(17, 0))
        assertFalse(page.viewModel.canProceed)
        // Continue with a blocking date leaves the flow on the same step.
        flow.pressContinue()
        assertEquals(SignUpStep.DATE_OF_BIRTH, flow.step())
    }

    @Test
    fun aDateOfAnotherFormIsNotKept() {
        // The cases fail in turn: single-digit day and month, dashes, a year before 1900, day 32
        // and month 13.
        for (date in listOf("1.3.1988", "14-03-1988", "14.03.1888", "32.01.1988", "14.13.1988")) {
            type(date)
            assertFalse(date, page.viewModel.canProceed)
            assertEquals(date, "", page.viewModel.birthDay)
            assertEquals(date, false, page.viewModel.getDateFormatValid().value)
        }
    }
}
