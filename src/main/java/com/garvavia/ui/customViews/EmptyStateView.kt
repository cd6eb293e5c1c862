/*
 * Hosts EmptyStateContent inside a classic Android view. The view draws nothing until setViewData
 * supplies a value, and the state flow then triggers recomposition.
 */
package com.garvavia.ui.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.EmptyState
import unnamed.ThemedDialogContent

/** A [BaseComposeView] that displays an empty state. */
internal class EmptyStateView
constructor(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs, 0) {
  private val viewData = MutableStateFlow<EmptyState?>(null)

  @Composable
  override fun Content() {
    // Only the presence of a value matters here, because the EmptyState's contents are never read.
    if (viewData.collectAsState().value != null) {
      ThemedDialogContent(false) { EmptyStateContent() }
    }
  }

  fun setViewData(emptyState: EmptyState) {
    viewData.value = emptyState
  }

}
