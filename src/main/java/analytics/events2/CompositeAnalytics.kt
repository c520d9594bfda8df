/*
 * Forwards each tracker call to every list member in list order, and turns auth events into user
 * property updates. signOut and non-authenticated events reset the signed-in properties. Only
 * signOut then flushes each member; calling flush on the composite itself throws.
 */
package analytics.events2

import account.user.AuthEvent
import account.user.AuthenticatedUser
import app.core.async.DependencyMarker
import app.core.async.SignOutObserver

/** Delegates analytics calls to all members of [analytics] */
class CompositeAnalytics(
    private val analytics: List<AnalyticsTracker>
) : AnalyticsTracker, SignOutObserver, DependencyMarker {
    /**
     * Members initialize in list order.
     */
    override fun initialize() {
        analytics.forEach { it.initialize() }
    }

    override fun flush() {
        // Always throws; signOut flushes the members one by one instead.
        throw UnsupportedOperationException("Do not use this method directly in CompositeAnalytics; user is cleared via SignOutObserver.onSignOut()")
    }

    override fun setScreenName(userId: String) {
        analytics.forEach {
            it.setScreenName(userId)
        }
    }

    override suspend fun signOut() {
        // The reset properties reach every member before any member is flushed.
        trackItems(userProperties = listOf(
            IsSignedInProperty(false),
            IsLannotecSellerProperty(0)
        ))
        analytics.forEach { it.flush() }
    }

    override suspend fun onAuthEvent(event: AuthEvent) {
        if (event is AuthenticatedUser) {
            // The external user id becomes the screen name before properties are tracked. A null
            // affinity or no seller key is sent as an empty value, and isSeller maps to 1 or 0.
            setScreenName(event.externalUserId.value)
            trackItems(
                userProperties = listOf(
                    SignupDate(event.createdAt),
                    ProductAffinity(event.productLineAffinity ?: ""),
                    SellerKey(event.sellerKeys.firstOrNull() ?: ""),
                    IsSignedInProperty(true),
                    IsLannotecSellerProperty(if (event.isSeller) 1 else 0)
                )
            )
        } else {
            // Any other auth event resets the same two properties as signOut but flushes nothing.
            trackItems(
                userProperties = listOf(
                    IsSignedInProperty(false),
                    IsLannotecSellerProperty(0)
                )
            )
        }
    }

    override fun close() {
        analytics.forEach { it.close() }
    }

    override fun trackExperiment(event: TrackedEvent, properties: List<EventValue>) {
        analytics.forEach { it.trackExperiment(event, properties) }
    }

    override fun trackItems(userProperties: List<EventValue>) {
        analytics.forEach { it.trackItems(userProperties) }
    }
}
