/*
 * Registers five app-wide Koin singletons. Each get() is resolved by type from the Koin graph when
 * that singleton is first created.
 */
package di

import app.braze2.BrazeManager
import app.paging.AppLaunchStore
import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import org.koin.dsl.module
import app.analytics.AnalyticsWrapper

/** Koin module with app-wide single bindings. */
val appWideModule = module {
    single { NavigationRouter2() }
    single { AppLaunchStore(get()) }
    single { ScreenNavigator(get(), get(), get()) }
    single { BrazeManager(get(), get(), get()) }
    single { AnalyticsWrapper(get()) }
}
