/*
 * A single-method contract for anything that can supply a JZ1 view state.
 */
package unnamed

interface ViewStateHolder {
  fun getViewState(): JZ1
}
