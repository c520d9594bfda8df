/*
 * Pairs a client hook with the handler registered for it.
 */
package app.http

public class HookEntry(
    public val hook: io.ktor.client.plugins.api.ClientHook<*>,
    public val handler: Any?
)
