package app.review

import dialogs.ErrorDialogs
import analytics.events2.AnalyticsTracker
import analytics.events2.AssignmentSourceEvent
import analytics.events2.CooldownDaysRemaining
import analytics.events2.ExperimentGroup
import analytics.events2.ExperimentKey
import analytics.events2.FromScreen
import analytics.events2.RateTheAppSoftPrimerTriggeredEvent
import analytics.events2.RatingPromptSkipped
import analytics.events2.RatingPromptTriggered
import analytics.events2.RatingPromptTriggeredOrderReceived
import analytics.events2.RatingSoftPrimeViewed
import analytics.events2.Screen
import analytics.events2.Source2
import analytics.events2.EventValue
import analytics.events2.Variant2 as Variant
import appcore.ClientHolder
import app.experiment.ExperimentKey as RateExperiment
import app.experiment.ExperimentStatus as ExperimentAssignmentSource
import app.flags.FeatureFlagStore
import app.prefs.CooldownSource
import app.prefs.RateThisAppSource
import app.rating.CooldownAware
import app.rating.RateThisAppCooldown
import logging.Logger
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import com.arkivanov.decompose.ComponentContext
import com.google.android.play.core.review.ReviewInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 *
 * RateThisAppViewModel is a ViewModel implementation which
 * supports the rate this app experimentation and also provides
 * methods for interacting with the Google Play Review Manager.
 */
class RateThisAppViewModel(
    componentContext: ComponentContext,
    private val experimentSource: FeatureFlagStore,
    private val rateThisAppSource: RateThisAppSource,
    private val rateThisAppCooldownSource: CooldownSource,
    private val rateThisAppCooldownUseCase: CooldownAware,
    internal val reviewManagerProvider: ClientHolder,
    private val analytics: AnalyticsTracker,
) : ErrorDialogs(componentContext) {

    /**
     * Overwritten on every runRateFlow call and attached to every event that run sends.
     */
    private var analyticsEvents: List<EventValue> = emptyList()

    /**
     * Its value arrives in runRateFlow as fromOrderComplete, and each change reruns the flow.
     */
    private val isRatingInProgress = MutableStateFlow(true)

    init {

        // The state starts idle. combine waits for a first request, then reruns the whole flow,
        // cooldown check included, for each new request or flag change.
        register(CategoryFiltersResponseCompanion::class, IdleReviewState) {
            // The saved requests come from the web view when an order page is left: an order completed.
            val sources = rateThisAppSource.requests.map { RateThisAppSourceB(it.currentScreen, null) }
            combine(sources, isRatingInProgress) { source, fromOrderComplete ->
                runRateFlow(source, fromOrderComplete)
            }
        }
    }

    /**
     *  runRateFlow manages the entry into the app rating flow.
     *
     *  It fetches experiment for this phase if any
     *  It fetches the source of rating
     *  It fetches cooldown for rating. If an user
     *  has provided rating recently, it prevents
     *  requesting rating again
     *
     *  It then uses above info for applying decision
     *  logic to see if users rating should be asked for
     *  or prevent re-asking for rating should be continued
     *
     * @param source: is the source of rating flow
     * @param fromOrderComplete: requests the native review
     * right away in the soft primer group
     * @return the review to show, or the idle state
     * */
    suspend fun runRateFlow(
        source: RateSource,
        fromOrderComplete: Boolean,
    ): CategoryFiltersResponseCompanion {
        // The source type picks which experiment flag decides the behaviour.
        val currentFlag = when (source) {
            is RateThisAppSourceA -> RateExperiment.RATE_THIS_APP
            is RateThisAppSourceB -> RateExperiment.RATE_THIS_APP_ORDER_COMPLETE
        }

        val experiment = fetchExperiment(currentFlag)
        val screen = Screen(source.screen)
        // May be null, and listOfNotNull then leaves it out of the event attributes.
        val fromScreen = source.fromScreen?.let { FromScreen(it) }

        val experimentGroup = ExperimentGroup(experiment.group.value)
        val experimentKey = ExperimentKey(currentFlag.key)

        val source2 = Source2(
            when (experiment.group) {
                RateExperimentValue.CONTROL -> "control"
                RateExperimentValue.NATIVE -> "native"
                RateExperimentValue.SOFT_PRIME -> "soft_primer"
            }
        )
        val variant = Variant(experiment.group.value)
        val experimentSource = AssignmentSourceEvent(ExperimentVariantSource.of(experiment.source))

        analyticsEvents = listOfNotNull(
            screen,
            fromScreen,
            experimentGroup,
            experimentKey,
            source2,
            variant,
            experimentSource,
        )


        // Checked after the attributes are built, so the skip event carries them too. Checked
        // before the group branch, so the control group is also skipped and reported.
        val cooldown = fetchCooldown()
        if (!cooldown.isExpired) {
            //  Cooldown still running: report the skip and keep the prompt hidden
            analytics.trackExperiment(
                RatingPromptSkipped,
                analyticsEvents + listOf(CooldownDaysRemaining(cooldown.daysRemaining)),
            )
            return IdleReviewState
        }

        val result: CategoryFiltersResponseCompanion = when (experiment.group) {
            RateExperimentValue.CONTROL -> {
                // No rating behavior
                IdleReviewState
            }
            RateExperimentValue.NATIVE -> requestInAppReview()
            RateExperimentValue.SOFT_PRIME -> {
                // From order completion the soft primer group gets the native review straight
                // away. Otherwise only the primer events are sent and the state stays idle.
                if (fromOrderComplete) {
                    requestInAppReview()
                } else {
                    analytics.trackExperiment(RateTheAppSoftPrimerTriggeredEvent.INSTANCE, emptyList())
                    analytics.trackExperiment(
                        RatingSoftPrimeViewed,
                        analyticsEvents,
                    )
                    IdleReviewState
                }
            }
        }

        // A cooldown starts only when review info was actually obtained. Control, the primer view
        // and a failed review request leave the cooldown untouched.
        if (result is ShowReviewState) {
            val event = when (source) {
                is RateThisAppSourceA -> RatingPromptTriggered
                is RateThisAppSourceB -> RatingPromptTriggeredOrderReceived
            }
            analytics.trackExperiment(event, analyticsEvents)
            // Starts a new cooldown now that the prompt is shown
            rateThisAppCooldownSource.saveLastRequestTime()
        }
        return result
    }

    /**
     * fetchExperiment fetches the current state of
     * experiment from experiment source.
     *
     * It uses {@param flag: RateExperiment} to fetch
     * experiment for a certain flag.
     * */
    private suspend fun fetchExperiment(flag: RateExperiment): ExperimentVariant<RateExperimentValue> {
        // Only a timeout is caught, and other exceptions propagate. The fallback is the control
        // group with a FALLBACK source, so a timeout never shows a prompt.
        try {
            // The store hands out the decoded group; a value it cannot decode counts as the control fallback.
            val experimentFlow = experimentSource.observe(flag, RateExperimentValue::class).map { value ->
                (value as RateExperimentValue?)?.let { ExperimentVariant(ExperimentAssignmentSource.CLIENT, null, it) }
                    ?: ExperimentVariant(ExperimentAssignmentSource.FALLBACK, null, RateExperimentValue.CONTROL)
            }
            return experimentFlow.toOneShot()
        } catch (exception: TimeoutCancellationException) {
            Logger.errorLazy(exception) { "Unable to load rating experiment from client: $flag" }
            return ExperimentVariant(
                ExperimentAssignmentSource.FALLBACK,
                null,
                RateExperimentValue.CONTROL,
            )
        }
    }

    private suspend fun requestInAppReview(): CategoryFiltersResponseCompanion {
        // Suspends until the Play review task completes. A failed task yields null, which gives
        // the idle state.
        val reviewInfo = suspendCoroutine<ReviewInfo?> { continuation ->
            val reviewManager = reviewManagerProvider.client
            reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                continuation.resume(if (task.isSuccessful) task.result else null)
            }
        }
        return if (reviewInfo != null) ShowReviewState(reviewInfo) else IdleReviewState
    }

    /**
     * fetchCooldown fetches the current cooldown for a client.
     *
     * It reads the cooldown through rateThisAppCooldownUseCase.
     * If it cannot be loaded, a 60 day cooldown that
     * blocks the rating prompt is used.
     * */
    private suspend fun fetchCooldown(): RateThisAppCooldown {
        try {
            val cooldownFlow = rateThisAppCooldownUseCase.observeCooldown()
            return cooldownFlow.toOneShot()
        } catch (exception: TimeoutCancellationException) {
            Logger.errorLazy(exception) { "Unable to load cooldown from DataStore" }
            // The fallback blocks the prompt, and the skip event then reports 60 days remaining.
            return RateThisAppCooldown(60, false)
        }
    }
}
