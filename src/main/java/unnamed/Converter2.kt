/*
 * A ResourceProvider that can also turn a RequestSpec into a StateHolder2.
 */
package unnamed

interface Converter2 : ResourceProvider {
    fun createRequest(spec: RequestSpec): StateHolder2
}
