package unnamed

/** Runs [onChanged] while the owner's snapshot observer records the reads it makes for [element]. */
fun <T> observeReads(
  element: T,
  onChanged: () -> Unit
) where T : androidx.compose.ui.Modifier.Node, T : ScopeCloseable {
  // Built on the first call and stored back, so repeated observations reuse one read target.
  val onReadElement = element.t ?: OnlineStatusProvider(element).also {
    element.t = it
  }
  val consumeError = element.requireOwner().snapshotObserver
  consumeError.observe(onReadElement, OnlineStatusProvider.onReadsChanged, onChanged)
}
