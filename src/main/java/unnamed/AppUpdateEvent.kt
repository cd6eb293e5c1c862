/*
 * These are data-object events with no payload, so a when over AppUpdateEvent can match each case
 * exhaustively.
 */
package unnamed

/**
 * Navigation and toast events.
 */
sealed interface AppUpdateEvent {

    data object NavigateToInAppUpdateFlow : AppUpdateEvent

    data object NavigateToAndroidVersionNotSupportedDialog : AppUpdateEvent

    data object ShowNotConnectedToast : AppUpdateEvent

}
