package com.lannotec.lannotec

import analytics.events2.AnalyticsTracker
import analytics.events2.CompositeAnalytics
import app.client.ClientFactory
import app.client.ClientManager
import app.client.DefaultClientFactory
import app.client.ExperimentService
import app.client.FeatureFlagService
import app.core.async.DependencyMarker
import app.core.async.SignOutObserver
import app.crash.CrashLogger
import app.crashlytics.CrashlyticsService
import app.crashlytics.CrashlyticsServiceImpl
import app.dispatch4.IoDispatcher
import app.flags.FeatureFlagProvider
import app.flags.FeatureFlagRepository
import app.flags.FeatureFlagStore
import app.paging.ActivityVisibilityTracker
import app.paging.AppLifecycleLatch
import app.stream.SharedEventBuffer
import androidx.lifecycle.ProcessLifecycleOwner
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import startup.DefaultStartupTaskProvider
import startup.StartupTask
import startup.StartupTaskProvider
import startup.StartupViewModel

/** What LannoTecApplication.onCreate and MainActivity resolve from Koin, with what that needs. */
val startModule = module {
    single { IoDispatcher() }
    single { CrashLogger() }
    single { AppLifecycleLatch(get()) }
    single { ActivityVisibilityTracker(get()) }
    // The Segment and Braze trackers are not in the build yet, so the composite has no members.
    single { CompositeAnalytics(emptyList()) } binds arrayOf(AnalyticsTracker::class, SignOutObserver::class, DependencyMarker::class)
    // The start step supplied here is the attribution start, which comes in with its batch.
    single<StartupTaskProvider> { DefaultStartupTaskProvider(StartupTask {}) }
    single<CrashlyticsService> { CrashlyticsServiceImpl() }
    single { DefaultClientFactory() } bind ClientFactory::class
    single { ClientManager(androidApplication(), get(), get()) } binds arrayOf(ExperimentService::class, FeatureFlagService::class)
    single { FeatureFlagRepository(get(), get(), get()) } binds arrayOf(FeatureFlagStore::class, FeatureFlagProvider::class)
    single { StartupViewModel(ProcessLifecycleOwner.get()) }
    single { SharedEventBuffer(get()) }
}
