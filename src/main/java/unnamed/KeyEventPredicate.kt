/*
 * Matches a held key event only when its key code is Key.k or Key.l.
 */
package unnamed

object KeyEventPredicate : (KeyEventHolder) -> Boolean {
    override fun invoke(holder: KeyEventHolder): Boolean {
        val keyEvent = holder.keyEvent
        return (Key(keyEvent.keyCode) == Key.k) || (Key(keyEvent.keyCode) == Key.l)
    }
}
