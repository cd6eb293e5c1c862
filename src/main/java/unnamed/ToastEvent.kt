/*
 * A closed set of two payload-free toast events, one for error and one for success.
 */
package unnamed

sealed class ToastEvent {

    data object ShowErrorToast : ToastEvent()

    data object ShowSuccessToast : ToastEvent()
}
