/*
 * Names kinds of validation failure, each with a camelCase string in type.
 */
package unnamed

enum class ValidationErrorType(val type: String) {
    ABOVE_MAXIMUM("aboveMaximum"),
    BELOW_MINIMUM("belowMinimum"),
    NOT_MULTIPLE_OF("notMultipleOf"),
    GENERIC("generic")
}
