/*
 * A single-method interface, so it can be given as a lambda.
 */
package unnamed

import android.text.StaticLayout

fun interface StaticLayoutFactory {
    fun buildStaticLayout(staticLayoutParams: StaticLayoutParams): StaticLayout
}
