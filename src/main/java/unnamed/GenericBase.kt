/*
 * Declares an empty abstract base class whose one type parameter accepts nullable types.
 */
package unnamed

abstract class GenericBase<T : Any?> {
}
