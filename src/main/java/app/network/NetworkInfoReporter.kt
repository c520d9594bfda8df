package app.network

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CarrierName
import analytics.events2.CollectionCountProperty
import analytics.events2.CollectionsLoadFailed
import analytics.events2.CollectionsLoadSucceeded
import analytics.events2.DeviceProxy
import analytics.events2.FailureCategory
import analytics.events2.FailureDetail
import analytics.events2.LoadTimeMetric
import analytics.events2.NetworkType
import analytics.events2.NumberOfItems
import analytics.events2.Property
import analytics.events2.TimestampLocal
import analytics.events2.TlsVersion2
import analytics.events2.TotalMarketValue
import analytics.events2.VpnActive
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import app.network.api.AppContextHolder
import app.network.api.NetworkInfoProvider
import app.paging.PagingClosedException
import app.paging.PagingStateException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.TimeoutCancellationException
import results.NetworkResult
import kotlin.time.TimedValue
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.net.ssl.SSLHandshakeException

/**
 * Reports collection load results to analytics together with network attributes.
 *
 * - Success events include the network context, load time, collection counts and total market value
 * - Failure events include the network context, failure category, failure detail and local timestamp
 */
class NetworkInfoReporter(
    private val networkInfoProvider: NetworkInfoProvider,
) : ResultReporter {

    /**
     * Collects all network-related attributes to include with events.
     */
    fun collectNetworkAttributes(): List<Property> {
        // Attributes are read when the report is made, not when the request ran, so they show the
        // network at that moment.
        val networkType = getNetworkType()
        val vpnActive = isVpnActive()
        val carrierName = getCarrier()
        val tlsVersion = getTlsVersion()
        val deviceProxy = isProxyConfigured()

        return listOf(
            NetworkType(networkType),
            VpnActive(vpnActive),
            CarrierName(carrierName),
            TlsVersion2(tlsVersion),
            DeviceProxy(deviceProxy),
        )
    }

    override fun reportResult(result: NetworkResult<*, *>) {
        when (result) {
            is NetworkResult.Success -> {
                // Both casts throw ClassCastException unless the success value is a TimedValue
                // that wraps CollectionMetrics.
                val timedValue = result.value as TimedValue<*>
                // Truncated to whole milliseconds, so 1.9 ms is reported as 1.
                val duration = timedValue.duration.inWholeMilliseconds
                val metrics = timedValue.value as CollectionMetrics

                val allAttributes = collectNetworkAttributes() + listOf(
                    LoadTimeMetric(duration),
                    CollectionCountProperty(metrics.accounts),
                    NumberOfItems(metrics.items),
                    TotalMarketValue(metrics.totalMarketValue),
                )

                AnalyticsTrackerHolder.Instance.trackExperiment(CollectionsLoadSucceeded.INSTANCE, allAttributes)
            }
            is NetworkResult.Refreshed<*> -> {
                // Nothing to report
            }
            is NetworkResult.Failure -> {
                val error = result.error

                // Determine failure category and detail based on error type
                val failureCategory: String
                val failureDetail: String

                // Branches are tested top to bottom, so an error that matches several types lands
                // in the first matching one.
                when (error) {
                    is ClientRequestException -> {
                        // Client errors; unauthorized and forbidden responses count as token errors
                        val code = error.response.status.value
                        failureCategory = when (code) {
                            // Only 401 and 403 become token errors. Every other ClientRequestException code
                            // is reported as "4xx".
                            HttpStatusCode.Unauthorized.value, HttpStatusCode.Forbidden.value -> "token_error"
                            else -> "4xx"
                        }
                        // For example, a 404 gives the detail "HTTP 404".
                        failureDetail = "HTTP $code"
                    }
                    is ServerResponseException -> {
                        // Server errors (5xx)
                        failureCategory = "5xx"
                        failureDetail = "HTTP ${error.response.status.value}"
                    }
                    is SSLHandshakeException -> {
                        // SSL/TLS certificate or handshake errors
                        failureCategory = "ssl_error"
                        // The message can be null, so the class simple name stands in and the
                        // detail is never null.
                        failureDetail = error.message ?: error.javaClass.simpleName
                    }
                    is PagingClosedException -> {
                        // Reported as a token error
                        failureCategory = "token_error"
                        failureDetail = error.message ?: error.javaClass.simpleName
                    }
                    is PagingStateException -> {
                        // Reported together with connection failures
                        failureCategory = "no_internet"
                        failureDetail = error.message ?: error.javaClass.simpleName
                    }
                    is UnknownHostException, is ConnectException -> {
                        // DNS resolution or connection refused
                        failureCategory = "no_internet"
                        failureDetail = error.message ?: error.javaClass.simpleName
                    }
                    is HttpRequestTimeoutException -> {
                        // Request exceeded the client timeout
                        failureCategory = "timeout"
                        // The prefix separates client timeouts from coroutine and socket timeouts,
                        // which share the "timeout" category.
                        failureDetail = "Request timeout: " + (error.message ?: error.javaClass.simpleName)
                    }
                    is TimeoutCancellationException, is SocketTimeoutException -> {
                        // Coroutine or socket timeout
                        failureCategory = "timeout"
                        failureDetail = error.message ?: error.javaClass.simpleName
                    }
                    else -> {
                        // Catch-all for unexpected errors
                        failureCategory = "Unknown: " + error.javaClass.simpleName
                        failureDetail = error.message ?: error.javaClass.simpleName
                    }
                }

                // Capture failure timestamp in local time with zone offset
                val failureTimestamp = Instant.now()
                    .atZone(ZoneId.systemDefault())
                    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

                // Merge network attributes with failure-specific attributes
                val allAttributes = collectNetworkAttributes() + listOf(
                    FailureCategory(failureCategory),
                    FailureDetail(failureDetail),
                    TimestampLocal(failureTimestamp),
                )

                AnalyticsTrackerHolder.Instance.trackExperiment(CollectionsLoadFailed.INSTANCE, allAttributes)
            }
        }
    }

    /**
     * Gets the current network type (WiFi, Cellular, etc.)
     */
    private fun getNetworkType(): String {
        // The provider must also be an AppContextHolder, or this cast throws. The same holds for
        // every attribute getter.
        val context = (networkInfoProvider as AppContextHolder).context

        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
            ?: return "Unknown"

        // With no active network, or no capabilities for it, the type is "Unknown".
        val network = connectivityManager.activeNetwork ?: return "Unknown"
        val capabilities = connectivityManager.getNetworkCapabilities(network)
            ?: return "Unknown"

        return when {
            // WiFi is checked first, so a network with both transports reports "WiFi". Ethernet
            // and other transports give "Unknown".
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Cellular"
            else -> "Unknown"
        }
    }

    /**
     * Checks if a VPN connection is currently active.
     * Returns true if a VPN is active, false otherwise.
     */
    private fun isVpnActive(): Boolean {
        val context = (networkInfoProvider as AppContextHolder).context

        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
            ?: return false

        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network)
            ?: return false

        // Only the active network is checked, so a VPN that is not the active network reports
        // false.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    /**
     * Gets the network operator name, or "Unknown" when it is missing or blank.
     */
    private fun getCarrier(): String {
        val context = (networkInfoProvider as AppContextHolder).context

        val telephonyManager = context.getSystemService(TelephonyManager::class.java)
            ?: return "Unknown"

        // A null or blank operator name becomes "Unknown".
        return telephonyManager.networkOperatorName?.takeUnless { it.isBlank() } ?: "Unknown"
    }

    /**
     * Gets the TLS version held by the network info provider.
     */
    private fun getTlsVersion(): String {
        // A null cached value is reported as "Unknown".
        return (networkInfoProvider as AppContextHolder).cachedValue ?: "Unknown"
    }

    /**
     * Checks if a proxy is configured on the device.
     */
    private fun isProxyConfigured(): Boolean {
        // Check system properties for proxy settings
        val httpProxyHost = System.getProperty("http.proxyHost")
        val httpProxyPort = System.getProperty("http.proxyPort")

        // Both host and port must be set; a host alone reports false. Only JVM system properties
        // are read.
        return !httpProxyHost.isNullOrEmpty() && !httpProxyPort.isNullOrEmpty()
    }
}
