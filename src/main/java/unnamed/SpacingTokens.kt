/*
 * Fixed spacing sizes of 4, 8, 12, 16 and 28, each converted with toDp.
 */
package unnamed

object SpacingTokens {
	val spacing4: CornerShape = 4.0f.toDp()
	val spacing8: CornerShape = 8.0f.toDp()
	val spacing12: CornerShape = 12.0f.toDp()
	val spacing16: CornerShape = 16.0f.toDp()
	val spacing28: CornerShape = 28.0f.toDp()
}
