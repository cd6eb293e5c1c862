/*
 * A TypographyKey built from a lambda that returns false.
 */
package unnamed

val LazyFalse = TypographyKey { false }
