/*
 * Prepends a finish-composing command to a batch of edit items, runs the batch through the text
 * state's processor and sends the result to the sink.
 */
package unnamed

class ItemListSubmitter(
	val session: TextFieldState,
	val router: EditorInfoHolder,
	val state: Callback,
	val isEnabled: Boolean,
	val isOffline: Boolean,
	val analytics: Analytics,
	val clock: IntTransform,
	val dispatcher: UndoHistory,
	val logger: Logger,
	val sink: ResultSink,
	val retryCount: Int
) {
	val scope: Scope.Companion = Scope

	fun submitWithHeader(list: List<out EventListener>) {
		val d = session.textToolbarState
		val list1 = CollectionUtils2.toArrayList(list)
		// At index 0 the finish command runs before every given item.
		list1.add(0, FinishComposingTextCommand())
		val result = d.process(list1)
		sink.emit(result)
	}
}
