/*
 * Singleton exposing one descriptor named "kotlin.Int", created once and returned by a().
 */
package unnamed

public object IntSerializer : pW0<Int> {
    @JvmField
    public val descriptor: X62 = sN1("kotlin.Int", nN1.f)

    override public final fun a(): X62 = descriptor
}
