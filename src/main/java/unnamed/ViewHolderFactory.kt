/*
 * Turns a View into a ViewHandle, and Defaults holds one shared DefaultViewHolderFactory.
 */
package unnamed

import android.view.View

interface ViewHolderFactory {
    fun createHolder(v: View): ViewHandle

    object Defaults {

        val DEFAULT = DefaultViewHolderFactory()
    }
}
