/*
 * Renders one page of the home pager and ties that page's focus to tab selection. The page's
 * destination subtype picks a MainTab, which keys both the lookup in tabRequesters and the
 * FocusChangeHandler attached through e1.d_2.t. That handler calls selectedTab::selectPage for its
 * tab once the page gains focus while its index differs from the selectedIndex held in pageState.
 * The resulting modifier is written into a layout node together with a measure policy, and the
 * screen for that destination is emitted inside it.
 */
package app.home.tabs

import app.core.SellerHubSections
import app.flow2.focusableWithOptions
import app.webview.WebViewScreens
import com.lannotec.lannotec.account.screen.AccountScreen
import com.lannotec.lannotec.collection.list.CollectionListScreen
import com.lannotec.lannotec.collectionv2.picker.Screen
import com.lannotec.lannotec.main.TabBar
import pager.PagerItems

class ChildPagesContent(
    val tabRequesters: ed.f_2,
    val selectedTab: CameraHealthLogger,
    val pageState: L0.e0_2
) : Sc.e_2 {
    override fun k(
        pagerScope: n0.w,
        index: Int,
        page: MainPage,
        composer: L0.p_2,
        changed: Int
    ): Any {
        val selectedTabIndex = (pageState.value as PagerItems).selectedIndex
        val composerImpl = composer as L0.u_2
        // The selectPage reference is stored through m0 only when i(selectedTab) is true or N()
        // returned the L0.o_2.a sentinel; otherwise the earlier stored reference is reused.
        val tabChanged = composerImpl.i(selectedTab)
        var remembered = composerImpl.N()
        val empty = L0.o_2.a
        if (tabChanged || remembered === empty) {
            val reference = selectedTab::selectPage
            composerImpl.m0(reference)
            remembered = reference
        }
        @Suppress("UNCHECKED_CAST")
        val function = remembered as (MainTab) -> Unit
        // Worked example: changed = 0x30 gives (0x30 and 0x380) = 0 and (0x30 and 0x70) = 0x30, so
        // dirty = 0x30 or 0xc06 = 0xc36.
        val dirty = (changed and 0x380) or ((changed and 0x70) or 0xc06)
        val kind = when (page) {
            is AccountDestination -> MainTab.ACCOUNT
            is CollectionDestination -> MainTab.COLLECTION
            is CollectionV2Destination -> MainTab.COLLECTION_V2
            is ContentDestination -> MainTab.CONTENT
            is ScanDestination -> MainTab.SCAN
            is SellDestination -> MainTab.SELL
            is ShopDestination -> MainTab.SHOP
        }
        val w2 = tabRequesters.get(kind) as e1.w
        var r0 = focusableWithOptions(Z0.q_2.a, w2, composerImpl, 54, 0)
        val indexChanged = composerImpl.e(selectedTabIndex)
        // The Boolean `or` does not short-circuit, so g(function) and e(kind.ordinal) run on every
        // call, while e(index) runs only in the && branch. With dirty = 0xc36, (dirty and 0x70)
        // xor 0x30 is 0, so e(index) is skipped, and (dirty and 0x30) is 48, not 32.
        val invalid = ((((dirty and 0x70) xor 0x30) > 32 && composerImpl.e(index)) || (dirty and 0x30) == 32) or
            indexChanged or composerImpl.g(function) or composerImpl.e(kind.ordinal)
        var focusHandler = composerImpl.N()
        // A new FocusChangeHandler captures the current selectedTabIndex, index, function and
        // kind, so a stale handler would compare against an old selected index.
        if (invalid || focusHandler === empty) {
            focusHandler = FocusChangeHandler(selectedTabIndex, index, function, kind)
            composerImpl.m0(focusHandler)
        }
        @Suppress("UNCHECKED_CAST")
        r0 = e1.d_2.t(r0, focusHandler as (e1.A_2) -> Unit)

        // Box layout node that hosts the page content
        val measurePolicy = androidx.compose.foundation.layout.n_2.d(Z0.c_2.a, false)
        // The hash, local map and materialized modifier are read before the f0 call and written
        // into the node only after it, each paired with its own A1.h_2 key.
        val hashCode = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val materialized = Z0.a_2.d(composerImpl, r0)
        val constructor = A1.h_2.b
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.p0()
        }
        L0.j_2.B(composerImpl, measurePolicy, A1.h_2.f)
        L0.j_2.B(composerImpl, localMap, A1.h_2.e)
        L0.j_2.t(composerImpl, hashCode, A1.h_2.g_2)
        L0.j_2.x(composerImpl, A1.h_2.h)
        L0.j_2.B(composerImpl, materialized, A1.h_2.d)

        // Each branch brackets its screen between b0 with a distinct integer key and r(false); the
        // final r(true) pairs with the f0 call above. Only the scan page gets the whole
        // PagerItems; the others pass page.component with 48.
        when (page) {
            is ScanDestination -> {
                composerImpl.b0(1114760337)
                TabBar(pageState.value as PagerItems, page, composerImpl, 0)
                composerImpl.r(false)
            }
            is CollectionDestination -> {
                composerImpl.b0(1114762312)
                CollectionListScreen(page.component, composerImpl, 48)
                composerImpl.r(false)
            }
            is CollectionV2Destination -> {
                composerImpl.b0(1114765066)
                Screen(page.component, composerImpl, 48)
                composerImpl.r(false)
            }
            is SellDestination -> {
                composerImpl.b0(1114767614)
                SellerHubSections.SellerHubRoute(page.component, composerImpl, 48)
                composerImpl.r(false)
            }
            is AccountDestination -> {
                composerImpl.b0(1114769889)
                AccountScreen(page.component, composerImpl, 48)
                composerImpl.r(false)
            }
            is ShopDestination -> {
                composerImpl.b0(1114772170)
                WebViewScreens.showWebView(page.component, composerImpl, 48)
                composerImpl.r(false)
            }
            is ContentDestination -> {
                composerImpl.b0(1114774837)
                WebViewScreens.showWebView(page.component, composerImpl, 48)
                composerImpl.r(false)
            }
        }
        composerImpl.r(true)
        return Unit
    }
}
