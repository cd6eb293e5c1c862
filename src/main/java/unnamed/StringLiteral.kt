package unnamed

/**
 * String literal expression.
 *
 * @property value string content.
 */
data class StringLiteral(val value: String) : TextValue
