package clientplugin

import app.client.ClientPhases
import app.hooks.AnimatedVisibilityContent
import app.http.ClientHook
import app.productdetails.NetworkClient

/**
 * Hook that installs a handler on the client's pipeline.
 */
object HandlerPlugin : ClientHook<AnimatedVisibilityContent> {

    /**
     * Registers the handler on the client's pipeline.
     *
     * @param client The client instance.
     * @param handler The handler to register.
     */
    override fun install(client: NetworkClient, handler: AnimatedVisibilityContent) {
        // The handler gets the intercept block's receiver as its argument each time the pipeline
        // passes through hookPhase.
        client.pipeline.intercept(
            phase = ClientPhases.hookPhase,
            block = { handler(this) }
        )
    }
}
