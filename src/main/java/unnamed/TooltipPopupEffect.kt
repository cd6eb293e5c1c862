/*
 * Resets the given loading controller when the effect runs.
 */
package unnamed

fun TooltipPopupEffect(tooltipState: LoadingController) {
    tooltipState.reset()
}
