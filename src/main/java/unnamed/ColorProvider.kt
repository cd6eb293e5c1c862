/*
 * Declares one call that resolves a Long color and alpha under a composer.
 */
package unnamed

interface ColorProvider {

    fun resolveColor(color: Long, alpha: Float, composer: Composer, changed: Int): Long
}
