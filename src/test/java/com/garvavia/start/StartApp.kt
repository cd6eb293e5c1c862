package com.garvavia.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.testing.StandInTestBase
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.AppModule
import unnamed.SessionPreferences

/**
 * The README's start command, not a test (surefire runs it only when named):
 *
 *     mvn -o test -Dtest=StartApp -Dstart=intro    # a fresh install, from the launcher activity
 *     mvn -o test -Dtest=StartApp -Dstart=main     # logged in, behind the access-code gate: MainActivity
 *
 * With the backend stand-in running, Robolectric builds the activity, follows the activities it
 * starts, writes a screenshot to target/start-<form>.png and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : StandInTestBase() {
    @Test
    fun start() {
        val form = System.getProperty("start") ?: "intro"
        standIn.let { backend ->
            val context = ApplicationProvider.getApplicationContext<Context>()
            val intent =
                when (form) {
                    "main" -> {
                        val account = backend.call(
                            "POST",
                            "/stand-in/accounts",
                            """{"email":"start@example.com","password":"Start-2024","firstName":"Erika","lastName":"Muster"}""",
                        )
                        println("start: account seeded on the stand-in: $account")
                        ((context as MyApplication).generatedComponent() as AppModule).authManagerProvider.get()
                            .let { it as SessionPreferences }.login("start@example.com", "Start-2024")
                        Intent().setClassName(context, "com.garvavia.ui.main.MainActivity")
                    }
                    else -> context.packageManager.getLaunchIntentForPackage(context.packageName)
                        ?: error("the manifest names no launcher activity")
                }
            var activity = build(intent) ?: return
            // Follows the activities each screen starts, as the system would, until one stays.
            repeat(8) {
                val next = waitForNextStarted(activity) ?: return@repeat
                println("start: ${activity.javaClass.simpleName} started ${next.component?.className}")
                activity = build(next) ?: return
            }
            show(activity, form)
        }
    }

    private fun build(intent: Intent): Activity? {
        val name = intent.component!!.className
        val type =
            try {
                Class.forName(name).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("start: $name is not in the build yet (build/kept-out.txt)")
                return null
            }
        return try {
            Robolectric.buildActivity(type, intent).setup().get()
        } catch (e: Throwable) {
            println("start: $name failed to start:")
            e.printStackTrace(System.out)
            null
        }
    }

    /** Lets the screen's work (timers on the main thread, calls to the stand-in) run for up to 10 s. */
    private fun waitForNextStarted(activity: Activity): Intent? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // What the system shows over the app (the notification permission's request) is no activity of the app's.
            shadowOf(activity).nextStartedActivity?.let { next ->
                if (next.component != null) return next
                println("start: ${activity.javaClass.simpleName} asked the system: ${next.action}")
            }
            Thread.sleep(50)
        }
        return null
    }

    private fun show(activity: Activity, form: String) {
        val root = activity.window.decorView.rootView
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-$form.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: ${activity.javaClass.name} is showing; screenshot ${file.absolutePath}")
        texts(root).forEach { println("  text: $it") }
    }

    private fun texts(view: View): List<String> =
        when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
}
