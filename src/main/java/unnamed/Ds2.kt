package unnamed

import timber.log.Timber

/**
 * Timber under its minified name: [a] is its forest, and both `Ds2.a(e)` and `Ds2.a.b(e)` log an
 * error there.
 */
object Ds2 {
    @JvmField
    val a = Forest

    @JvmStatic
    fun a(t: Throwable) = Timber.e(t)

    object Forest {
        fun b(t: Throwable) = Timber.e(t)
    }
}
