package unnamed

interface Invalidatable : androidx.compose.ui.e.b {

  /**
   * Implementers supply the single action this interface adds to its parent.
   */
  fun invoke()
}
