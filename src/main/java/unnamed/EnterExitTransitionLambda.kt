/*
 * Uses the enter source when state.c matches PreEnter and Visible, the exit source for Visible and
 * PostExit, and otherwise Xm0.b_3.
 */
package unnamed

class EnterExitTransitionLambda(
  private val enterSource: nn0,
  private val exitSource: Fo0
) : (Ou2.b<Vm0>) -> Nr0 {
  override operator fun invoke(state: Ou2.b<Vm0>): Nr0 {
    return when {
      state.c(Vm0.PreEnter, Vm0.Visible) -> {
        // A null along d?.c also falls back to Xm0.b_3.
        enterSource.a().d?.c ?:
            Xm0.b_3
      }

      state.c(Vm0.Visible, Vm0.PostExit) -> {
        exitSource.a().d?.c ?:
            Xm0.b_3
      }

      else -> {
        Xm0.b_3
      }
    }
  }
}
