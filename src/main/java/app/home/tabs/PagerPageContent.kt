/*
 * Emits the home pager. Change flags are built for modifier, state, key and pageContent, and then
 * Pager is called with the page count taken from pages. state and pages are then passed to
 * L0.j_2.g together with a ComposeTestRuleFallback. When S returns false, only V() runs.
 */
package app.home.tabs

import app.core.Pager

class PagerPageContent(
    val pages: ed.b_2,
    val pageState: ed.f_2,
    val scope: Tc.H_2
) : Sc.f_2 {
    override fun j(
        modifier: Z0.t_2,
        state: n0.b_2,
        key: Any,
        pageContent: T0.e_2,
        composer: L0.u_2,
        changed: Int
    ): Any {
        val r1 = key as Function1<*, *>
        // A pair of bits is compared only when the caller left it clear. With changed = 0 and
        // every comparison true, dirty = 4 or 32 or 256 or 2048 = 2340, and 2340 and 0x2493 is 0,
        // not 9362, so the Pager branch runs.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.g(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(state)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.i(r1)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.i(pageContent)) 2048 else 1024)
        }
        if (composer.S(dirty and 1, (dirty and 0x2493) != 9362)) {
            val itemCount = pages.size
            val shifted = dirty shl 3
            Pager(
                state,
                modifier,
                null,
                null,
                itemCount,
                0.0f,
                null,
                null,
                false,
                r1,
                null,
                null,
                null,
                pageContent,
                composer,
                (dirty shr 3 and 0xe) or 0x6000000 or (shifted and 0x70),
                (dirty shr 6 and 0xe) or (0xe000 and shifted),
                15084
            )
            L0.j_2.g(state, pages, ComposeTestRuleFallback(
                pager = state, pages = pages, pageState = pageState,
                scope = scope, topAppBarActions = null
            ), composer)
        } else {
            composer.V()
        }
        return Unit
    }
}
