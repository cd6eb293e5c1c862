/*
 * Composable wrapper that reads Typography through composer.z(Ew2.b) and passes its j value and
 * the controller to Xq2.a.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import androidx.compose.material3.Typography

class SelectionHandleContent(
    private val controller: ComposableLambda,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Пропуск, если параметры не изменились и рекомпозицию можно пропустить.
        if ((changed and 3) == 2 && composer.v()) {
            composer.A()
        } else {
            Xq2.a(
                (composer.z(Ew2.b) as Typography).j,
                controller,
                composer,
                0,
            )
        }
    }
}
