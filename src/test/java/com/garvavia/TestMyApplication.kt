package com.garvavia

import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * MyApplication as Robolectric starts it for a test without an application of its own (Robolectric
 * takes the class named Test<application> in the application's package), with WorkManager as a
 * test process needs it. Robolectric keeps static state between tests, and WorkManager 2.10 keeps its
 * first initialisation for the process, while each test starts a new application that initialises
 * WorkManager with its own graph's worker factory.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        // Mixpanel's crash handler (the graph's analytics installs it) ends the process when an uncaught
        // exception finds no handler before its own; the test process keeps the JVM's printing instead.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                error.printStackTrace()
            }
        }
        // WorkManager forgets the instance of an earlier test's application.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        super.onCreate()
        // A new WorkManager checks its database on its task thread (ForceStopRunnable). The test waits
        // for that check, so that it never runs on into the next test's torn-down storage.
        val checked = CountDownLatch(1)
        WorkManagerImpl.getInstance(this).workTaskExecutor.executeOnTaskThread { checked.countDown() }
        checked.await(10, TimeUnit.SECONDS)
    }
}
