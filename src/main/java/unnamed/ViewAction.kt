/*
 * One-off UI actions; ShowBulletin carries a string resource id.
 */
package unnamed

import androidx.annotation.StringRes
import com.garvavia.diga.R

internal sealed interface ViewAction {

    data class ShowBulletin(
        @StringRes val resourceId: Int
    ) : ViewAction
}
