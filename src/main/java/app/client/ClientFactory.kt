/*
 * Hands out the experiment VariantClient for an application and its config.
 */
package app.client

import android.app.Application
import experiment.VariantClient
import experiment.VariantClientConfig

interface ClientFactory {
    fun getOrCreateClient(application: Application, config: VariantClientConfig): VariantClient
}
