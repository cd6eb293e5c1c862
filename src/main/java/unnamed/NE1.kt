/*
 * Adapts KE1 paddings to dF2 with density.Y0, pairing a with d(), b with c(), c with a() and d
 * with b(). Equality and hash follow paddingValues alone.
 */
package unnamed

// Each side is the matching padding rounded to whole pixels.
internal class NE1(private val paddingValues: KE1) : dF2 {
    override fun a(density: b90): Int = density.Y0(paddingValues.d())

    override fun b(density: b90, layoutDirection: fY0): Int =
        density.Y0(paddingValues.c(layoutDirection))

    override fun c(density: b90): Int = density.Y0(paddingValues.a())

    override fun d(density: b90, layoutDirection: fY0): Int =
        density.Y0(paddingValues.b(layoutDirection))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NE1) return false

        return other.paddingValues == paddingValues
    }

    override fun hashCode() = paddingValues.hashCode()

    override fun toString(): String {
        // The text always uses Ltr, giving the order b, d, c, a, each formatted by Wf0.f.
        val layoutDirection = fY0.Ltr
        return "PaddingValues(" +
            "${Wf0.f(paddingValues.b(layoutDirection))}, " +
            "${Wf0.f(paddingValues.d())}, " +
            "${Wf0.f(paddingValues.c(layoutDirection))}, " +
            "${Wf0.f(paddingValues.a())})"
    }
}
