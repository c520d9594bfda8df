/*
 * Dispatches on its integer kind: each branch casts the handler to the type that kind needs and
 * attaches it to the client. The companion holds one shared instance per kind, 0 to 3.
 */
package app.http

import Aa.k0_2
import B7.G_2
import app.lambdas2.A_2
import app.lambdas2.T_2

/**
 * Installs a hook handler on the client; [kind] selects the pipeline or plugin it is attached to.
 */
public class PluginHook(public val kind: Int) : bc.a_2 {

    override fun a(client: Ub.c_2, handler: Jc.j_2) {
        when (kind) {
            // Plugin T_2 must already be installed on the client, otherwise this throws
            // IllegalStateException; the wrapped handler is appended to that plugin's list.
            0 -> {
                // Each branch casts without checking, so a handler of the wrong type throws
                // ClassCastException.
                val sendHandler = handler as Sc.c_2
                val installedPlugins = client.h.e(A_2.a) as sc.h_2?
                val plugin = installedPlugins?.e(T_2.c)
                    ?: throw IllegalStateException(
                        "Plugin ${T_2.b} is not installed. Consider using `install(${T_2.c})` in client config first."
                    )
                (plugin as T_2).a.add(Xb.d_2(sendHandler, client, null, 2))
            }
            1 -> {
                val function = handler as Function2<*, *, *>
                client.d.g(hc.f_2.f, G_2(function, null, 5))
            }
            2 -> {
                val requestHandler = handler as Sc.e_2
                client.d.g(hc.f_2.h, G_2(requestHandler, null, 6))
            }
            else -> {
                // Kind 3 and any value outside 0 to 2 end up here.
                val responseHandler = handler as Sc.e_2
                client.e.g(ic.e_2.h, k0_2(responseHandler, null, 13))
            }
        }
    }

    public companion object {
        @JvmField
        public val send: PluginHook = PluginHook(0)

        @JvmField
        public val request: PluginHook = PluginHook(1)

        @JvmField
        public val requestPipeline: PluginHook = PluginHook(2)

        @JvmField
        public val responsePipeline: PluginHook = PluginHook(3)
    }
}
