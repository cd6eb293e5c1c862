/*
 * Function object whose kind picks one of three behaviours. Kind 0 appends the captured editor
 * state's layout result to the list argument and reports whether there was one. The last branch
 * requires an EffectScope argument and wraps the captured EffectOwner in an ActionCallback2.
 */
package unnamed

class DispatchLambda2(private val kind: Int, private val captured: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = arg as MutableList<Any?>
                val state = captured as TextEditorState
                if (state.layoutResult != null) {
                    val layout = state.layoutResult!!
                    // Only the inner result is added, not the layout object, and true tells the
                    // caller an element was appended.
                    list.add(layout.result)
                    true
                } else {
                    false
                }
            }
            1 -> {
                val index = (arg as Number).toInt()
                (captured as ArrayList<*>)[index]

                null
            }
            else -> {
                arg as EffectScope
                ActionCallback2(captured as EffectOwner)
            }
        }
    }
}
