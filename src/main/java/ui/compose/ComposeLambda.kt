/*
 * Packs several four-argument functions into one class and chooses between them by kind. Kind 0
 * resolves a Typeface through the captured font state, and kind 1 calls CardTypeText. Kind 2 makes
 * one of three VariantPricingSections calls, picked by the selected-variant state. Kind 3 binds
 * stored query arguments and returns an SQLiteCursor, and any other kind calls LandingPage for
 * pager pages 0 and 1. Each branch casts captured and the parameters to the types it expects, so a
 * kind paired with the wrong arguments fails with ClassCastException.
 */
package ui.compose

import app.collection.ui.ProductDetailsSections4
import app.collection.ui.VariantPricingSections
import app.flow2.ClickModifiersKt
import app.productdetails2.LoadedVariant
import app.productdetails2.SelectedVariantNone
import app.productdetails2.SelectedVariantOther
import app.productdetails2.SelectedVariantState
import com.lannotec.lannotec.account.screen.landing.LandingScreenKt
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.core.testTag
import helpers.TextFormatter
import product.DefaultProductDetails
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface

class ComposeLambda(val kind: Int, val captured: Any?) : Sc.d_2<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (kind) {
        0 -> {
            val fontState = captured as FontResolverState
            val family = p1 as N1.j_2?
            val weight = p2 as N1.u_2?
            val style = p3 as N1.q_2
            val synthesis = p4 as N1.r_2
            val result = (fontState.fontResolver as N1.k_2).b(family, weight, style.a, synthesis.a)
            // An N1.F_2 result is returned through its a field. Any other result is passed to
            // bc.c_2 together with the current tracker, and the new tracker is stored back in
            // fontState so the next call receives it.
            if (result !is N1.F_2) {
                val tracker = bc.c_2(result, fontState.typefaceTracker)
                fontState.typefaceTracker = tracker
                tracker.d as Typeface
            } else {
                result.a as Typeface
            }
        }
        1 -> {
            val content = captured as DefaultProductDetails
            val cardType = p2 as String
            // p1 is not read. Worked flags: p4 = 0x70 gives 0x70 shr 3 = 0xe, which the mask keeps
            // as 0xe, while p4 = 0x30 gives 6.
            ProductDetailsSections4.CardTypeText(cardType, content.cardTypeStyle, null, p3 as L0.p_2, (p4 as Int) shr 3 and 0xe)
            Unit
        }
        2 -> {
            val onNavigateToAnalytics = captured as Function0<*>
            val targetState = p2 as SelectedVariantState
            val composer = p3 as L0.u_2
            // The two singleton states are matched by equality and the third by type; any other
            // state throws through TextFormatter.unexpectedState. Each branch calls b0 with its
            // own constant before its content and r(false) after it.
            if (targetState == SelectedVariantNone) {
                composer.b0(102649009)
                VariantPricingSections.NoVariantSelected(composer, 0)
                composer.r(false)
            } else if (targetState == SelectedVariantOther) {
                composer.b0(102651187)
                VariantPricingSections.OtherVariantSelected(composer, 0)
                composer.r(false)
            } else {
                if (targetState !is LoadedVariant) {
                    throw TextFormatter.unexpectedState(composer, 102647200, false)
                }
                composer.b0(102653758)
                // targetState is smart-cast to LoadedVariant here, which makes variant readable;
                // onNavigateToAnalytics goes to clickModifier along with a test-tagged modifier.
                VariantPricingSections.VariantSelected(
                    targetState.variant,
                    ClickModifiersKt.clickModifier(
                        3,
                        composer,
                        Z0.q_2.a.testTag(ProductDetailsTestTag.SelectedVariantForPricing),
                        onNavigateToAnalytics,
                        false,
                    ),
                    composer,
                    0,
                )
                composer.r(false)
            }
            Unit
        }
        3 -> {
            val supportQuery = captured as z7.c_2
            val driver = p2 as SQLiteCursorDriver?
            val editTable = p3 as String?
            val sqliteQuery = p4 as SQLiteQuery
            val statement: e3.c_2 = f3.i(sqliteQuery)
            // Bind the stored arguments by their recorded type.
            val bindings = supportQuery.b as V2.e_2
            // bindings.d holds a type code for each position, and e, f, g and h hold the values.
            // The loop starts at 1, so slot 0 is never read, and the same index is the position
            // passed to the statement. Codes outside 1..5 bind nothing. Code 2 passes the value
            // before the index, unlike the other codes.
            val length = bindings.d.size
            for (index in 1 until length) {
                when (bindings.d[index]) {
                    1 -> statement.a(index, bindings.e[index])
                    2 -> statement.g(bindings.f[index], index)
                    3 -> statement.q(index, bindings.g[index]!!)
                    4 -> statement.R(index, bindings.h[index]!!)
                    5 -> statement.i(index)
                }
            }
            // The returned cursor is built from the driver, edit table and query alone; p1 is not
            // read.
            SQLiteCursor(driver, editTable, sqliteQuery)
        }
        else -> {
            val pagerState = captured as n0.E_2
            val page = p2 as Int
            val composer = p3 as L0.u_2
            val changed = p4 as Int
            // Pages 0 and 1 each call LandingPage with their own constant ids. Any other page
            // calls only b0 and r(false), with nothing in between.
            if (page != 0) {
                if (page != 1) {
                    composer.b0(-879473069)
                    composer.r(false)
                } else {
                    composer.b0(-873333581)
                    val title = d6.J_2.h(composer, 2131755525)
                    val description = d6.J_2.h(composer, 2131755524)
                    // Flag example: changed = 0x10 gives 0x10 shl 3 = 0x80, the 0x380 mask keeps
                    // 0x80, and or 6 yields 0x86; page 0 uses the same formula.
                    LandingScreenKt.LandingPage(
                        2131165504,
                        title,
                        LandingScreenKt.pageTransition(pagerState, page, composer, changed shl 3 and 0x380 or 6),
                        description,
                        composer,
                        0,
                    )
                    composer.r(false)
                }
            } else {
                composer.b0(-873669869)
                val title = d6.J_2.h(composer, 2131755523)
                val description = d6.J_2.h(composer, 2131755522)
                LandingScreenKt.LandingPage(
                    2131165503,
                    title,
                    LandingScreenKt.pageTransition(pagerState, page, composer, changed shl 3 and 0x380 or 6),
                    description,
                    composer,
                    0,
                )
                composer.r(false)
            }
            Unit
        }
    }
}
