package app.lambdas

import app.compose.ErrorType
import app.compose.TcgAlertConfig
import app.navigation.ModalPresenter
import app.services.AlertDependencies
import app.session.SessionClearCoroutine
import app.session.SessionCleaner
import auth.SessionStore
import com.lannotec.lannotec.R
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import logging.Logger
import useragent.UserAgentProvider
import javax.net.ssl.SSLHandshakeException

/**
 * The app's HttpClient configuration: JSON both ways, the default headers (JSON content type, the
 * app's user agent, the ticket cookie while signed in), a 60 s timeout, INFO logging, non-2xx
 * responses thrown, a 401 signing the user out and a failed TLS handshake shown as an alert.
 */
class HttpClientBlock(
    private val json: Json,
    private val sessionStorage: SessionStore,
    private val sslHandshakeExceptionInterceptor: AlertDependencies,
    private val unauthorizedResponseInterceptor: SessionCleaner,
) : (HttpClientConfig<*>) -> Unit {

    override fun invoke(config: HttpClientConfig<*>) = with(config) {
        expectSuccess = true
        install(ContentNegotiation) { json(json) }
        defaultRequest {
            headers.set(HttpHeaders.ContentType, ContentType.Application.Json.toString())
            headers.set(HttpHeaders.UserAgent, UserAgentProvider.userAgent.value)
            // Read on every request: without a ticket the request goes out unauthenticated.
            val ticket = sessionStorage.getAuthTicket()
            if (ticket != null) {
                headers.append("cookie", "TCGAuthTicket_Production=$ticket")
            }
        }
        install(HttpTimeout) { requestTimeoutMillis = 60_000L }
        install(Logging) {
            level = LogLevel.INFO
            logger = object : io.ktor.client.plugins.logging.Logger {
                override fun log(message: String) = Logger.info(message)
            }
        }
        HttpResponseValidator {
            handleResponseExceptionWithRequest { cause, _ ->
                if (cause is ClientRequestException && cause.response.status == HttpStatusCode.Unauthorized) {
                    signOut(cause)
                } else if (cause is SSLHandshakeException) {
                    showSslAlert()
                }
            }
        }
    }

    /** One sign-out at a time: a 401 arriving while one runs is left to it. */
    private fun signOut(cause: Throwable) {
        val cleaner = unauthorizedResponseInterceptor
        Logger.infoLazy(3) { "401 Unauthorized detected - signing out user" }
        if (cleaner.isClearing.compareAndSet(false, true)) {
            cleaner.scope.launch { SessionClearCoroutine(cleaner, cause).run() }
        }
    }

    private suspend fun showSslAlert() {
        val resources = sslHandshakeExceptionInterceptor.resources
        (sslHandshakeExceptionInterceptor.tcgAlertService as ModalPresenter).showSheet(
            TcgAlertConfig(
                type = ErrorType.ERROR,
                title = resources.getString(R.string.alert_error_title),
                message = resources.getString(R.string.network_error),
            )
        )
    }
}
