package unnamed

import androidx.annotation.DrawableRes
import com.garvavia.diga.R

/** The delete-account screen: the toolbar icon (back until the work ends, then close) and the loading flag. */
data class DeleteAccountUiState(
    @DrawableRes val iconRes: Int = R.drawable.ic_back,
    val loading: Boolean = false
)

/** What the screen is opened with: whether it starts loading. */
data class DeleteAccountArgs(val loading: Boolean = false)

/** Status of a screen whose work has not started. */
object Idle : Marker

/** Account actions of the delete-account screen. */
interface AccountInteractor
