package landing

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CreateAccountTapped
import analytics.events2.OnboardingScreenViewed
import analytics.events2.ScreenNumberProperty
import analytics.events2.SignInTapped
import analytics.events2.SkipOnboardingEvent
import analytics.events2.TrackedEvent
import app.navigation.Main
import app.navigation.ReplaceAllAction
import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.network.api.AppUrls
import app.webview.WebViewUrl
import com.arkivanov.decompose.ComponentContext
import com.lannotec.lannotec.main.MainTab
import dialogs.ErrorDialogs

/**
 * The landing (onboarding) screen shown on a first start: its pager reports the page shown, skip
 * opens the main tabs on SHOP in its place, log in and sign up open the site's pages in a web view.
 * Each button's event carries the page shown when it was tapped.
 */
class LandingComponent(
    componentContext: ComponentContext,
    private val navigator: ScreenNavigator,
    private val links: AppUrls,
) : ErrorDialogs(componentContext) {

    /** The pager page last reported; null until the pager reports one, then sent as 0. */
    var focusedPage: Int? = null
        private set

    /** The pager reports after every recomposition, so only a change of page is tracked. */
    fun onPageFocused(page: Int) {
        if (page == focusedPage) return
        focusedPage = page
        track(OnboardingScreenViewed.INSTANCE)
    }

    fun onSkipClick() {
        track(SkipOnboardingEvent.INSTANCE)
        launch { navigator.navigate(ReplaceAllAction(Main(MainTab.SHOP))) }
    }

    fun onLogInClick() {
        track(SignInTapped.INSTANCE)
        launch { navigator.openDestination(WebViewScreen(WebViewUrl(links.loginUrl))) }
    }

    fun onSignUpClick() {
        track(CreateAccountTapped.INSTANCE)
        launch { navigator.openDestination(WebViewScreen(WebViewUrl(links.signupUrl))) }
    }

    private fun track(event: TrackedEvent) {
        AnalyticsTrackerHolder.Instance.trackExperiment(event, listOf(ScreenNumberProperty(focusedPage ?: 0)))
    }
}
