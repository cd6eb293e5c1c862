package com.garvavia.testing

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [condition] holds or [timeoutMillis] pass; the caller asserts what it expects then. */
fun awaitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Runs the main looper a frame (16 ms of its clock) at a time until [condition] holds, for 30 s at most; fails if it never does. */
fun until(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
    assertTrue(condition())
}

/**
 * Compose's main dispatcher (AndroidUiDispatcher.Main, one for the test process) keeps its dispatch and its frame marked
 * as scheduled until its handler message or frame callback runs. Robolectric drops both between tests, so one posted
 * after a test's last drain (by a background thread, e.g. an effect's delay or IO ending) leaves it marked with nothing
 * to run it, and no Compose effect or recomposition runs again in the process. Each test's application (created after
 * that reset) posts them anew while they are marked.
 */
fun rearmComposeDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
    val callback = field("dispatchCallback")
    if (field("scheduledTrampolineDispatch") == true) Handler(Looper.getMainLooper()).post(callback as Runnable)
    if (field("scheduledFrameDispatch") == true) dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
}
