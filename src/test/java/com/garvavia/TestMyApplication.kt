package com.garvavia

import android.view.WindowManagerGlobal
import androidx.work.impl.WorkManagerImpl
import java.lang.reflect.Method
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication

/**
 * MyApplication as Robolectric starts it for a test without an application of its own (Robolectric
 * takes the class named Test<application> in the application's package), with WorkManager as a
 * test process needs it. Robolectric keeps static state between tests, and WorkManager 2.10 keeps its
 * first initialisation for the process, while each test starts a new application that initialises
 * WorkManager with its own graph's worker factory: so each test's WorkManager ends with the test.
 */
class TestMyApplication : MyApplication(), TestLifecycleApplication {
    override fun onCreate() {
        com.garvavia.testing.rearmComposeDispatcher()
        // Mixpanel's crash handler (the graph's analytics installs it) ends the process when an uncaught
        // exception finds no handler before its own; the test process keeps the JVM's printing instead.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                error.printStackTrace()
            }
        }
        forgetWorkManager()
        super.onCreate()
        // A new WorkManager checks its database on its task thread (ForceStopRunnable); the test
        // starts once that check is done.
        awaitWorkManagerTasks()
    }

    override fun beforeTest(method: Method) = Unit

    override fun prepareTest(test: Any) = Unit

    /** The test's windows close; WorkManager finishes its queued tasks, stops its threads and closes its database. */
    override fun afterTest(method: Method) {
        // The test's windows close with it: one left open asks for a layout frame when the test's work
        // ends on a background thread after it, and that frame would run at the next test's start,
        // before its application is there.
        val windows = WindowManagerGlobal.getInstance()
        // A window whose owner closes it with another's (a sheet's with its activity's) is gone by its turn.
        windows.viewRootNames.forEach { name -> windows.getRootView(name)?.let { windows.removeView(it, true) } }
        // Koin, as WorkManager, keeps its start for the process; each test's application starts it anew.
        stopKoin()
        val workManager = WorkManagerImpl.getInstance() ?: return
        awaitWorkManagerTasks()
        (workManager.configuration.executor as? ExecutorService)?.shutdown()
        (workManager.configuration.taskExecutor as? ExecutorService)?.shutdown()
        workManager.workDatabase.close()
        forgetWorkManager()
    }

    private fun awaitWorkManagerTasks() {
        val workManager = WorkManagerImpl.getInstance() ?: return
        val done = CountDownLatch(1)
        workManager.workTaskExecutor.executeOnTaskThread { done.countDown() }
        done.await(10, TimeUnit.SECONDS)
    }

    private fun forgetWorkManager() {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
