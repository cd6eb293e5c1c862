/*
 * Exposes one source of values both as a HermitFlow and as a CurrentValue.
 */
package unnamed

public interface FlowSource<T> {
    public val flow: HermitFlow<T>

    public val stateFlow: CurrentValue<T>
}
