package com.garvavia.custom

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The measurement inputs' own checks: a value is taken only when it parses and lies strictly between 0 and
 * 1000; empty and unparseable text is refused; the error shows in the input's label.
 */
@RunWith(RobolectricTestRunner::class)
class MeasurementInputRulesTest {

    private fun input() = MeasurementInputLayout(
        ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Context>(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light,
        ),
        null,
    )

    @Test
    fun valuesStrictlyBetweenZeroAndAThousandAreValid() {
        assertTrue(MeasurementInputLayout.isValidValue("0.1"))
        assertTrue(MeasurementInputLayout.isValidValue("72.5"))
        assertTrue(MeasurementInputLayout.isValidValue("999.9"))
        // The comma of a German keyboard is a decimal separator too.
        assertTrue(MeasurementInputLayout.isValidValue("72,5"))
        assertFalse(MeasurementInputLayout.isValidValue("0"))
        assertFalse(MeasurementInputLayout.isValidValue("-3"))
        assertFalse(MeasurementInputLayout.isValidValue("1000"))
        assertFalse(MeasurementInputLayout.isValidValue("1200.5"))
    }

    @Test
    fun emptyOrUnparseableTextIsRefusedWithoutThrowing() {
        assertFalse(MeasurementInputLayout.isValidValue(""))
        assertFalse(MeasurementInputLayout.isValidValue("   "))
        assertFalse(MeasurementInputLayout.isValidValue("7o"))
        assertFalse(MeasurementInputLayout.isValidValue(null))
    }

    @Test
    fun anErrorShowsInTheLabelBelowTheField() {
        val input = input()
        assertEquals(View.GONE, input.errorLabel.visibility)

        input.showError("Out of range")
        assertEquals(View.VISIBLE, input.errorLabel.visibility)
        assertEquals("Out of range", input.errorLabel.text.toString())
        assertTrue(input.valueTextInputLayout.isErrorEnabled)
    }
}
