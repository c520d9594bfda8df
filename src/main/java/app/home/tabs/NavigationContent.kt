/*
 * Supplies two composable lambdas through one class, and which one runs depends on the constructor
 * that built it. Kind 0 draws a row of tabs; kind 1 shows content only while a state value is
 * non-null. The content, selectedIndex and state fields hold different types per kind, and b casts
 * them back according to kind. In the tab row, each MainTab gets icons, a label, its own entry
 * from a list sized to the tab count, a key handler and a test tag before TabItem draws it.
 */
package app.home.tabs

import app.collection2.StateSetterAction
import com.lannotec.lannotec.core.testTag
import com.lannotec.lannotec.main.MainTestTag
import com.lannotec.lannotec.main.TabItem

class NavigationContent : Sc.c_2 {

    /**
     * 0 for the tab-row constructor and 1 for the other; b sends every value other than 0 to
     * renderAnimatedVisibility.
     */
    val kind: Int
    val content: Any
    /**
     * Holds the selected tab position for kind 0; for kind 1 it holds label and is passed on as
     * currentState.
     */
    val selectedIndex: Int
    val state: Any

    constructor(
        tabs: ed.b_2,
        selectedTabIndex: Int,
        onTabSelected: Function1<MainTab, Unit>,
    ) {
        this.kind = 0
        this.content = tabs
        this.selectedIndex = selectedTabIndex
        this.state = onTabSelected
    }

    constructor(
        f: T0.e_2,
        label: Int,
        set: L0.e0_2,
    ) {
        this.kind = 1
        this.content = f
        this.selectedIndex = label
        this.state = set
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(scope: Any?, composer: Any?, changed: Any?): Any {
        return when (kind) {
            0 -> renderNavigation(
                rowScope = scope as androidx.compose.foundation.layout.u0_2,
                onTabSelected = state as Function1<MainTab, Unit>,
                composer = composer as L0.p_2,
                changed = changed as Int
            )
            else -> renderAnimatedVisibility(
                animatedScope = scope as Z.D_2,
                currentState = selectedIndex,
                visible = state as L0.e0_2,
                content = content as T0.e_2,
                composer = composer as L0.p_2,
                changed = changed as Int
            )
        }
    }

    private fun renderNavigation(
        rowScope: androidx.compose.foundation.layout.u0_2,
        onTabSelected: Function1<MainTab, Unit>,
        composer: L0.p_2,
        changed: Int
    ): Unit {
        val tabs = content as ed.b_2
        var dirty = changed
        // Worked example: with changed = 0 and g(rowScope) true, dirty becomes 4, and dirty and
        // 0x13 is 0, not 18, so the second argument to S is true. When S returns false, V() runs
        // instead of the whole row.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if ((composer as L0.u_2).g(rowScope)) 4 else 2)
        }
        val composerImpl = composer as L0.u_2
        if (composerImpl.S(dirty and 1, (dirty and 0x13) != 18)) {
            // One focus requester per tab, recreated when the tab count changes
            val sizeChanged = composerImpl.e(tabs.size)
            var remembered = composerImpl.N()
            // Rebuilt when e(tabs.size) is true or the sentinel comes back, with one fresh e1.w
            // per position, so actionHandlers[index] below matches the loop index.
            if (sizeChanged || remembered === L0.o_2.a) {
                val size = tabs.size
                val list = ArrayList<e1.w>(size)
                remembered = list
                for (i in 0 until size) {
                    list.add(e1.w())
                }
                composerImpl.m0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val actionHandlers = remembered as List<e1.w>

            tabs.forEachIndexed { index, item ->
                val tab = item as MainTab
                // The group is keyed by the tab value and closed by r(false) at the end of each
                // iteration.
                composerImpl.Z(-1673935685, tab)
                // Compares the tab's position in tabs, not the tab itself, with selectedIndex.
                val selected = index == this.selectedIndex
                // Icon and label resources by enum position
                val iconRes = when (tab.ordinal) {
                    0 -> 2131165482
                    1 -> 2131165478
                    2, 3 -> 2131165474
                    4 -> 2131165480
                    5 -> 2131165476
                    6 -> 2131165472
                    else -> throw NoWhenBranchMatchedException()
                }
                // Uses the same ordinal layout as iconRes: ordinals 2 and 3 share one resource
                // here and in labelRes, and any ordinal above 6 throws
                // NoWhenBranchMatchedException.
                val iconBoldRes = when (tab.ordinal) {
                    0 -> 2131165483
                    1 -> 2131165479
                    2, 3 -> 2131165475
                    4 -> 2131165481
                    5 -> 2131165477
                    6 -> 2131165473
                    else -> throw NoWhenBranchMatchedException()
                }
                val labelRes = when (tab.ordinal) {
                    0 -> 2131755621
                    1 -> 2131755619
                    2, 3 -> 2131755617
                    4 -> 2131755620
                    5 -> 2131755618
                    6 -> 2131755616
                    else -> throw NoWhenBranchMatchedException()
                }
                val r10 = actionHandlers[index]
                // The tab's e1.w entry is applied to Z0.q_2.a through e1.d_2.k. s1.c_2.e then adds
                // a TabKeyHandler that receives this index and the whole list.
                val r12 = s1.c_2.e(e1.d_2.k(Z0.q_2.a, r10), TabKeyHandler(index, actionHandlers))

                // The modifier gets MainTestTag.Tab(tab) as its test tag and then goes through
                // rowScope.a with 1.0f.
                TabItem(
                    tab,
                    selected,
                    iconRes,
                    iconBoldRes,
                    labelRes,
                    onTabSelected,
                    rowScope.a(testTag(r12, MainTestTag.Tab(tab)), 1.0f),
                    composerImpl,
                    0
                )
                composerImpl.r(false)
            }
        } else {
            composerImpl.V()
        }
        return Unit
    }

    private fun renderAnimatedVisibility(
        animatedScope: Z.D_2,
        currentState: Int,
        visible: L0.e0_2,
        content: T0.e_2,
        composer: L0.p_2,
        changed: Int
    ): Unit {
        val composerImpl = composer as L0.u_2
        var remember = composerImpl.N()
        // The StateSetterAction built from visible and 14 is stored only on the first run, when
        // the sentinel is returned. A different visible passed later does not replace it before it
        // goes to L0.j_2.d with Unit.
        if (remember === L0.o_2.a) {
            remember = StateSetterAction(visible, 14)
            composerImpl.m0(remember)
        }
        L0.j_2.d(Unit, remember as Function1<*, *>, composerImpl)

        val loadingVisibility = visible.value
        // A null value emits nothing. Otherwise content receives (changed and 0xe) combined with
        // bit 8 of currentState shifted up three places; for example, currentState 9 gives 8 shl 3
        // = 64.
        if (loadingVisibility != null) {
            content.invoke(
                animatedScope,
                loadingVisibility,
                composerImpl,
                (changed and 0xe) or ((currentState and 8) shl 3)
            )
        }
        return Unit
    }
}
