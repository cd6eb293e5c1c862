/*
 * Wraps a Composer with value equality, so two updaters are equal, and hash the same, exactly when
 * their composers are equal.
 */
package unnamed

import androidx.compose.runtime.Composer

class SkippableUpdater<T> constructor(val composer: Composer) {
    override fun equals(other: Any?): Boolean =
        other is SkippableUpdater<*> && composer == other.composer

    override fun hashCode(): Int {
        return composer.hashCode()
    }

    override fun toString(): String {
        return "SkippableUpdater(composer=$composer)"
    }
}
