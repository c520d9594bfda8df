/*
 * Draws the scan list's search bar: b passes the stored query, visibility, enabled flag and
 * callbacks to searchBar, tagged with ScanListScreenTestTag's search input and actions button.
 */
package app.scan.list

import app.input.InputCallback
import app.product.searchBar
import com.lannotec.lannotec.scan.list.ScanListScreenTestTag

class ScanListSearchContent(
    val query: String,
    val isVisible: Boolean,
    val onQueryChange: (String) -> Unit,
    val onClose: () -> Unit,
    val onSearch: (String) -> Unit,
    val enabled: Boolean,
) : Sc.c_2 {
    override fun b(o: Any?, o1: Any?, o2: Any?): Any? {
        val search = ScanListScreenTestTag.Input.Search
        val actions = ScanListScreenTestTag.Button.Actions
        val composer = o1 as L0.u_2
        val queryChange = onQueryChange
        val queryChangeChanged = composer.g(queryChange)
        var queryCallback = composer.N()
        // onQueryChange is wrapped in an InputCallback with code 12, which is stored and rebuilt
        // only when onQueryChange changes or nothing is stored yet.
        if (queryChangeChanged || queryCallback === L0.o_2.a) {
            queryCallback = InputCallback(12, queryChange)
            composer.m0(queryCallback)
        }
        searchBar(
            query,
            isVisible,
            queryCallback as Function1<*, *>,
            onClose,
            onSearch,
            search,
            actions,
            null,
            enabled,
            null,
            composer,
            1769472,
            640,
        )
        return Unit
    }
}
