/*
 * Builds the root screen from RootComponent's navigation state: Screen composes the animated child
 * stack first, then the overlay, modal and alert layers, all inside AppTheme. Each layer
 * subscribes to its own slot with subscribeAsState, so it recomposes only when that slot changes
 * and shows nothing while the slot is empty. The alert layer starts DelayedAction for each new
 * alert, so alerts dismiss themselves after their timeout. ViewModelHost reruns ViewModelEffect on
 * each new settings state, and only while an activity is present. LoadingScreen shows a centered
 * message on the themed background.
 */
package screens

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import app.collection5.AnimatedChildOverlay
import app.collection5.showDescription as InfoMessage
import app.collection5.OverlayContent
import app.compose.TcgAlert
import app.compose.TcgAlertComponent
import app.core.BackContentHost
import app.theme.Dimens
import app.navigation.RootComponent
import app.review.CategoryFiltersResponseCompanion
import app.review.RateThisAppViewModel
import app.review.ViewModelEffect
import app.theme.AppTheme
import app.theme.AppColors as ThemeColors
import com.arkivanov.decompose.Child
import com.arkivanov.decompose.ExperimentalDecomposeApi
import com.arkivanov.decompose.extensions.compose.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.stack.animation.plus
import com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback.androidPredictiveBackAnimatable
import com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback.materialPredictiveBackAnimatable
import com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback.predictiveBackAnimation
import com.arkivanov.decompose.extensions.compose.stack.animation.scale
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.lannotec.lannotec.R
import com.lannotec.lannotec.ui.widget.alert.ModalDialog
import dialogs.ErrorDialogEvent

/**
 * Hosts the root child stack with predictive back animation support.
 *
 * A predictive back animation wraps a second one, which falls back to a fade and scale stack animation.
 *
 * @param component Root component containing the child stack
 * @param modifier Modifier for the host container
 */
@OptIn(ExperimentalDecomposeApi::class)
@Composable
fun AnimatedBackContent(
    component: RootComponent,
    modifier: Modifier
) {
    // Nests two predictive back animations. The outer one uses the Android-style animatable and
    // falls back to the Material one, which in turn falls back to a fade plus scale stack
    // animation. Both levels send completed back gestures to onBackClicked.
    BackContentHost(
        // Source of truth for the active child and back stack.
        component.childStack,
        // Layout applied by the host (size, alignment, etc.).
        modifier,
        predictiveBackAnimation(
            backHandler = component.backHandler,
            fallbackAnimation = predictiveBackAnimation(
                backHandler = component.backHandler,
                fallbackAnimation = stackAnimation(fade() + scale()),
                selector = { initialBackEvent, _, _ -> materialPredictiveBackAnimatable(initialBackEvent) },
                onBack = component::onBackClicked
            ),
            selector = { initialBackEvent, _, _ -> androidPredictiveBackAnimatable(initialBackEvent) },
            onBack = component::onBackClicked
        )
    )

}

/**
 * Shows the current alert and dismisses it once its timeout has elapsed.
 *
 * @param component Root component containing alert state
 */
@Composable
fun LocationPickerContent(component: RootComponent)
{
    // Converting the slot to Compose State makes this composable recompose whenever the alert slot
    // changes.
    val shared = component.alertSlot.subscribeAsState()

    val alert = shared.value.child?.instance

    // Keyed on the alert instance, so a new alert cancels the pending wait and starts a fresh one.
    // When the alert becomes null the effect also restarts, and DelayedAction then returns at
    // once.
    LaunchedEffect(alert) {
        // DelayedAction reads the slot value when it starts, so it sees the alert that triggered
        // this launch.
        DelayedAction(shared)
    }

    // The transition is keyed on the slot child and cross-fades between alerts.
    // ComposeContentFactory1 draws nothing for a null child, so the last alert fades out to empty
    // content.
    AnimatedContent(
        targetState = shared.value.child,
        modifier = Modifier.safeDrawingPadding().semantics { isTraversalGroup = true },
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        content = ComposeContentFactory1
    )

}

/**
 * Shows the current modal dialog.
 *
 * @param component Root component containing modal state
 */
@Composable
fun AlertScreen(component: RootComponent) {
    val modal = component.modalSlot.subscribeAsState()
    // Nothing is composed while the modal slot is empty.
    modal.value.child?.also { child ->

        val compo = child.instance

        // The arguments are positional, so their order must match ModalDialog's parameter list;
        // onDismissed is passed through unchanged as the dismiss callback.
        ModalDialog(
            compo.config.type,
            compo.config.title,
            compo.config.message,
            compo.onDismissed,
            Modifier.semantics { isTraversalGroup = true },
            compo.config.primaryAction,
            compo.config.secondaryAction
        )
    }

}

/**
 * Shows the current overlay and handles back while it is visible.
 *
 * @param component Root component containing overlay state
 */
@Composable
fun ListScreen(component: RootComponent)
{

    val overlay = component.overlaySlot.subscribeAsState()

        val child = overlay.value.child

        // Back handling is enabled only while an overlay is shown, so at other times back events
        // reach other handlers.
        val inEvent = child != null

    // The callback is remembered per child and rebuilt when the overlay changes. On back it passes
    // ErrorDialogEvent(2, null) to setup on the child's presentation.
    BackHandler(inEvent, remember(child) { { child?.instance?.toPresentation()?.setup(ErrorDialogEvent(2, null)) } })

    // The overlay fades in and disappears with no exit animation.
    AnimatedChildOverlay(
        child,
        Modifier.semantics { isTraversalGroup = true },
        fadeIn(),
        ExitTransition.None,
        content = ComposeContentFactory
    )

}

/**
 * Runs the effect for the card's state while an activity is available.
 */
@Composable
fun ViewModelHost(alert: RateThisAppViewModel)
{


    val activity = LocalActivity.current

    // When no activity is available, no effect is launched.
    if (activity != null) {
        // Reading the value here makes this composable recompose on each new state, which re-keys
        // the effect below.
        val state = alert.settingsCard(CategoryFiltersResponseCompanion::class).subscribeAsState().value

        // A change of state cancels the running ViewModelEffect and starts a new one with the
        // latest state.
        LaunchedEffect(state) {
            ViewModelEffect(state, activity, alert)
        }
    }
}

@Composable
fun Screen(component: RootComponent) {
    AppTheme {
        AnimatedBackContent(component, Modifier.fillMaxSize())
        // The overlay, modal and alert layers are composed after the child stack, in this order.
        ListScreen(component)
        AlertScreen(component)
        LocationPickerContent(component)
    }
}


/**
 * The background fills the whole screen, and systemBarsPadding keeps the message clear of the
 * system bars.
 */
@Composable
fun LoadingScreen() {
    // Centered message on the themed background.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = ThemeColors.current.colorBgPrimary,
                shape = RectangleShape
            )
            .systemBarsPadding()
    ) {
        // Horizontal screen padding keeps the text away from the screen edges when it wraps.
        InfoMessage(
            stringResource(R.string.screen_info_message),
            Modifier
                .padding(horizontal = Dimens.screenPadding)
                .align(Alignment.Center)
        )
    }
}


/**
 * Wraps LoadingScreen as a value, so it can be passed where composable content is expected.
 */
val ScreenContentLambda: @Composable () -> Unit = {
    LoadingScreen()
}

/**
 * Adapts OverlayContent to the content parameter of AnimatedChildOverlay.
 */
val ComposeContentFactory: @Composable (Child.Created<*, *>) -> Unit = { overlayChild ->
    OverlayContent(overlayChild)
}

/**
 * Receives the animated target child and shows TcgAlert only when that child is non-null.
 */
val ComposeContentFactory1: @Composable AnimatedContentScope.(Child.Created<*, TcgAlertComponent>?) -> Unit = { child ->
    child?.instance?.let { TcgAlert(it) }
}
