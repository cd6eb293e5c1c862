/*
 * Sealed marker hierarchy with a stateless Singleton object case.
 */
package unnamed

sealed class Marker3 {

    object Singleton : Marker3() {

    }
}
