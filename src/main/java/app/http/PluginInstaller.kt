/*
 * Collects hook-handler pairs for a plugin in the order addHook is called, alongside its client
 * and configuration.
 */
package app.http

public class PluginInstaller(
    key: sc.a_2,
    public val client: Ub.c_2,
    public val pluginConfig: Any,
) {

    public val hooks: MutableList<HookEntry> = mutableListOf()
    public val callback: a9.d_2 = a9.d_2(21)

    public fun addHook(
        hook: bc.a_2,
        handler: Jc.j_2?,
    ) {
        hooks.add(HookEntry(hook, handler))
    }
}
