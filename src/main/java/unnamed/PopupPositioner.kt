/*
 * Disposable-effect callback that assigns the stored position provider to the popup and then calls
 * updatePosition, so the new provider takes effect at once. It returns a fresh
 * EmptyDisposableResult.
 */
package unnamed

class PopupPositioner : (DisposableEffectScope) -> EmptyDisposableResult {
    private val popup: PopupLayout
    private val positionProvider: PopupPositionProvider

    constructor(popup: PopupLayout, positionProvider: PopupPositionProvider) {
        this.popup = popup
        this.positionProvider = positionProvider
    }

    override fun invoke(scope: DisposableEffectScope): EmptyDisposableResult {
        popup.positionProvider = positionProvider
        popup.updatePosition()
        return EmptyDisposableResult()
    }
}
