/*
 * UI events. ShowToastWithMessage carries a string resource id that defaults to the generic error
 * message.
 */
package unnamed

import androidx.annotation.StringRes
import com.garvavia.diga.R

sealed interface UiEvent3 {
    data class ShowToastWithMessage(@StringRes val message: Int = R.string.error_generic_message) : UiEvent3
}
