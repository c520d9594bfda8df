/*
 * Starts the process-wide services when the app process is created. It starts Koin with appModules
 * and initializes Firebase, then pulls objects from Koin to set up crash logging, activity
 * visibility tracking and analytics. Next it runs the startup tasks in a fixed order and
 * configures the experiment client. Last, it launches two coroutines on the StartupViewModel's
 * scopeOwner lifecycle. Every get call depends on Koin having been started first, and a failure
 * while configuring the experiment client is logged without stopping the rest of onCreate.
 */
package com.lannotec.lannotec

import experiment.VariantClientConfig
import experiment.VariantDefaults

import app.client.ClientManager
import app.client.DefaultClientFactory

import app.flags.FeatureFlagRepository
import app.flags.FeatureFlagStore

import android.app.Application

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted

import com.newrelic.agent.android.instrumentation.Instrumented

import app.paging.ActivityVisibilityTracker

import app.messaging.NotificationParams

import kotlinx.coroutines.launch

import startup.BuiltInStartupTask
import startup.DefaultStartupTaskProvider
import startup.StartupTask
import startup.StartupTaskProvider

import logging.Logger

import analytics.events2.AnalyticsTracker
import analytics.events2.AnalyticsTrackerHolder

import app.crash.CrashLogger

import app.signout.SignOutObserverHolder

import startup.StartupObserver
import startup.StartupViewModel

import com.google.firebase.FirebaseApp
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

@Instrumented
class LannoTecApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // Koin has to be started before any get call below, or those lookups have no definitions
        // to resolve.
        startKoin {
            androidContext(this@LannoTecApplication)
            modules(appModules)
        }

        // A packaged app starts Firebase from the provider that its merged manifest declares.
        FirebaseApp.initializeApp(this)

        val crashLogger = get<CrashLogger>()
        // The crash logger is added early, so log calls made by the later steps here can already
        // reach it through Logger.
        Logger.addAntilog(crashLogger)

        // Through this standard Android registration, the tracker gets lifecycle callbacks for
        // every activity in the process.
        registerActivityLifecycleCallbacks(get<ActivityVisibilityTracker>())

        val analyticsTracker = get<AnalyticsTracker>()
        analyticsTracker.initialize()
        // The holder is set only after initialize returns, so code reading Instance sees a tracker
        // that is already initialized.
        AnalyticsTrackerHolder.Instance = analyticsTracker

        // Two built-in tasks run before the one supplied through Koin
        val startupTaskProvider = get<StartupTaskProvider>() as DefaultStartupTaskProvider
        for (task in listOf<StartupTask>(BuiltInStartupTask(1), BuiltInStartupTask(0), startupTaskProvider.task)) {
            task.run()
        }

        // These casts sit outside the try, so a different binding throws ClassCastException and
        // ends onCreate here.
        val featureFlagRepository = get<FeatureFlagStore>() as FeatureFlagRepository
        val experimentService = featureFlagRepository.experimentService as ClientManager
        try {
            val defaultVariant = VariantDefaults.defaultVariant
            val featureOwner = VariantDefaults.featureOwner
            val category = VariantDefaults.category


            val config = VariantClientConfig(
                defaultVariant,
                experimentService.controlMap + experimentService.offMap,
                featureOwner,
                // Under api.serverUrl (runs and tests) the experiment fetch goes to that server too.
                System.getProperty("api.serverUrl") ?: "https://api.lab.amplitude.com/",
                "https://flag.lab.amplitude.com/",
                category,
                10000,
                true,
                true,
                true,
                300_000,
                true,
                null,
                NotificationParams(experimentService)
            )

            val clientFactory = experimentService.clientFactory as DefaultClientFactory
            val application = experimentService.application
            val client = clientFactory.getOrCreateClient(application, config)

            // The client is stored on the service only if every step above succeeded; on an
            // exception the assignment never runs.
            experimentService.client = client
            Logger.infoLazy(3, { "CmsFlagsClient configured for Amplitude experiments" })
        } catch (e: Exception) {
            // Only Exception is caught, so the error is logged and startup goes on with the
            // remaining steps.
            Logger.errorLazy(
                e,
                { "Failed to configure CmsFlagsClient" }, 2)
        }


        val viewModel = get<StartupViewModel>()
        // A lifecycleScope coroutine is cancelled when the scopeOwner's lifecycle is destroyed, so
        // StartupObserver runs no longer than that.
        viewModel.scopeOwner.lifecycleScope.launch(block = StartupObserver(viewModel, null))
        // From the app's first time in the foreground, each stored-user change reaches every SignOutObserver
        // (the experiment user, analytics).
        viewModel.scopeOwner.lifecycleScope.launch {
            // withStarted suspends until the lifecycle reaches at least STARTED; the empty block
            // only serves as this wait before observe() is called.
            viewModel.scopeOwner.lifecycle.withStarted {}
            get<SignOutObserverHolder>().observe()
        }
    }
}
