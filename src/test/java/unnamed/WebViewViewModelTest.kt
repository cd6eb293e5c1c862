/*
 * Builds WebViewViewModel from saved state: without a webViewUrl entry the constructor throws, and
 * with only the URL the state holds that URL, an empty title and the Idle status.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebViewViewModelTest {
    @Test
    fun theUrlIsRequiredAndTheTitleFallsBackToEmpty() {
        // A title alone is not enough; any RuntimeException subclass the view model throws passes.
        assertThrows(RuntimeException::class.java) {
            WebViewViewModel(TimberLogger(), SavedStateHandle(mapOf("title" to "Terms")))
        }

        val viewModel = WebViewViewModel(TimberLogger(), SavedStateHandle(mapOf("webViewUrl" to "https://example.org/terms")))
        assertEquals(WebViewUiState("https://example.org/terms", ""), viewModel.state.value.data)
        assertEquals(Idle, viewModel.state.value.status)
    }
}
