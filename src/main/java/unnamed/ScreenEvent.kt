/*
 * Internal UI events for a screen: dismissed, confirmed or cancelled.
 */
package unnamed

internal sealed class ScreenEvent : UiEvent {
  object Dismissed : ScreenEvent()
  object Confirmed : ScreenEvent()
  object Cancelled : ScreenEvent()
}
