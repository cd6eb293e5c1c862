/*
 * Claims key in the registry. A key already in usedKeys fails require with
 * IllegalArgumentException. Otherwise the key is dropped from pendingKeys, mapped to entry in
 * usedKeys, and returned in a result together with entry and registry.
 */
package unnamed

internal class RegisterKeyFunction(
    private val entry: KeyedStateRegistry.Entry,
    private val registry: KeyedStateRegistry,
    private val key: Any,
) : Function1<DisposableEffectScope, KeyRegistrationResult> {
    override fun invoke(scope: DisposableEffectScope): KeyRegistrationResult {
        val registry = this.registry
        require(!registry.usedKeys.containsKey(key)) { "Key ${key} was used multiple times " }
        registry.pendingKeys.remove(key)
        registry.usedKeys.set(key, entry)
        return KeyRegistrationResult(entry, registry, key)
    }
}
