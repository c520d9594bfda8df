/*
 * Runs one of 29 single-argument callbacks chosen by the tag [a]. Any tag above 28 falls to the
 * final branch. Each branch casts the captured [b] and the argument to the types it expects, so a
 * mismatched pair fails with a ClassCastException. Some branches return a value, such as a Boolean
 * test, a String, a key or a built object. The rest act only through side effects on the objects
 * they reach and return Unit.
 */
package L0

import android.app.Application
import android.content.Context
import app.camera2.MatchTrack
import app.collection3.PreferredVariant
import com.braze.BrazeUser
import com.braze.enums.Gender
import com.braze.ui.UserJavascriptInterfaceBase
import app.collection2.ItemsState
import kotlin.math.abs
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import listing.ListEntry
import model.ListItemCompact
import model.ListItemMode
import model.ListVariantCompact
import model.ListVariantNone
import okhttp3.ResponseBody
import app.collection5.ProductItem
import products.toDimensions
import app.home.tabs.MainTabsComponent
import app.home.tabs.ScreenConfig

// Several single-argument callbacks share this class; [a] selects the callback and [b] holds its captured value.
class f0_2(@JvmField val a: Int, @JvmField val b: Any?) : (Any?) -> Any? {

    /**
     * The third argument is discarded, so an instance built this way behaves exactly like one
     * built from the tag and captured value alone.
     */
    constructor(a: Int, b: Any?, extra: Any?) : this(a, b)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? =
        when (a) {
            // Returns true when the argument's b field equals the captured value under ==, so the
            // comparison is structural, not by identity.
            0 -> {
                val expected = b as d0_2
                (o as g0_2).b == expected
            }
            1 -> {
                (b as B_2).c(o)
                Unit
            }
            // The cause may be null, and it is wrapped into a single cancellation exception that
            // either branch below uses.
            2 -> {
                val recomposer = b as I0_2
                val cause = o as Throwable?
                val cancellation = jd.G_2.a("Recomposer effect job completed", cause)
                // Holding recomposer.c keeps the read of d and the following state changes
                // together, relative to any other code that locks the same object.
                synchronized(recomposer.c) {
                    val runnerJob = recomposer.d
                    // With a running job, the state moves to ShuttingDown, the job is cancelled
                    // and r is cleared. A completion handler is then attached. Without a job, the
                    // exception is kept in e and the state goes straight to ShutDown.
                    if (runnerJob != null) {
                        recomposer.u.m(null, D0_2.ShuttingDown)
                        runnerJob.j(cancellation)
                        recomposer.r = null
                        runnerJob.d0(Aa.Q1_2(19, recomposer, cause))
                    } else {
                        recomposer.e = cancellation
                        recomposer.u.m(null, D0_2.ShutDown)
                    }
                }
                Unit
            }
            3 -> {
                val set = b as X.J_2
                // Only arguments of type X0.t_2 get e(4) called. Every argument is added to the
                // set either way.
                if (o is X0.t_2) {
                    o.e(4)
                }
                set.a(o)
                Unit
            }
            4 -> {
                val encoder = b as Ld.z_2
                val node = o as kotlinx.serialization.json.b_2
                encoder.M(Ec.F_2.S(encoder.a) as String, node)
                Unit
            }
            5 -> {
                val resolver = b as N1.k_2
                val request = o as N1.D_2
                // Resolves a copy of the request whose first field is replaced by null, with b
                // through e copied, and returns the value of the result.
                resolver.a(N1.D_2(null, request.b, request.c, request.d, request.e)).value
            }
            6 -> {
                val current = b as O1.g
                val command = o as O1.g
                // The prefix marks the captured command by identity (===), not equality. Other
                // lines get three spaces so the descriptions stay aligned.
                val prefix = if (current === command) " > " else "   "
                // Text commands report only the length of their text and the cursor position,
                // never the text itself.
                val description = when (command) {
                    is O1.a_2 ->
                        "CommitTextCommand(text.length=" + command.a.b.length +
                            ", newCursorPosition=" + command.b + ')'
                    is O1.u_2 ->
                        "SetComposingTextCommand(text.length=" + command.a.b.length +
                            ", newCursorPosition=" + command.b + ')'
                    is O1.t_2 -> command.toString()
                    is O1.e_2 -> command.toString()
                    is O1.f_2 -> command.toString()
                    is O1.v_2 -> command.toString()
                    is O1.i -> "FinishComposingTextCommand()"
                    is O1.d_2 -> "DeleteAllCommand()"
                    else -> {
                        // Anonymous classes have no name here, so the fallback label is used.
                        val name = Tc.I_2.a(command.javaClass).c()
                        "Unknown EditCommand: " + (name ?: "{anonymous EditCommand}")
                    }
                }
                prefix + description
            }
            7 -> com.braze.storage.h0_2.a(b as com.braze.storage.h0_2, o as String)
            8 -> (b as y.s_2).l
            9 -> {
                val database = b as S2.p_2
                database.g = o as e3.a_2
                Unit
            }
            10 -> {
                b as S2.s_2
                o as S2.a_2
                throw NotImplementedError()
            }
            11 -> {
                val callback = b as T3.g
                // The nullable Boolean is stored before the listener c runs, so the listener
                // already sees the new value. A null c skips the notification.
                callback.a = o as Boolean?
                val onChange = callback.c
                if (onChange != null) {
                    (onChange as Function0<*>).invoke()
                }
                Unit
            }
            12 -> {
                b as Tc.O_2
                val projection = o as KTypeProjection
                val variance = projection.variance
                val type = projection.type
                // A null variance is the star projection, rendered as "*".
                if (variance == null) {
                    "*"
                } else {
                    // Types that are not Tc.O_2 fall back to toString(). For example, IN with a
                    // type rendered "T" gives "in T", and INVARIANT gives just "T".
                    val typeString = (type as? Tc.O_2)?.d(true) ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
            13 -> {
                (b as U3.b_2).f()
                Unit
            }
            14 -> {
                val plugin = b as ac.z_2<Any, Any>
                val client = o as Ub.c_2
                val registry = client.h.a(app.lambdas2.A_2.a, S4.e_2(24)) as sc.h_2
                // The !! throws when no configuration block was stored under plugin.key. The
                // instance is built from that block, installed into the client, and only then
                // recorded in the registry under the same key.
                val configure = client.j.b[plugin.key]!!
                val instance = plugin.i(configure as (Any) -> Unit)
                plugin.b(instance, client)
                registry.f(plugin.key, instance)
                Unit
            }
            15 -> {
                val canBeSaved = (b as W0.e_2).c
                // A missing c check means every value is accepted.
                if (canBeSaved != null) canBeSaved.a(o) else true
            }
            // The argument must be an Int index. The element at that index must be a ListEntry,
            // and its key is returned.
            16 -> ((b as ed.b_2<*>).get(o as Int) as ListEntry).key
            17 -> {
                val onSelect = b as Sc.c_2
                val item = o as ProductItem
                onSelect.b(
                    item.toDimensions(),
                    item.quantity,
                    PreferredVariant(item.variantId, item.variantName, item.variantLabel),
                )
                Unit
            }
            18 -> {
                val observer = b as X0.q_2
                synchronized(observer.g) {
                    val scopeMap = observer.i!!
                    val scope = scopeMap.b!!
                    val token = scopeMap.d
                    var readValues = scopeMap.c
                    // The read-value set is created lazily on first use and registered in f under
                    // the current scope before o is recorded with the token.
                    if (readValues == null) {
                        readValues = X.C_2()
                        scopeMap.c = readValues
                        scopeMap.f.m(scope, readValues)
                    }
                    scopeMap.b(o, token, scope, readValues)
                }
                Unit
            }
            19 -> {
                val component = b as MainTabsComponent
                val pages = (o as f4.a_2).a
                val pending = component.pendingLastTabSelection
                // A pending last-tab selection applies only when its page count matches the new
                // page list. On a mismatch it stays pending for a later call.
                if (pending != null && pending.pageCount == pages.size) {
                    e6.g6_2.a(component.navigation, Ec.x_2.j(pages))
                    component.pendingLastTabSelection = null
                }
                // getAndSet(null) consumes each pending screen, so this callback shows a pending
                // value at most once.
                val screen = component.pendingScreen.getAndSet(null) as ScreenConfig?
                if (screen != null) {
                    component.showScreen(screen)
                }
                val screenWithArgument = component.pendingScreenWithArgument.getAndSet(null) as Pair<*, *>?
                if (screenWithArgument != null) {
                    component.showScreenWithArgument(
                        screenWithArgument.first as ScreenConfig,
                        screenWithArgument.second as String,
                    )
                }
                Unit
            }
            20 -> {
                val lastScore = b as Tc.F_2
                val match = (o as MatchTrack).getBestMatch()
                // Returns true when there is no best match or the score moved by 10 or more in
                // either direction. For example, with a last score of 50, a match of 58 gives
                // false, while 61 or 39 gives true.
                match == null || abs(lastScore.a - match.score) >= 10
            }
            21 -> {
                val client = b as Ub.c_2
                // A null argument does nothing. Any non-null value triggers p with jc.a_2.e.
                if (o != null) {
                    client.i.p(jc.a_2.e)
                }
                Unit
            }
            22 -> UserJavascriptInterfaceBase.C(b as Gender, o as BrazeUser)
            23 -> {
                (b as ResponseBody?)?.close()
                Unit
            }
            // Returns the captured value unchanged and ignores the argument.
            24 -> b as Z3.d_2
            25 -> {
                val state = b as ItemsState
                // ListVariantNone gives a span of 2, the three compact modes give 1, and any other
                // variant throws.
                val span = when (state.variant) {
                    ListVariantNone -> 2
                    ListVariantCompact, ListItemCompact, ListItemMode -> 1
                    else -> throw NoWhenBranchMatchedException()
                }
                l0.b_2(app.core.K6_2.a(span))
            }
            26 -> {
                val context = b as Context
                val module = o as je.a_2
                // An Application context is registered as an Application singleton and is
                // additionally bound to the Context type. Any other context is registered only as
                // a Context singleton.
                if (context is Application) {
                    val definition = fe.a_2(
                        ne.a_2.c,
                        Application::class,
                        Zd.a_2(context, 0),
                        fe.b_2.Singleton,
                        Ec.H_2.a,
                    )
                    val factory = he.d_2(definition, 0)
                    module.a(factory)
                    g4.g.a(fe.c_2(module, factory), Context::class)
                } else {
                    val definition = fe.a_2(
                        ne.a_2.c,
                        Context::class,
                        Zd.a_2(context, 1),
                        fe.b_2.Singleton,
                        Ec.H_2.a,
                    )
                    val factory = he.d_2(definition, 0)
                    module.a(factory)
                }
                Unit
            }
            27 -> {
                (b as B0.b0_2).invoke(o as ac.g)
                Unit
            }
            28 -> {
                val config = b as Ub.e_2
                val validator = o as ac.r_2
                // The config's f is copied onto the validator before a new handler is appended to
                // its list, so earlier handlers are kept.
                validator.c = config.f
                val handler = ac.j_2(2, null)
                validator.a.add(handler)
                Unit
            }
            else -> {
                (b as jd.q0_2).g0()
                Unit
            }
        }
}
