/*
 * Two stateless commands, one to enable Google Fit and one to disable it.
 */
package unnamed

sealed interface GoogleFitCommand {
    data object EnableGoogleFit : GoogleFitCommand

    data object DisableGoogleFit : GoogleFitCommand
}
