/*
 * Functional interface that builds an Output from a SelfProvider, an input string and an Int.
 */
package unnamed

public fun interface ResultFactory<out Output> {
    public fun create(
        symbolProcessorEnvironment: SelfProvider,
        input: String,
        realNames: Int,
    ): Output
}
