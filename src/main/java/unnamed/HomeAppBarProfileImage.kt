/*
 * Draws a clickable circular 36 dp profile image inside a BadgedBox, with disabled memory and disk
 * cache policies passed to NetworkImage.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.request.CachePolicy
import com.garvavia.diga.R

/**
 * Profile picture of the home app bar. A badge with [badgeCount] is shown while it is positive;
 * the image is recreated whenever [imageKey] changes.
 */
@Composable
fun HomeAppBarProfileImage(
    badgeCount: Int,
    imageKey: Int,
    profileImageUrl: String,
    onProfileClicked: () -> Unit
) {
    BadgedBox(
        badge = {
            if (badgeCount > 0) {
                // The offset moves the badge 5 dp left and 5 dp down, toward the image.
                Badge(
                    modifier = Modifier.offset((-5).dp, 5.dp),
                    containerColor = LocalAppColors.current.badgeColor
                ) {
                    // The count is shown in full, so a count of 120 renders as "120".
                    Text(badgeCount.toString())
                }
            }
        }
    ) {
        // A new imageKey discards this group's state, including the remembered lambda, so
        // NetworkImage is composed anew even when profileImageUrl is unchanged.
        key(imageKey) {
            // The wrapper is rebuilt only when onProfileClicked changes, which gives clickable a
            // stable lambda across recompositions.
            val onClick = remember(onProfileClicked) { { onProfileClicked() } }
            NetworkImage(
                profileImageUrl,
                Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onClick)
                    .testTag("homeAppBarUserImage"),
                "User profile image",
                placeholder = painterResource(R.drawable.ic_profile_pic),
                memoryCachePolicy = CachePolicy.DISABLED, diskCachePolicy = CachePolicy.DISABLED
            )
        }
    }
}
