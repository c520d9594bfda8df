package app.http

import app.lambdas2.e0_2
import kotlin.coroutines.CoroutineContext

/**
 * Bundles httpSendSender with the coroutine context this scope exposes.
 */
public class HttpSendContext(
    public val httpSendSender: e0_2,

    override val coroutineContext: CoroutineContext
) : jd.D_2
