/*
 * Checks that StateValue's transitions change only the status: toLoading, toLoaded and toError
 * keep the same data, and stopLoading after startLoading gives a value equal to the idle one.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class StateResultTest {
    private data class Form(val email: String)

    private val idle = StateValue(Form("a@b.de"), EmptyValues)

    @Test
    fun eachTransitionKeepsTheDataAndSetsOnlyTheStatus() {
        val loading = idle.toLoading()
        assertTrue(loading.status is LoadingState)
        assertEquals(UpdateSuccess(), loading.toLoaded().status)
        val error = IllegalStateException("offline")
        assertSame(error, (loading.toError(error).status as ErrorState).error)
        for (state in listOf(loading, loading.toLoaded(), loading.toError(error))) {
            // assertSame needs the very same data instance, so a transition that copied the form
            // would fail here even with equal content.
            assertSame(idle.data, state.data)
        }
    }

    @Test
    fun stoppingALoadGoesBackToNoStatus() {
        val stopped = stopLoading(startLoading(idle))
        assertEquals(idle, stopped)
    }
}
