package unnamed

/**
 * A text shown to the user, given as a string resource ([IntValue]) or otherwise.
 */
interface TextValue

typealias IntValue = StringInteger
