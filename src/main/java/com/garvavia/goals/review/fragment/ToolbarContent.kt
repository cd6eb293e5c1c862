/*
 * Draws the toolbar's question-mark button in the theme's primary colour. Tapping it opens the
 * goal-setting intro screen and logs the tap.
 */
package com.garvavia.goals.review.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garvavia.diga.R
import unnamed.LocalAppColors
import unnamed.ScaffoldIcon
import androidx.compose.foundation.layout.RowScope

class ToolbarContent(private val fragment: GoalsReviewFragment) {
    @Composable
    operator fun invoke(scope: RowScope) {
        ScaffoldIcon(
            modifier = Modifier.testTag("toolbarInfoButton"),
            tintColor = LocalAppColors.current.primary,
            icon = R.drawable.ic_question_mark,
            onClick = remember(fragment.viewModel) { IntroCardHandler(fragment.viewModel) },
        )
    }
}
