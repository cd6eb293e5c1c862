/*
 * A composable lambda that calls Scaffold around the stored content unless Compose lets it skip.
 */
package unnamed

import androidx.compose.runtime.Composer

class ComposableContentLambda3(
	@JvmField val content: () -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the low two flag bits equal 2 and the composer is skipping, the group is skipped.
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            Scaffold(null, false, 0, 0L, content, p1, 0, 15)
        }
    }
}
