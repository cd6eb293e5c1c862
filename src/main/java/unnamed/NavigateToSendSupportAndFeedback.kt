/*
 * Navigation action to the support and feedback screen. Each read of arguments builds a new Bundle
 * holding isFeedback under the key "isFeedback".
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

data class NavigateToSendSupportAndFeedback(
    val isFeedback: Boolean = false
) : NavDirections {

    override val actionId: Int = R.id.navigateToSendSupportAndFeedback

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isFeedback", this.isFeedback)
            return result
        }
}
