/*
 * Declares a single source from which a Content value can be obtained.
 */
package unnamed

interface ContentProvider {

    fun getContent(): Content

}
