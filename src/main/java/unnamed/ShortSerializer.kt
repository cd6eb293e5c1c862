/*
 * Serializer object exposing a "kotlin.Short" descriptor built once and returned by a().
 */
package unnamed

internal object ShortSerializer : pW0<Short> {

  @JvmField
  val descriptor: sN1 = sN1("kotlin.Short", nN1.h.a)

  override fun a(): X62 {
    return descriptor
  }
}
