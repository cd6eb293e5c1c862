/*
 * Disposable-effect callback that ignores its scope. On each call it wraps the stored source, key
 * and handler in a new ItemDisposableResult.
 */
package unnamed

class ItemFactory : (DisposableEffectScope) -> ItemDisposableResult {
    private val source: StateSource<Any?>
    private val key: Any?
    private val handler: ItemHandler<Any?>

    constructor(source: StateSource<Any?>, key: Any?, handler: ItemHandler<Any?>) {
        this.source = source
        this.key = key
        this.handler = handler
    }

    override fun invoke(scope: DisposableEffectScope): ItemDisposableResult =
        ItemDisposableResult(source, key, handler)
}
