package com.lannotec.lannotec

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's listener for every test JVM: prints an exception thrown on a background thread (Firebase Sessions'
 * service binding fails under Robolectric, for one) instead of letting Crashlytics' handler end the JVM.
 */
class UncaughtExceptionPrinter : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught on ${t.name}:"); e.printStackTrace() }
    }
}
