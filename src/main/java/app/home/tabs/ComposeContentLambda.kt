/*
 * Holds a case number and two captured values, and on invoke runs the body that the case number
 * selects, casting the captures and the two call arguments to the types that body needs. Most
 * cases forward both captures, p1 and the result of L0.j_2.E(1) to a screen function. Other cases
 * do column-size arithmetic, track drag offsets, or keep objects read back from p1. Those kept
 * objects are rebuilt only when a check on their inputs returns true or the read yields the empty
 * marker. Case 6 builds a case-5 instance of this same class, so those two cases work as a pair.
 * The captures are vals set at construction, and a capture or argument of the wrong type makes its
 * cast throw.
 */
package app.home.tabs

import L0.Y_2
import L0.e0_2
import L0.k1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.links.BaseComponent
import com.lannotec.lannotec.MainActivity
import com.lannotec.lannotec.account.screen.landing.LandingPager
import com.lannotec.lannotec.account.screen.landing.LandingScreen
import com.lannotec.lannotec.account.screen.landing.PagerIndicator
import com.lannotec.lannotec.collection.importflow.ErrorHeader
import com.lannotec.lannotec.collection.productimage.ProductImageComponent
import com.lannotec.lannotec.collection.products.renderScreen
import com.lannotec.lannotec.collection.select.SelectCollectionsScreen
import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckDetailScreen
import com.lannotec.lannotec.main.TabBar
import com.lannotec.lannotec.permissions.camera.PermissionPrompt
import com.lannotec.lannotec.settings.help.HelpCenterRoute
import com.lannotec.lannotec.settings.legal.LegalScreen
import com.lannotec.lannotec.settings.main.SettingsRoute
import components.TabContentPanel
import components.renderSpacedComponent
import deckmodel.DeckDetailState
import flowutil.ForwardingFlowBlock
import helpmodel.HelpCenterState
import kotlin.coroutines.EmptyCoroutineContext
import landingmodel.LandingState
import legalmodel.LegalState
import m0.O_2
import m0.T_2
import m0.U_2
import maintabs.MainTabModel
import screens.AnalyticsFlagSync
import mainui.LoadingScreen
import mainui.RateThisAppPrompt
import mainui.RootContent
import mainui.TopBarScreen
import migrationui.MigrationBanner
import preferences.PreferencesStore
import productimagemodel.ProductImageState
import productsmodel.ProductsViewState
import app.collection5.ProgressIncrementAnimator
import app.navigation.DelegatingComponentContext
import selectmodel.SelectViewModel
import settingsmodel.SettingsState
import shared.MenuDataHolder
import shared.MigrationBannerState
import startup.StartupEachAction
import startup.StartupLatestTransform
import startup.StartupStartAction
import startup.StartupViewModel
import y1.Q_2
import y1.p0_2

/**
 * Composable lambda body shared by several call sites; [caseId] selects the body.
 */
public class ComposeContentLambda public constructor(
    public val caseId: Int,
    public val firstCapture: Any?,
    public val secondCapture: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Secondary constructor that takes the case number last and drops unusedFlags, so
     * ComposeContentLambda(a, b, 0, 7) behaves like ComposeContentLambda(7, a, b).
     */
    public constructor(firstCapture: Any?, secondCapture: Any?, unusedFlags: Int, caseId: Int) :
        this(caseId, firstCapture, secondCapture)

    /**
     * Returns Unit for most cases, while cases 6, 19 and 21 return whatever their last call
     * returns. p2 is read only by cases 5, 6, 7, 14, 19, 20, 21, 22, 27 and 28.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        // Marker compared with each value read back through N(). A match forces the value to be
        // built and passed to m0, just as when nothing has been kept yet.
        val empty = L0.o_2.a
        val firstArg = firstCapture
        val secondArg = secondCapture
        return when (caseId) {
            0 -> {
                // Like most cases below, forwards both captures, p1 and the result of L0.j_2.E(1),
                // and does not read p2.
                TabBar(firstArg as MainTabModel, secondArg as TabEntry, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
            1 -> {
                TabContentPanel(firstArg as W0.c_2, secondArg as HashSet<*>, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
            2 -> {
                ProductImageComponent(firstArg as ProductImageState, secondArg as Z0.t_2, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
            3 -> {
                renderScreen(firstArg as ProductsViewState, secondArg as Z0.t_2, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
            4 -> {
                SelectCollectionsScreen(firstArg as SelectViewModel, secondArg as Z0.t_2, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
            5 -> {
                val lambda = firstArg as T0.e_2
                val boxScope = secondArg as androidx.compose.foundation.layout.s_2
                val changed = p2 as Int
                val cmp = p1 as L0.u_2
                // S receives bit 0 of p2 and whether bits 0–1 differ from 2, and when it returns
                // false, V() runs instead of the body. For example, changed = 2 gives (0, false)
                // and changed = 3 gives (1, true).
                if (cmp.S(changed and 1, (changed and 3) != 2)) {
                    // Runs the wrapped lambda with the box scope held as secondCapture, which case
                    // 6 builds.
                    lambda.b(boxScope, cmp, 0)
                } else {
                    cmp.V()
                }
                Unit
            }
            6 -> {
                val policy = firstArg as Q_2
                val lambdaWrapper = secondArg as T0.e_2
                val scope = p1 as p0_2
                val constraints = p2 as V1.a_2
                // Builds a box scope from the layout scope and the packed constraints value, then
                // captures it in a case-5 instance so the content lambda receives it when that
                // instance runs.
                val boxScope = androidx.compose.foundation.layout.s_2(scope, constraints.a)
                val unit = Unit
                val inner = ComposeContentLambda(5, lambdaWrapper, boxScope)
                // The case-5 instance is wrapped in a T0.e_2 with a fixed key and a true flag,
                // passed through scope.k with Unit, and handed with the same constraints to
                // policy.c. The result of policy.c is this case's return value.
                policy.c(scope, scope.k(unit, T0.e_2(-431986394, true, inner)), constraints.a)
            }
            7 -> {
                val activity = firstArg as MainActivity
                val navigation = secondArg as DelegatingComponentContext
                val changed = p2 as Int
                val cmp = p1 as L0.u_2
                // Uses the same bit test on p2 as case 5.
                if (cmp.S(changed and 1, (changed and 3) != 2)) {
                    // Four keys for the effect stored further down: the flag flow, the lifecycle,
                    // the STARTED state and the empty context.
                    val keys = arrayOfNulls<Any>(4)
                    // Builds the flag flow in stages. The preferences values flow is mapped by
                    // O8.l_2, seeded with a StartupStartAction and passed through md.m_2.m. It is
                    // then forwarded, combined with a StartupEachAction and transformed by
                    // StartupLatestTransform bound to the same view model.
                    val viewModel = (activity.startupViewModelLazy as Dc.k_2).getValue() as StartupViewModel
                    val values = (viewModel.store as PreferencesStore).preferences.values
                    val mapped = O8.l_2(values, 1)
                    val startAction = StartupStartAction(2, null)
                    val distinct = md.m_2.m(md.r_2(startAction, mapped))
                    val forwarded = C8.l_2(ForwardingFlowBlock(distinct, null))
                    val eachAction = StartupEachAction(viewModel, null)
                    val flagFlow = md.m_2.y(md.r_2(forwarded, eachAction, 3), StartupLatestTransform(null, viewModel, 0))
                    keys[0] = flagFlow
                    val lifecycleOwner = cmp.k(G2.e_2.a) as LifecycleOwner
                    val state = Lifecycle.State.STARTED
                    val context = EmptyCoroutineContext
                    val lifecycle = lifecycleOwner.lifecycle
                    keys[1] = lifecycle
                    keys[2] = state
                    keys[3] = context
                    val lifecycleChanged = cmp.i(lifecycle)
                    // The G2.d_2 producer is rebuilt when e(3) or the lifecycle, context or flow
                    // check returns true, or when nothing has been kept yet.
                    val producerInvalid = cmp.e(3) or lifecycleChanged or cmp.i(context) or cmp.i(flagFlow)
                    var producer = cmp.N()
                    if (producerInvalid || producer === empty) {
                        val collecting = G2.d_2(lifecycle, state, context, flagFlow, null)
                        cmp.m0(collecting)
                        producer = collecting
                    }
                    val producerBlock = producer as Function2<*, *, *>
                    // The state holder starts at null and is created only while the read value is
                    // the empty marker, so later runs reuse the same holder.
                    var stateHolder = cmp.N()
                    if (stateHolder === empty) {
                        stateHolder = L0.j_2.v(null)
                        cmp.m0(stateHolder)
                    }
                    val mutableState = stateHolder as e0_2
                    val effectKeys = keys.copyOf(4)
                    val producerChanged = cmp.i(producerBlock)
                    // The launcher binds the producer to the state holder and is rebuilt only when
                    // the producer object is reported changed.
                    var launcher = cmp.N()
                    if (producerChanged || launcher === empty) {
                        launcher = L0.e1_2(producerBlock, mutableState, null)
                        cmp.m0(launcher)
                    }
                    val launchBlock = launcher as Function2<*, *, *>
                    val parentContext = cmp.R
                    val effectArgs = effectKeys.copyOf(effectKeys.size)
                    var argsChanged = false
                    // Uses the non-short-circuit or, so g runs on all four keys every time. Any
                    // true result, or a missing effect, stores a new Y_2 built from the parent
                    // context and launcher.
                    for (key in effectArgs) {
                        argsChanged = argsChanged or cmp.g(key)
                    }
                    val effect = cmp.N()
                    if (argsChanged || effect === empty) {
                        cmp.m0(Y_2(parentContext, launchBlock))
                    }
                    // The current value goes with the sync block to L0.j_2.f. The
                    // AnalyticsFlagSync block is rebuilt when the state holder or the activity is
                    // reported changed.
                    val shown = mutableState.getValue() as Boolean?
                    val syncChanged = cmp.g(mutableState) or cmp.i(activity)
                    var sync = cmp.N()
                    if (syncChanged || sync === empty) {
                        sync = AnalyticsFlagSync(activity, mutableState, null)
                        cmp.m0(sync)
                    }
                    L0.j_2.f(cmp, shown, sync as Function2<*, *, *>)
                    // Only a value equal to true shows LoadingScreen. Null, the holder's starting
                    // value, and false both show the rate prompt followed by the root content.
                    if (mutableState.getValue() as Boolean? == true) {
                        cmp.b0(1155843625)
                        LoadingScreen(cmp, 0)
                        cmp.r(false)
                    } else {
                        cmp.b0(1155907702)
                        RateThisAppPrompt(activity.rateThisAppComponent, cmp, 0)
                        RootContent(navigation, cmp, 0)
                        cmp.r(false)
                    }
                } else {
                    cmp.V()
                }
                Unit
            }
            8 -> {
                TopBarScreen(firstArg as DelegatingComponentContext, secondArg as Z0.t_2, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
            9 -> {
                renderSpacedComponent(firstArg as BaseComponent, secondArg as Z0.t_2, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
            10 -> {
                ErrorHeader(firstArg as J1.g, secondArg as Z0.t_2, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
            11 -> {
                (firstArg as e0.e_2).a(secondArg as e0.c_2, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
            12 -> {
                HelpCenterRoute(firstArg as HelpCenterState, secondArg as Z0.t_2, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
            13 -> {
                LandingScreen(firstArg as LandingState, secondArg as Z0.t_2, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
            14 -> {
                val pagerState = firstArg as n0.E_2
                val onChange = secondArg as Function1<*, *>
                val changed = p2 as Int
                val cmp = p1 as L0.u_2
                // Uses the same bit test as case 5, and when it passes, LandingPager gets the
                // pager state, the callback and null.
                if (cmp.S(changed and 1, (changed and 3) != 2)) {
                    LandingPager(pagerState, onChange, null, cmp, 0)
                } else {
                    cmp.V()
                }
                Unit
            }
            15 -> {
                PagerIndicator(firstArg as n0.E_2, secondArg as Z0.t_2, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
            16 -> {
                LegalScreen(firstArg as LegalState, secondArg as Z0.t_2, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
            17 -> {
                SettingsRoute(firstArg as SettingsState, secondArg as Z0.t_2, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
            18 -> {
                PermissionPrompt(firstArg as Function0<*>, secondArg as Function0<*>, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
            19 -> {
                val cells = firstArg as l0.a_2
                val arrangement = secondArg as androidx.compose.foundation.layout.e_2
                val density = p1 as V1.c_2
                val constraints = p2 as V1.a_2
                // The grid width must be bounded, so an unbounded max width is reported with this
                // message before the column sizes are worked out.
                if (V1.a_2.h(constraints.a) == Int.MAX_VALUE) {
                    i0.a_2.a("LazyVerticalGrid's width should be bound by parent.")
                }
                val width = V1.a_2.h(constraints.a)
                val spacing = density.p0(arrangement.a())
                val count = cells.a
                // Spacing is subtracted once per gap between columns. For example, width 1000, 3
                // columns and spacing 10 give available 980, base 326, remainder 2, and sizes 327,
                // 327, 326.
                val available = width - (count - 1) * spacing
                val base = available / count
                val remainder = available % count
                // The first `remainder` columns get one extra pixel each.
                val sizes = ArrayList<Int>(count)
                for (index in 0 until count) {
                    sizes.add((if (index < remainder) 1 else 0) + base)
                }
                val sizeArray = sizes.toIntArray()
                val positions = IntArray(sizes.size)
                // positions starts zeroed and is passed with the sizes and the Ltr direction to
                // arrangement.b. Both arrays then go to l0.o_2, whose result this case returns.
                arrangement.b(density, width, sizeArray, V1.m_2.Ltr, positions)
                l0.o_2(sizeArray, positions)
            }
            20 -> {
                val source = firstArg as m0.N_2
                val itemState = secondArg as m0.M_2
                val changed = p2 as Int
                val cmp = p1 as L0.u_2
                if (cmp.S(changed and 1, (changed and 3) != 2)) {
                    val items = source.b.invoke() as O_2
                    var index = itemState.c
                    val key = itemState.a
                    // Re-resolve the index when the item at the remembered position no longer has this key.
                    if (index >= items.a() || items.b(index) != key) {
                        index = items.e(key)
                        // A lookup result of -1 leaves itemState.c as it was. In that case only
                        // the second b0 key runs and m0.o_2.d is not called.
                        if (index != -1) {
                            itemState.c = index
                        }
                    }
                    if (index != -1) {
                        cmp.b0(-1664741271)
                        m0.o_2.d(items, source.a, index, itemState.a, cmp, 0)
                    } else {
                        cmp.b0(-1668376610)
                    }
                    cmp.r(false)
                    val stateChanged = cmp.i(itemState)
                    var disposable = cmp.N()
                    // The kotlin.text.g(6, itemState) object is rebuilt only when itemState is
                    // reported changed, then passed with the key to L0.j_2.d.
                    if (stateChanged || disposable === empty) {
                        disposable = kotlin.text.g(6, itemState)
                        cmp.m0(disposable)
                    }
                    L0.j_2.d(key, disposable as Function1<*, *>, cmp)
                } else {
                    cmp.V()
                }
                Unit
            }
            21 -> {
                val source = firstArg as m0.N_2
                val handler = secondArg as T_2
                val scope = p1 as p0_2
                val constraints = p2 as V1.a_2
                // Wraps the source and layout scope in U_2 and returns the handler's result for
                // the packed constraints.
                handler.a(U_2(source, scope), constraints.a)
            }
            22 -> {
                val lambda = firstArg as T0.e_2
                val paging = secondArg as m0.p0_2
                val changed = p2 as Int
                val cmp = p1 as L0.u_2
                // Uses the same bit test as case 5, and when it passes, the lambda gets the paging
                // object and p1.
                if (cmp.S(changed and 1, (changed and 3) != 2)) {
                    lambda.b(paging, cmp, 0)
                } else {
                    cmp.V()
                }
                Unit
            }
            23 -> {
                val holder = firstArg as Tc.E_2
                val dragState = secondArg as k0.q_2
                val delta = p1 as Float
                // holder.a keeps the total of accepted steps, so only the new part of delta is
                // offered. For example, with holder.a = 4 and delta 10, the offered amount is 6.
                // If dragState.b.a returns 6, holder.a becomes 10 and a repeat of delta 10 then
                // offers 0.
                val adjusted = delta - holder.a
                val step = dragState.b.a(adjusted)
                holder.a += step
                Unit
            }
            24 -> {
                DeckDetailScreen(firstArg as DeckDetailState, secondArg as Z0.t_2, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
            25 -> {
                val slot = firstArg as r0.m_2
                val lambda = secondArg as T0.e_2
                // Unlike the forwarding cases, passes L0.j_2.E(7) rather than E(1).
                slot.a(lambda, p1 as L0.p_2, L0.j_2.E(7))
                Unit
            }
            26 -> {
                MigrationBanner(firstArg as MigrationBannerState, secondArg as Z0.t_2, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
            27 -> {
                val scope = firstArg as jd.D_2
                val animation = secondArg as a0.d_2
                val progress = p2 as Float
                // p2 carries the progress and p1 is ignored. An animator built from the animation
                // and the progress goes to jd.G_2.w along with the scope, null and 3.
                jd.G_2.w(scope, null, ProgressIncrementAnimator(animation, progress, null), 3)
                Unit
            }
            28 -> {
                val menu = firstArg as y0.e_2
                val data = secondArg as u0.g
                val changed = p2 as Int
                val cmp = p1 as L0.u_2
                if (cmp.S(changed and 1, (changed and 3) != 2)) {
                    val changedMenu = cmp.g(menu)
                    var holder = cmp.N()
                    // The holder refers to the menu's data member by name and JVM signature and is
                    // rebuilt only when the menu is reported changed. Its current value is what
                    // w0.k_2.a receives.
                    if (changedMenu || holder === empty) {
                        holder = L0.j_2.p(
                            MenuDataHolder(
                                0, menu, y0.e_2::class.java, "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0,
                                4,
                            ),
                        )
                        cmp.m0(holder)
                    }
                    w0.k_2.a(data, (holder as k1_2).getValue() as u0.c_2, cmp, 0)
                } else {
                    cmp.V()
                }
                Unit
            }
            else -> {
                // Default body that makes the same call as case 28, but takes the menu data
                // directly from secondCapture.
                w0.k_2.a(firstArg as u0.g, secondArg as u0.c_2, p1 as L0.p_2, L0.j_2.E(1))
                Unit
            }
        }
    }
}
