/*
 * Wraps a Provider so it can be passed where a Holder is expected.
 */
package unnamed

class ProviderHolder(val delegate: Provider) : Holder
