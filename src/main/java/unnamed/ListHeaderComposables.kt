/*
 * Holds three reusable LazyItemScope content lambdas for an activities list: headers for the
 * popular and the full activity sections, each drawn through ActivityItem with a localized string,
 * and a fixed 24dp vertical gap.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

val popularActivitiesHeader: @Composable LazyItemScope.() -> Unit = {
    ActivityItem(stringResource(R.string.popular_activities))
}

val spacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
}

val allActivitiesHeader: @Composable LazyItemScope.() -> Unit = {
    ActivityItem(stringResource(R.string.all_activities))
}
