/*
 * Creates one IpResolver from the application at construction and exposes it through ipResolver to
 * callers that use the IpResolverSource type.
 */
package app.network.api

import Ec.x_2
import android.app.Application
import app.ipresolver.IpResolver
import app.ipresolver.IpResolverSpec

class IpResolverProvider(application: Application) : IpResolverSource {
    val ipResolver: IpResolver

    init {
        val ipResolvers = x_2.k(
            arrayOf(
                IpResolverSpec(
                    "MyExternalIpResolver",
                    "https://myexternalip.com/raw"
                ),
                IpResolverSpec(
                    "IPv6TestIpResolver",
                    "https://v4v6.ipv6-test.com/api/myip.php"
                )
            )
        )
        ipResolver = IpResolver(application)
    }
}
