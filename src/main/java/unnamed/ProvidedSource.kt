/*
 * Wraps one SourceType and returns that same instance from every getSource call.
 */
package unnamed

internal class ProvidedSource(
    private val source: SourceType
) : SourceProvider() {
    override fun getSource(): SourceType {
        return source
    }
}
