/*
 * Zero-argument function object with two behaviors chosen by kind, and owner is cast to the
 * matching holder type.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentProvider(val kind: Int, val owner: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        // Kind 0 clears the value and returns Unit, and any other kind returns the fragment, which
        // may be null.
        when (kind) {
            0 -> {
                (owner as ClearableHolder).value = null
                return Unit
            }
            else -> return (owner as FragmentHolder).fragment as Fragment?
        }
    }
}
