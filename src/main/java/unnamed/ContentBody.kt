/*
 * Exposes length through d(), bodySource through f(), and through e() a media type parsed only
 * when mediaType is non-null.
 */
package unnamed

class ContentBody(
    val mediaType: String?,
    val length: Long,
    val bodySource: ER1
) : lY1() {
    override fun d(): Long = length

    override fun e(): ym1? = mediaType?.let { ym1.a.b(it) }

    override fun f(): Sy = bodySource
}
