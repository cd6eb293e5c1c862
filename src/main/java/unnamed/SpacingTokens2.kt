/*
 * Provides the shared spacing scale instance and an extension that returns a fixed spacing of 24.
 */
package unnamed

val spacing = SpacingScale(Spacing.of(4), Spacing.of(12), Spacing.of(8))

fun SpacingScale.resolveLargeSpacing() = Spacing.of(24)
