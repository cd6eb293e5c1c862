/*
 * Composable body that lays out a screen through j22.a. It takes the composer and change flags
 * from p's arguments and builds a semantics modifier once. The top bar is built from the
 * notification-settings callback and permission flag. The main content carries the title,
 * description, both button values and the accept, decline and new-request callbacks. The container
 * color is Tg.n.
 */
package unnamed

import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
class ScaffoldContentLambda(
    @JvmField val checkNotificationPermission: Boolean,
    @JvmField val openNotificationSettings: Function0<zx2>,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val acceptClicked: Function0<zx2>,
    declineClicked: Function1<in String, zx2>,
    @JvmField val button1: String,
    @JvmField val button2: Boolean,
    @JvmField val newRequestClicked: Function0<zx2>,
) : Function2<Any?, Any?, Any?> {
    /**
     * The unchecked cast only narrows the variance: a function accepting any supertype of String
     * can be called with a String.
     */
    @JvmField
    val declineClicked: Function1<String, zx2> = declineClicked as Function1<String, zx2>

    override fun p(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        if (((o1 as Number).toInt() and 3) == 2 && composer.v()) {
            composer.A()
        } else {
            val containerColor = Tg.n
            val modifierCompanion = Modifier.a.a
            composer.N(-1724922851)
            var semantics = composer.f()
            // The slot has no key, so the ScaffoldSemanticsLambda is created on the first pass and
            // reused on every later one.
            if (semantics === Composer.a.a) {
                semantics = ScaffoldSemanticsLambda()
                composer.G(semantics)
            }
            val properties = semantics as Function1<Any?, zx2>
            composer.F()
            val modifier = S52.b(properties, modifierCompanion, false)
            val topBar = ComposableLambdas.c(-427602495, ScaffoldSheetBody(openNotificationSettings, checkNotificationPermission), composer)
            // Besides modifier, topBar, containerColor and the content lambda, every position gets
            // a null, 0, false or 0L literal.
            j22.a(
                modifier, null, topBar, null, null, null, 0, false, null, 0.0f, 0L, 0L, 0L, containerColor, 0L,
                ComposableLambdas.c(
                    1979844328,
                    ScaffoldMainContent(
                        title,
                        description,
                        acceptClicked,
                        declineClicked,
                        button1,
                        button2,
                        newRequestClicked,
                    ),
                    composer,
                ),
                composer,
                384,
                98298,
            )
        }
        return zx2.a
    }
}
