/*
 * Keeps plugin installers and configurators keyed by plugin key; installing again chains the new
 * configure block after earlier ones.
 */
package app.productdetails

import app.plugins.ClientPlugin
import app.runtime.SwitchFunction
import java.util.LinkedHashMap

/**
 * Plugin Registry - manages plugin registration.
 */
class PluginRegistry {
    val installers = LinkedHashMap<Any, Any>()
    val configurators = LinkedHashMap<Any, (Any?) -> Unit>()
    val hooks = LinkedHashMap<Any, Any>()

    var enabled = true
    var active = true
    var frozen = false

    fun install(
        plugin: ClientPlugin<*, *>,
        configure: (Any?) -> Unit,
    ) {
        val existing = configurators[plugin.key]
        // PairedInvoker with shape 0 runs existing (skipped when null) then configure, so blocks
        // run in install order; the installer is created once per key.
        configurators[plugin.key] = PairedInvoker(existing, configure, 0)

        if (installers.containsKey(plugin.key)) {
            return
        }
        installers[plugin.key] = SwitchFunction(14, plugin)
    }
}
