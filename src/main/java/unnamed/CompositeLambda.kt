/*
 * Wraps one target behind a no-argument function and picks by kind how to call it: build a node,
 * run a pending action and return true, return a held fragment, produce and check a Preferences
 * file, or call a plain function and return Unit.
 */
package unnamed

import androidx.fragment.app.Fragment
import java.io.File
import kotlin.jvm.internal.Lambda

class CompositeLambda(
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    constructor(function: Function0<*>) : this(4, function)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> (target as NodeFactory.Constructor).invoke()
            1 -> {
                (target as PendingAction).run()
                true
            }
            2 -> (target as FragmentHolder).fragment as Fragment
            3 -> {
                val file = (target as PreferencesFileProducer).invoke() as File
                val name = file.name
                // A name such as "user.preferences_pb" passes, while "user.pb" or a name without a
                // dot throws.
                if (name.substringAfterLast('.', "") != "preferences_pb") {
                    throw IllegalStateException(
                        "File extension for file: $file does not match required extension for Preferences file: preferences_pb",
                    )
                }
                file
            }
            else -> {
                (target as Function0<*>).invoke()
                Unit
            }
        }
    }
}
