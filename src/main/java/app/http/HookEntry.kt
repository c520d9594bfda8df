package app.http

/**
 * Pairs a hook with its handler, which may be null.
 */
public class HookEntry(
    public val hook: bc.a_2,
    public val handler: Jc.j_2?
)
