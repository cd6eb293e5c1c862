package unnamed

import kotlin.jvm.internal.Lambda

/**
 * A one-argument lambda that calls Logger3.g with 0, then passes label to Logger3.e.
 */
class SemanticsLabelSetter(val label: String) : Lambda<Unit>(1), (LogScope) -> Unit {
    override fun invoke(f: LogScope) {
        Logger3.g(f, 0)
        Logger3.e(f, label)
    }
}
