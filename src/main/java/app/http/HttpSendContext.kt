/*
 * Holds a Sender together with the coroutine context it runs in.
 */
package app.http

import io.ktor.client.plugins.Sender
import kotlin.coroutines.CoroutineContext

public class HttpSendContext(
    public val httpSendSender: Sender,

    override val coroutineContext: CoroutineContext
) : kotlinx.coroutines.CoroutineScope
