package com.garvavia.login.mobileNumberLogin

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.garvavia.login.LoginScreenGraph
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignOnTestApplication
import java.time.LocalDate
import java.util.Collections
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.LoadingState
import unnamed.MobileNumberLoginEvent
import unnamed.MobileNumberLoginUiEvent

/**
 * The number screen's rules through its view model on the app's SMS log-in against the stand-in: the
 * number must be one of the chosen country's and is confirmed in full before the code is asked for;
 * a number and birth date the sign-on doesn't know get the generic error and no code screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignOnTestApplication::class)
class MobileNumberLoginViewModelTest {
    private val standIn = BackendStandIn()

    private val viewModel = LoginScreenGraph(ApplicationProvider.getApplicationContext()).mobileNumberLoginViewModel(SavedStateHandle())

    @After
    fun stop() = standIn.close()

    @Test
    fun aNumberNotOfTheCountryLeavesTheButtonOffAndAValidOneIsConfirmedInFull() = runBlocking {
        viewModel.onMobileNumberChanged("78 12")
        assertFalse(viewModel.state.value.data.shouldEnableActionButton)
        viewModel.onMobileNumberChanged("78 123 45 67")
        assertTrue(viewModel.state.value.data.shouldEnableActionButton)

        val entered = async(start = CoroutineStart.UNDISPATCHED) { viewModel.navigationEvents.first() }
        viewModel.onActionButtonClicked()
        assertEquals(MobileNumberLoginEvent.PhoneNumberEntered("+4178 123 45 67"), withTimeout(10_000) { entered.await() })
        assertTrue(viewModel.state.value.status is LoadingState)
        assertFalse(viewModel.state.value.data.shouldEnableActionButton)

        viewModel.onConfirmationDismissed()
        assertTrue(viewModel.state.value.data.shouldEnableActionButton)
    }

    @Test
    fun anUnknownNumberAndBirthDateGetTheGenericErrorAndNoCodeScreen() = runBlocking {
        viewModel.onMobileNumberChanged("79 555 44 33")
        viewModel.onDateOfBirthChanged(LocalDate.of(1970, 1, 1))
        val events = Collections.synchronizedList(mutableListOf<Any>())
        val watch = launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { viewModel.navigationEvents.collect { events += it } }
        viewModel.onActionButtonClicked()
        withTimeout(10_000) { viewModel.state.first { it.status is LoadingState } }
        viewModel.onPhoneNumberConfirmed()

        withTimeout(10_000) { viewModel.state.first { it.status !is LoadingState } }
        withTimeout(10_000) { while (events.size < 2) delay(20) }
        watch.cancel()
        assertEquals(listOf(MobileNumberLoginEvent.PhoneNumberEntered("+4179 555 44 33"), MobileNumberLoginUiEvent.ShowMessage(R.string.error_generic)), events.toList())
        assertTrue(viewModel.state.value.data.shouldEnableActionButton)
        assertEquals(0, JSONArray(standIn.call("GET", "/stand-in/sms")).length())
    }
}
