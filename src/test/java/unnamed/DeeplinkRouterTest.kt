/*
 * Builds DeeplinkRouter instances around a Robolectric host activity, with fake session and
 * analytics interfaces. It routes app links and reads back the intent each route started, from the
 * shadow activity or application. One test walks the cases in order. A finished host is replaced
 * by a fresh one, and a MainActivity instance serves as the host that opens screens itself. events
 * collects each analytics logEvent call as its name and parameters.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.garvavia.activities.IntroActivity
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.logMeal.LogMealCameraActivity
import com.garvavia.ui.main.MainActivity
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An app link https://<app-links host>/app/<route>: a logged-out user goes to the intro with the link,
 * another host forwards the link to MainActivity, and MainActivity opens the route's screen (the
 * meal-log routes open the meal-log camera, text only for LogMealText).
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkRouterTest {
    private val context = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
    private val events = mutableListOf<Pair<String, Any?>>()

    /**
     * Makes a dynamic proxy for the interface that answers every call through answer, given the
     * method name and arguments; the fakes below throw on any method they do not expect.
     */
    private fun <T> fake(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args) })

    private fun router(host: FragmentActivity, loggedIn: Boolean) = DeeplinkRouter(
        host,
        AppConfig(AppConfig.Flavor(ProductKind.Direct)),
        TimberLogger(),
        fake(SessionPreferences::class.java) { name, _ -> if (name == "isLoggedIn") loggedIn else error(name) },
        HomeNavigator(context, context, UserSettings()),
        object : RemoteConfig { override val isDoctorReportRedesignEnabled = true },
        AnalyticsWrapper(fake(EventLogger2::class.java) { name, args ->
            if (name == "logEvent") events += args!![0] as String to args[1] else error(name)
            // The handler must return a value, and a void method's return value is ignored.
            Unit
        }),
    )

    /**
     * Only the path after the host selects the route, and the analytics event records just that
     * path.
     */
    private fun link(route: String) = Uri.parse("https://app-links.example/app/$route")

    @Test
    fun routesALinkByLoginHostAndRoute() {
        val chat = link("Chat")
        router(context, loggedIn = false).route(chat)
        // The logged-out router starts the intro with the original link as data and finishes the
        // host.
        val intro = shadowOf(context).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, intro.component!!.className)
        assertEquals(chat, intro.data)
        assertTrue(context.isFinishing)

        router(Robolectric.buildActivity(FragmentActivity::class.java).get(), loggedIn = true).route(chat)
        // A host other than MainActivity forwards the link (from a fresh host: the first one finished).
        val forwarded = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, forwarded.component!!.className)
        assertEquals(chat, forwarded.data)
        // CLEAR_TOP makes the system reuse an existing MainActivity, clearing the activities above
        // it, rather than stacking a new one.
        assertTrue(forwarded.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)

        // With MainActivity as the host, the router opens the route's screen itself instead of
        // forwarding the link.
        val main = MainActivity()
        router(main, loggedIn = true).route(link("LogMealText"))
        val textOnly = shadowOf(context).nextStartedActivity
        assertEquals(LogMealCameraActivity::class.java.name, textOnly.component!!.className)
        assertEquals("openTextOnly", textOnly.action)
        assertEquals(MealLogEntryRoute.Deeplink, textOnly.getSerializableExtra("MEAL_LOG_ROUTE"))
        // events.single fails if the logged-out or forwarding routes had logged anything, so only
        // this route has logged an event.
        assertEquals("Deep Link Open" to mapOf("url" to "/app/LogMealText"), events.single())

        router(main, loggedIn = true).route(link("LogMealCamera"))
        val camera = shadowOf(context).nextStartedActivity
        assertEquals(LogMealCameraActivity::class.java.name, camera.component!!.className)
        // The camera route starts the same activity as the text route, but without the text-only
        // action.
        assertNull(camera.action)
    }
}
