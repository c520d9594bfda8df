/*
 * Wraps one of twenty-nine numbered behaviours, plus a default, in a single one-argument function
 * object. Callers pick the behaviour by kind and supply two captured values. On each call, invoke
 * casts first, second and the argument to the types that branch expects, so a wrong kind or
 * capture only fails, with a ClassCastException, when the function runs. The branches forward UI
 * clicks, drive drawing, layout, semantics and focus work, save WebView state, resolve fonts
 * through a locked cache and write rows to the database. Most branches return Unit, but some
 * return a result the caller keeps, such as a disposer or the resolved font.
 */
package app.scan

import actions.ProductAction
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import browse.BrowseModel
import browse.CategoryLoadStep
import browse.ResultStep
import browse.StateStep
import bridge.PopupBridge
import carousel.CarouselDisposer
import game.category.GameCategory
import app.util.z3_2
import editor.EditorState
import editor.EntryEdit
import editor.EntryEditorState
import effects.EffectDisposer
import events.EventSource
import lists.ItemList
import loading.Loader
import network.NetworkConfig
import products.EntryProductItem
import app.collection5.ProductItem
import results.ResultItem
import results.ResultOwner
import session.SessionStore
import storage.ScannedProduct
import storage.ScannedProductDaoImpl
import web.BridgeHooks
import web.PopupBridgeRegistry
import web.WebController
import java.util.concurrent.CancellationException

/**
 * kind selects the branch in invoke; the types that first and second must have depend entirely on
 * that branch, and nothing checks them at construction.
 */
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any? {

    // Note the argument order: the function is stored in [first], the other value in [second].
    constructor(kind: Int, second: Any?, first: Function1<*, *>) : this(kind, first, second)

    // The first argument is not kept; the two states feed branch 13.
    constructor(owner: H0.T1_2, first: a0.l0_2, second: L0.e0_2) : this(13, first, second)

    /**
     * Casts to function types check only that the value is a function of that arity, so a lambda
     * with the wrong parameter types fails later inside the call, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val onAction = first as (Any?) -> Any?
            val listState = second as ListState
            val category = p1 as GameCategory
            // The category is sent together with the list state's active value as read at click
            // time, not when this function was built.
            onAction(CategoryClick(category, listState.active))
            Unit
        }

        1 -> {
            val onAction = first as (Any?) -> Any?
            val holder = second as ListItemHolder
            val index = p1 as Int
            // The holder must be an EntryItemHolder; any other ListItemHolder subtype throws
            // ClassCastException before onAction runs.
            onAction(EntryClick((holder as EntryItemHolder).entry, index))
            Unit
        }

        2 -> {
            val keyboard = first as EditorState
            val state = second as L0.e0_2
            val index = p1 as Int
            // The edit is written into the state rather than sent to a callback, so observers of
            // that state react to it; the editor state must be an EntryEditorState.
            state.setValue(EntryEdit((keyboard as EntryEditorState).entry, index))
            Unit
        }

        // Registers a response validator built from the captured config and session.
        3 -> {
            val config = first as NetworkConfig
            val session = second as SessionStore
            val validator = p1 as ac.r_2
            val check = ResponseValidation(config, session, null)
            // Each invocation appends a new wrapped check to validator.b, so invoking this twice
            // on the same validator registers two checks.
            validator.b.add(ac.b0_2(check))
            Unit
        }

        // Runs the dismiss callback, then closes unless the optional predicate returns false.
        4 -> {
            val onDismiss = first as () -> Any?
            val shouldClose = second as (() -> Boolean)?
            val target = p1 as u0.g
            // onDismiss runs first and unconditionally, so it still fires when the predicate then
            // keeps the target open.
            onDismiss()
            // A missing predicate counts as true; only an explicit false skips close().
            if (if (shouldClose != null) shouldClose() else true) {
                target.close()
            }
            Unit
        }

        // Paints a linear progress bar across the canvas width.
        5 -> {
            val brush = first as g1.H_2
            val progress = second as L0.k1_2
            val drawScope = p1 as i1.d_2

            // The packed size from drawScope.b() holds width in the upper 32 bits and height in
            // the lower 32 bits, each as raw float bits.
            val height = Float.fromBits((drawScope.b() and 0xffffffffL).toInt())
            val divisor = 2f
            val zeroBits = 0f.toRawBits().toLong()
            // The start point packs x = 0 in the upper half and y = height / 2 in the lower half;
            // a 200 by 8 canvas gives a start of (0, 4).
            val start = ((height / divisor).toRawBits().toLong() and 0xffffffffL) or (zeroBits shl 32)
            val width = Float.fromBits((drawScope.b() shr 32).toInt())
            // The end x grows with progress: progress 0.25 on a width of 200 gives an end of (50,
            // 4), the same vertical centre as the start.
            val endX = (progress.getValue() as Number).toFloat() * width
            val endY = Float.fromBits((drawScope.b() and 0xffffffffL).toInt()) / divisor
            // The full canvas height is passed as the argument after the end point, so the painted
            // bar fills the canvas vertically.
            i1.d_2.F0(
                drawScope,
                brush,
                start,
                (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL),
                Float.fromBits((drawScope.b() and 0xffffffffL).toInt()),
                0f,
                480,
            )
            Unit
        }

        // Draws the content, then draws [first] over it with the current color.
        6 -> {
            val overlay = first as g1.h_2
            val holder = second as H0.O_2
            val contentScope = p1 as A1.N_2

            // The content is drawn before the overlay, so swapping these two steps would hide the
            // overlay under the content.
            contentScope.a()
            // The color state must already be set on the holder; a null j throws
            // NullPointerException at draw time.
            val colorState = holder.j!!
            val color = (colorState.d() as g1.u_2).a

            i1.d_2.i0(
                contentScope,
                overlay,
                g1.U_2(color),
                0f,
                null,
                60,
            )
            Unit
        }

        // Semantics: a float property, the label and a click action.
        7 -> {
            val display = first as String
            val onClick = second as () -> Any?
            val semantics = p1 as androidx.compose.ui.semantics.B_2
            // The float property is set before the label and the click action, all on the same
            // semantics receiver.
            semantics.b(androidx.compose.ui.semantics.w.t, 1f)
            androidx.compose.ui.semantics.y_2.d(semantics, display)
            // onClick is wrapped in ActionLambda kind 5 and attached with a null first argument,
            // so the action's behaviour depends on that wrapper.
            val click = ActionLambda(5, onClick)
            semantics.b(
                androidx.compose.ui.semantics.m_2.b,
                androidx.compose.ui.semantics.a_2(null, click),
            )
            Unit
        }

        // Scales the label layer once the field's width and the layer's height are known.
        8 -> {
            val parentScope = first as H0.v1_2
            val labelState = second as a0.d_2
            val graphicsLayerScope = p1 as g1.O_2

            val parentWidth = parentScope.d.j.g()
            // The layer height comes from the low 32 bits of the packed p field, in the same
            // layout as the other packed sizes here.
            val layerHeight = Float.fromBits((graphicsLayerScope.p and 0xffffffffL).toInt())

            // Scaling is skipped while either size is still NaN, and when the height is zero,
            // which would otherwise divide by zero on the last call below.
            if (!parentWidth.isNaN() &&
                !layerHeight.isNaN() &&
                layerHeight != 0.0f
            ) {
                // The same scale value from the label state is passed to both the d and e helpers,
                // so both scale axes follow one animated number.
                val scaleFactor = (labelState.d() as Number).toFloat()
                graphicsLayerScope.j(H0.F0_2.d(graphicsLayerScope, scaleFactor))
                graphicsLayerScope.l(H0.F0_2.e(graphicsLayerScope, scaleFactor))
                // The second value is (parentWidth + layerHeight) / layerHeight; for a width of
                // 300 and a height of 20 that is 320 / 20 = 16.
                graphicsLayerScope.z(g1.D_2.h(0.5f, (parentWidth + layerHeight) / layerHeight))
            }
            Unit
        }

        // Loads the chosen category.
        9 -> {
            val loader = first as Loader
            val model = second as BrowseModel
            val category = p1 as GameCategory
            // A fresh state object is created per call and shared by the first and last steps, so
            // those two steps see the same state.
            val state = md.m_2.c(null)
            // Unlike most branches, this one returns whatever loader.load returns.
            loader.load(
                state,
                CategoryLoadStep(model, category, null),
                ResultStep(2, null),
                StateStep(state, null),
            )
        }

        // Remembers the URL and loads it.
        10 -> {
            val webViewLoader = first as WebController
            val storeReference = second as L0.e0_2
            val url = p1 as String

            // The state is written before loadUrl is called, so it already holds the new address
            // when loading starts.
            storeReference.setValue(url)
            webViewLoader.loadUrl(url)
            Unit
        }

        // Saves the WebView's state into the bundle and drops its popup bridge.
        11 -> {
            val bundle = second as Bundle
            val onSaved = first as (Any?) -> Any?

            val view = p1 as View

            // Views that are not a WebView are ignored, and nothing is saved for them.
            if (view !is WebView) {
                Unit
            } else {
                val cookieManager = CookieManager.getInstance()
                // Cookies are flushed to persistent storage before the state is saved, so both are
                // written together.
                cookieManager.flush()

                view.saveState(bundle)
                // onSaved receives the same bundle after saveState has filled it.
                onSaved(bundle)

                val serviceMarker = view.getTag(2131296609)
                // A missing tag, or a tag of another type, gives null here and skips the bridge
                // cleanup.
                val service = serviceMarker as? PopupBridge

                if (service != null) {
                    // The removal hook runs before the bridge leaves the registry.
                    BridgeHooks.onBridgeRemoved()
                    PopupBridgeRegistry.bridges.remove(service)
                }
                Unit
            }
        }

        12 -> {
            val owner = first as jd.D_2
            val state = second as H0.n2_2
            // The argument must be an e1.A_2; it is wrapped with the captured state into the block
            // handed to jd.G_2.w along with the owner.
            jd.G_2.w(
                owner,
                null,
                I0.J_2(p1 as e1.A_2, state, null),
                3,
            )
            Unit
        }

        // Scales the incoming size and stores it when it changed.
        13 -> {
            val progress = first as L0.k1_2
            val size = second as L0.e0_2
            val incoming = p1 as f1.e_2

            val rawFloat = (progress.getValue() as Number).toFloat()
            // Both halves of the packed size are multiplied by the current progress; a 100 by 40
            // size at progress 0.5 becomes 50 by 20.
            val w = Float.fromBits((incoming.a shr 32).toInt()) * rawFloat
            val h = Float.fromBits((incoming.a and 0xffffffffL).toInt()) * rawFloat

            // The stored size is replaced only when a component differs, so repeating the same
            // size writes nothing; a NaN component never equals itself and always triggers a
            // write.
            if (Float.fromBits(((size.getValue() as f1.e_2).a shr 32).toInt()) != w ||
                Float.fromBits(((size.getValue() as f1.e_2).a and 0xffffffffL).toInt()) != h
            ) {
                // The new size is packed in the same layout, with width in the upper 32 bits and
                // height in the lower 32 bits.
                val packed = (w.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 0xffffffffL)
                size.setValue(f1.e_2(packed))
            }
            Unit
        }

        // Builds the outline for the current size and draws it behind the content.
        14 -> {
            val shape = first as g1.S_2
            val colorSource = second as H0.K1_2
            val cacheScope = p1 as d1.f_2

            // The outline is built from the cache scope's current size and layout direction, so it
            // is computed again each time this branch runs.
            val outline =
                shape.a(
                    cacheScope.a.b(),
                    cacheScope.a.getLayoutDirection(),
                    cacheScope,
                )

            // Returns the result of registering a kind 15 SwitchLambda that captures this outline
            // and the color source for drawing.
            cacheScope.a(
                androidx.compose.ui.semantics.q_2(
                    3,
                    SwitchLambda(15, outline, colorSource),
                ),
            )
        }

        // Draws the outline with the current color.
        15 -> {
            val outline = first as g1.D_2
            val colorSource = second as H0.K1_2
            val drawScope = p1 as i1.d_2

            // The color is read from the source at draw time, so color changes show up without
            // building the outline again.
            g1.D_2.l(
                drawScope,
                outline,
                colorSource.a(),
            )
            Unit
        }

        // Clears the text when focus is lost.
        16 -> {
            val textState = first as A0.j_2
            val sharedModel = second as L0.e0_2
            val focusState = p1 as e1.A_2
            val focusImpl = focusState as e1.B_2

            // The focus flag is stored on every focus change, both when focus is gained and when
            // it is lost.
            sharedModel.setValue(focusImpl.a())

            if (!focusImpl.a()) {
                // The text is cleared only on focus loss; gaining focus leaves it as it is.
                F.d_2.e(textState.a, "")
            }
            Unit
        }

        17 -> {
            val onSelect = first as (Any?) -> Any?
            val focusTarget = second as e1.w
            val category = p1 as GameCategory

            // The category is forwarded before focus moves, so the selection handler runs first.
            onSelect(category)
            e1.w.a(focusTarget)
            Unit
        }

        18 -> {
            val recomposer = first as L0.B_2
            val effect = second as X.J_2?
            recomposer.B(p1)
            if (effect != null) {
                effect.a(p1)
            }
            Unit
        }

        // Stores the close cause and marks the state as shut down.
        19 -> {
            val target = first as L0.I0_2
            var cause = second as Throwable?
            var completion = p1 as Throwable?

            synchronized(target.c) {
                // A completion that is a CancellationException is dropped; any other completion is
                // passed to Dc.f_2.a together with the stored cause, and only when a cause exists.
                if (cause != null) {
                    if (completion != null) {
                        if (completion is CancellationException) {
                            completion = null
                        }
                        if (completion != null) {
                            Dc.f_2.a(cause, completion)
                        }
                    }
                }
                // The cause is written even when it is null, replacing any earlier value.
                target.e = cause

                val shutDownState = L0.D0_2.ShutDown
                // The cause and the ShutDown state are both set while holding target.c, so readers
                // holding the same lock see them change together.
                target.u.m(null, shutDownState)
            }
            Unit
        }

        // Resolves a font request from the font list, falling back to the platform typeface.
        20 -> {
            val resolver = first as N1.k_2
            val request = second as N1.D_2
            val onAsyncCompletion = p1 as Function1<*, *>

            val fontListAdapter = resolver.d
            val platformLoader = resolver.a
            val fallback = resolver.f

            val family = request.a
            var resolved: Any?
            if (family !is N1.m_2) {
                resolved = null
            } else {
                var fonts: List<*> = family.f
                val weight = request.b
                val style = request.c

                // First pass: keep only fonts whose weight and style both equal the request.
                var matches = ArrayList<Any?>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts[i]
                    val candidate = font as N1.A_2
                    if (candidate.b == weight && candidate.c == style) {
                        matches.add(font)
                    }
                }
                // With no exact match, the search narrows to fonts of the requested style when any
                // exist; otherwise every font stays a candidate.
                if (matches.isEmpty()) {
                    val sameStyle = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as N1.A_2).c == style) {
                            sameStyle.add(font)
                        }
                    }
                    if (!sameStyle.isEmpty()) {
                        fonts = sameStyle
                    }
                    // The requested weight is compared with N1.u_2.b and N1.u_2.c to choose one of
                    // three nearest-weight searches.
                    val comparison = weight.a(N1.u_2.b)
                    val target = weight.a
                    // Below the first bound, the nearest lighter weight wins and the nearest
                    // heavier is the fallback: a target of 300 with 200 and 400 available picks
                    // 200, and with only 400 available it picks 400.
                    if (comparison < 0) {
                        var below: N1.u_2? = null
                        var above: N1.u_2? = null
                        for (i in 0 until fonts.size) {
                            val candidate = (fonts[i] as N1.A_2).b
                            val value = candidate.a
                            if (value < target) {
                                if (below == null || value > below.a) {
                                    below = candidate
                                }
                            } else {
                                if (value <= target) {
                                    below = candidate
                                    above = candidate
                                    // An exact weight sets both ends and stops the scan, so the
                                    // chosen weight equals the target.
                                    break
                                }
                                if (above == null || value < above.a) {
                                    above = candidate
                                }
                            }
                        }
                        if (below == null) {
                            below = above
                        }
                        // Every font with the chosen weight is kept, in list order, and the first
                        // is used below; an empty list leaves the weight null and matches empty.
                        matches = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as N1.A_2).b == below) {
                                matches.add(font)
                            }
                        }
                    } else {
                        val upper = N1.u_2.c
                        // Above the upper bound the preference flips: the nearest heavier weight
                        // wins, so a target of 700 with 600 and 800 available picks 800.
                        if (weight.a(upper) > 0) {
                            var below: N1.u_2? = null
                            var above: N1.u_2? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as N1.A_2).b
                                val value = candidate.a
                                if (value < target) {
                                    if (below == null || value > below.a) {
                                        below = candidate
                                    }
                                } else {
                                    if (value <= target) {
                                        below = candidate
                                        above = candidate
                                        break
                                    }
                                    if (above == null || value < above.a) {
                                        above = candidate
                                    }
                                }
                            }
                            if (above != null) {
                                below = above
                            }
                            matches = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as N1.A_2).b == below) {
                                    matches.add(font)
                                }
                            }
                        } else {
                            // In the middle range, only weights at or below the upper bound are
                            // considered, preferring the nearest heavier, so a target of 400 with
                            // in-range 300 and 450 picks 450.
                            var below: N1.u_2? = null
                            var above: N1.u_2? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as N1.A_2).b
                                if (candidate.a <= upper.a) {
                                    val value = candidate.a
                                    if (value < target) {
                                        if (below == null || value > below.a) {
                                            below = candidate
                                        }
                                    } else {
                                        if (value <= target) {
                                            below = candidate
                                            above = candidate
                                            break
                                        }
                                        if (above == null || value < above.a) {
                                            above = candidate
                                        }
                                    }
                                }
                            }
                            if (above != null) {
                                below = above
                            }
                            matches = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as N1.A_2).b == below) {
                                    matches.add(font)
                                }
                            }
                            // If nothing at or below the bound matched, the same bound serves as a
                            // floor: only weights at or above it are searched, again preferring
                            // the nearest heavier.
                            if (matches.isEmpty()) {
                                val minimum = N1.u_2.c
                                var lower: N1.u_2? = null
                                var higher: N1.u_2? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as N1.A_2).b
                                    if (minimum == null || candidate.a >= minimum.a) {
                                        val value = candidate.a
                                        if (value < target) {
                                            if (lower == null || value > lower.a) {
                                                lower = candidate
                                            }
                                        } else {
                                            if (value <= target) {
                                                lower = candidate
                                                higher = candidate
                                                break
                                            }
                                            if (higher == null || value < higher.a) {
                                                higher = candidate
                                            }
                                        }
                                    }
                                }
                                if (higher != null) {
                                    lower = higher
                                }
                                matches = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as N1.A_2).b == lower) {
                                        matches.add(font)
                                    }
                                }
                            }
                        }
                    }
                }

                val cache = fontListAdapter.a
                val pair: Pair<Any?, Any?>
                if (matches.size > 0) {
                    val font = matches[0] as N1.A_2
                    val lock = cache.d as c6.u_2
                    val loaded: Any? = run lookup@{
                        // The lookup checks store b, then store c, under the cache lock; a hit
                        // returns its value, which is null when an earlier load failed.
                        synchronized(lock) {
                            val key = N1.f_2(font)
                            var entry = (cache.b as R2.m0_2).g(key) as N1.e_2?
                            if (entry == null) {
                                entry = (cache.c as X.I_2).g(key) as N1.e_2?
                            }
                            if (entry != null) {
                                return@lookup entry.a
                            }
                        }
                        // Loading happens outside the lock, so two threads can load the same font
                        // at once, and the later store replaces the earlier entry.
                        val fresh = try {
                            platformLoader.a(font)
                        } catch (e: Exception) {
                            // Any exception from the platform loader is replaced by the fallback
                            // result, which is then cached like a normal load.
                            fallback.invoke(request)
                        }
                        val key = N1.f_2(font)
                        synchronized(cache.d as c6.u_2) {
                            // Null results are remembered in store c, so later lookups hit that
                            // entry instead of loading again.
                            if (fresh == null) {
                                (cache.c as X.I_2).m(key, N1.e_2(null))
                            } else {
                                (cache.b as R2.m0_2).k(key, N1.e_2(fresh))
                            }
                        }
                        fresh
                    }
                    // Both a cached null and a fresh null fall back to the fallback's typeface.
                    val typeface = loaded ?: fallback.invoke(request)
                    // The loaded typeface is passed to z3_2.a with request.d, the chosen font, and
                    // the requested weight and style.
                    val synthesized = z3_2.a(request.d, typeface, font, request.b, request.c)
                    pair = Pair(null, synthesized)
                } else {
                    pair = Pair(null, fallback.invoke(request))
                }

                val pendingFonts = pair.first as List<*>?
                val initial = pair.second
                resolved = if (pendingFonts == null) {
                    N1.F_2(initial, true)
                } else {
                    val asyncState =
                        N1.d_2(pendingFonts, initial, request, fontListAdapter.a, onAsyncCompletion, platformLoader)
                    jd.G_2.w(fontListAdapter.b, null, N1.n_2(asyncState, null), 1)
                    N1.E_2(asyncState)
                }
            }

            // The platform path covers null families, N1.g, N1.w and N1.x_2; any other family type
            // ends in the exception below.
            if (resolved == null) {
                val platformFamily = request.a
                val fallbackStyle = request.c
                val fallbackWeight = request.b
                val platformResult = run platform@{
                    val typeface: Typeface =
                        if (platformFamily != null && platformFamily !is N1.g) {
                            if (platformFamily is N1.w) {
                                // An N1.w family goes through c6.u_2.j with its own f value; null
                                // families and N1.g go through it with null.
                                c6.u_2.j(platformFamily.f, fallbackWeight, fallbackStyle)
                            } else {
                                if (platformFamily !is N1.x_2) {
                                    return@platform null
                                }
                                platformFamily.f.a as Typeface
                            }
                        } else {
                            c6.u_2.j(null, fallbackWeight, fallbackStyle)
                        }
                    N1.F_2(typeface, true)
                }
                resolved = platformResult ?: throw IllegalStateException("Could not load font")
            }
            resolved
        }

        21 -> {
            val requestCache = first as M5.A_2
            val request = second as N1.D_2
            val result = p1 as N1.G_2
            synchronized(requestCache.b as c6.u_2) {
                // Results whose a() is true are cached under the request; any other result removes
                // the request's entry, all under the cache's lock.
                if (result.a()) {
                    (requestCache.c as R2.m0_2).k(request, result)
                } else {
                    (requestCache.c as R2.m0_2).l(request)
                }
            }
            Unit
        }

        22 -> {
            val productMatrix = first as (Any?) -> Any?
            val item = second as ProductItem
            val index = p1 as Int
            productMatrix(ProductAction((item as EntryProductItem).entry, index))
            Unit
        }

        23 -> {
            val db = first as ScannedProductDaoImpl
            val entities = second as ArrayList<ScannedProduct?>
            val connection = p1 as d3.a_2
            val adapter = db.insertAdapter
            // One prepared statement is reused for every entity, and INSERT OR REPLACE overwrites
            // any existing row that has the same key.
            val statement = connection.y0(
                "INSERT OR REPLACE INTO `scanned_products` (`sku`,`productId`,`condition`,`variant`,`language`,`name`,`quantity`,`dateAdded`,`setName`,`marketPrice`,`medianPrice`,`lowestPrice`,`rarityName`,`collectorNumber`,`setCode`,`productLineName`,`categoryId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
            )
            // use closes the statement even when a bind or step throws partway through the list.
            statement.use {
                for (entity in entities) {
                    // Null entries are skipped, and each remaining entity is bound, stepped and
                    // reset so the next bind starts from a clean statement.
                    if (entity != null) {
                        adapter.bind(statement, entity)
                        statement.t0()
                        statement.reset()
                    }
                }
            }
            Unit
        }

        // Runs the given statement with the ids bound from index 1.
        24 -> {
            val sql = first as String
            val ids = second as ArrayList<*>
            val connection = p1 as d3.a_2
            val statement = connection.y0(sql)
            try {
                val iterator = ids.iterator()
                var index = 1
                while (iterator.hasNext()) {
                    // Every id must be a Number and is narrowed to Int; a non-number throws inside
                    // the try, and the finally block still closes the statement.
                    statement.a(index, (iterator.next() as Number).toInt())
                    index++
                }
                statement.t0()
            } finally {
                statement.close()
            }
            Unit
        }

        25 -> {
            val db = first as ScannedProductDaoImpl
            val entity = second as ScannedProduct
            val connection = p1 as d3.a_2
            // Inserts the single entity on the caller's connection through the DAO's insert
            // adapter.
            db.insertAdapter.insert(connection, entity)
            Unit
        }

        26 -> {
            val source = first as EventSource
            val state = second as L0.e0_2
            // The subscription forwards events into the state through StateLambda kind 22.
            val subscription = source.subscribe(StateLambda(state, 22))
            // Returns the subscription wrapped in EffectDisposer kind 5 for the caller to keep.
            EffectDisposer(5, subscription)
        }

        27 -> {
            val handler = first as (Any?, Any?) -> Any?
            val owner = second as ResultOwner
            val item = p1 as ResultItem
            // The handler receives the item first and the owner second.
            handler(item, owner)
            Unit
        }

        // Reports the current page when it matches the settled page.
        28 -> {
            val onEmit = first as (Any?) -> Any?
            val source: n0.E_2 = second as n0.b_2

            val scrollPosition = source.d
            // Emits only when the position's current value equals source.v.
            if ((scrollPosition.c as L0.l0_2).g() == (source.v.getValue() as Number).toInt()) {
                onEmit((scrollPosition.c as L0.l0_2).g())
            }

            // A CarouselDisposer is returned on every call, whether or not a value was emitted.
            CarouselDisposer(0)
        }

        else -> {
            // Any kind outside 0 to 28 lands here; an index outside rows.items throws, and the
            // callback's own result is returned.
            val onItem = first as (Any?) -> Any?
            val rows = second as ItemList
            val index = p1 as Int
            onItem(rows.items[index])
        }
    }
}
