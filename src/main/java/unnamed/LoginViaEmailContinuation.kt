/*
 * Sends the event that opens the email login screen, suspending while the channel is full.
 */
package unnamed

internal suspend fun ChannelBufferFlow.onLoginViaEmailClick(): Unit { channel.send(LoginNavigationEvent.NavigateToLoginViaEmailScreen) }
