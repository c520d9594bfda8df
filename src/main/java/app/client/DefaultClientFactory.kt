package app.client

import android.app.Application
import experiment.VariantClient
import experiment.VariantClientConfig

/** Keeps one experiment client per application; a later call returns it and ignores its config. */
class DefaultClientFactory : ClientFactory {
    private val clients = HashMap<Application, VariantClient>()

    @Synchronized
    override fun getOrCreateClient(application: Application, config: VariantClientConfig): VariantClient =
        clients.getOrPut(application) { VariantClient(config) }
}
