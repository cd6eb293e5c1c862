/*
 * Runs DeleteAccountViewModel against standIn's backend, using a real AccountDeletionRepository
 * and a logout callback that records each deepLink flag. Results arrive asynchronously, so the
 * tests poll with waitFor. A sent request must leave an OPEN deletion request and exactly one
 * logout with true. A closed backend must give a Failure status and no logout.
 */
package com.garvavia.deleteAccount

import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.SignedInPatient
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.AccountDeletionRepository
import unnamed.AccountInteractor
import unnamed.DeleteAccountArgs
import unnamed.Failure
import unnamed.SuspendBooleanCallback
import unnamed.TimberLogger

/** Deleting the account: the deletion request goes to the backend, then the user is logged out. */
class DeleteAccountRequestTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")
    /**
     * Synchronized because the test thread polls this list while the callback may append to it
     * from another thread.
     */
    private val logouts = Collections.synchronizedList(mutableListOf<Boolean>())

    @After
    fun stop() = standIn.close()

    private fun viewModel() = DeleteAccountViewModel(
        Dispatchers.Unconfined, TimberLogger(), object : AccountInteractor {},
        AccountDeletionRepository(patient.api()),
        object : SuspendBooleanCallback {
            override suspend fun handle(deepLink: Boolean) {
                logouts += deepLink
            }
        },
        DeleteAccountArgs(),
    )

    /**
     * Polls every 20 ms for up to 10 s and returns quietly on timeout, leaving the assertions that
     * follow to report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun theDeletionRequestIsSentThenTheUserLoggedOut() {
        viewModel().deleteAccount()
        waitFor { logouts.isNotEmpty() }
        assertEquals(listOf(true), logouts)
        assertTrue(""""status": "OPEN"""" in standIn.call("GET", "/stand-in/accounts/${patient.uuid}/deletion-requests"))
    }

    @Test
    fun aRefusedRequestLogsNobodyOut() {
        val viewModel = viewModel()
        // Closing the backend before the call makes the deletion request fail.
        standIn.close()
        viewModel.deleteAccount()
        waitFor { viewModel.state.value.status is Failure }
        assertTrue(viewModel.state.value.status is Failure)
        assertEquals(emptyList<Boolean>(), logouts)
    }
}
