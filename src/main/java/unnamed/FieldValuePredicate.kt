/*
 * Passes t to valueExtractor.g and tests the result against expectedValue with ==.
 */
package unnamed

internal class FieldValuePredicate<T, E : Any>(
    private val expectedValue: E,
    private val valueExtractor: ServiceCallFunction,
) : ValueTest<T?> {

    override fun test(t: T?): Boolean = valueExtractor.g(t) == expectedValue
}
