/*
 * RemoteConfigBase subclass that passes typeface updates straight to its own TextLayoutHelper.
 */
package unnamed

class ViewWrapper2 : RemoteConfigBase(22) {
    val textLayout = TextLayoutHelper()
    fun updateTypeface(applier: NodeApplier, vector: Vector2, callback: TypefaceRequest.Callback) {
        textLayout.updateTypeface(applier, vector, callback)
    }
}
