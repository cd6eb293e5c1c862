/*
 * Tests DeleteAccountViewModel's local state with fakes. The repository's transform returns null,
 * and the logout callback records each deepLink flag it receives. With Dispatchers.Unconfined,
 * each call's effects are visible to the assertion right after it, without any waiting.
 */
package com.garvavia.deleteAccount

import com.garvavia.diga.R
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.AccountInteractor
import unnamed.DeleteAccountArgs
import unnamed.Failure
import unnamed.Idle
import unnamed.SuspendBooleanCallback
import unnamed.TimberLogger
import unnamed.Transformer

class DeleteAccountViewModelTest {
    private val logouts = mutableListOf<Boolean>()
    private val logoutRepository = object : SuspendBooleanCallback {
        override suspend fun handle(deepLink: Boolean) {
            logouts += deepLink
        }
    }
    private val accountRepository = object : Transformer {
        override suspend fun transform(): Any? = null
    }

    /**
     * loading goes into DeleteAccountArgs and becomes the initial state's loading flag.
     */
    private fun viewModel(loading: Boolean = false) = DeleteAccountViewModel(
        Dispatchers.Unconfined,
        TimberLogger(),
        object : AccountInteractor {},
        accountRepository,
        logoutRepository,
        DeleteAccountArgs(loading)
    )

    @Test
    fun logoutDoesNothingUntilConfirmed() {
        val viewModel = viewModel()
        viewModel.logout()
        assertEquals(emptyList<Boolean>(), logouts)

        // confirmed gates logout: before it is set, logout records nothing; once it is set, a
        // single logout with true is recorded.
        viewModel.confirmed = true
        viewModel.logout()
        assertEquals(listOf(true), logouts)
    }

    @Test
    fun aFinalStatusSwitchesTheToolbarIconToCloseAndKeepsLoading() {
        val viewModel = viewModel(loading = true)
        assertEquals(R.drawable.ic_back, viewModel.state.value.data.iconRes)

        // A Failure status switches the icon from back to close while loading stays true, and Idle
        // switches it back to back.
        viewModel.updateStatus(Failure())
        assertEquals(R.drawable.ic_close, viewModel.state.value.data.iconRes)
        assertEquals(true, viewModel.state.value.data.loading)

        viewModel.updateStatus(Idle)
        assertEquals(R.drawable.ic_back, viewModel.state.value.data.iconRes)
        assertEquals(Idle, viewModel.state.value.status)
    }
}
