/*
 * Routes one untyped argument, by the kind fixed at construction, to a small handler. The handlers
 * cover OkHttpClient builder settings, a Koin factory binding, conversions that pack two Floats or
 * two Ints into the halves of one Long and back, and installers that register values on the plugin
 * argument. invoke casts the argument to the handler's parameter type, so a wrong argument throws
 * ClassCastException, and any kind outside 0 to 28 goes to configureCharsets.
 */
package http.plugins

import app.account.UserService
import app.account.UserServiceImpl
import app.collection5.CollectionListViewItem
import app.user.PageSection
import kotlin.math.roundToInt
import kotlin.text.Charsets
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.bind

class ClientPluginConfigurator(val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? =
        when (kind) {
            0 -> configureClient(o as OkHttpClient.Builder)
            1 -> configure(o as OkHttpClient)
            2 -> providePage(o as PageSection)
            3 -> registerUser(o as Module)
            4 -> configureScaffold(o as a0.l_2?)
            5 -> configureScaffold(o as () -> Unit)
            6 -> padding(o as Float)
            7 -> padding(o as Int)
            8 -> getSize(o as a0.o_2)
            9 -> getSize(o as V1.f_2)
            10 -> toDp(o as a0.o_2)
            11 -> unpack(o as V1.g)
            12 -> pack(o as a0.p_2)
            13 -> unpack(o as f1.e_2)
            14 -> packPair(o as a0.p_2)
            15 -> unpack(o as f1.b_2)
            16 -> packPoint(o as a0.p_2)
            17 -> unpack(o as V1.j_2)
            18 -> packRounded(o as a0.p_2)
            19 -> unpack(o as V1.l_2)
            20 -> packRoundedNonNegative(o as a0.p_2)
            21 -> toFloatRect(o as f1.c_2)
            22 -> toRect(o as a0.r_2)
            23 -> dpToFloat(o as a0.o_2)
            24 -> getKey(o as CollectionListViewItem)
            25 -> configure(o as bc.b_2)
            26 -> afterRequest(o as bc.b_2)
            27 -> stop(o as bc.b_2)
            28 -> install(o as bc.b_2)
            else -> configureCharsets(o as bc.b_2)
        }

    /**
     * Redirects are not followed, so 3xx responses reach the caller as they are, while requests
     * are retried after a connection failure.
     */
    fun configureClient(builder: OkHttpClient.Builder) {
        builder.apply {
            followRedirects(false)
            followSslRedirects(false)
            retryOnConnectionFailure(true)
        }
    }

    fun configure(client: OkHttpClient) {
    }

    fun providePage(page: PageSection) = PageSection::class

    fun registerUser(module: Module) {
        // factory builds a new UserServiceImpl on each resolution, and bind lets it be resolved as
        // UserService.
        module.factory { UserServiceImpl() } bind UserService::class
    }

    fun configureScaffold(layoutScope: a0.l_2?) {
    }

    fun configureScaffold(action: () -> Unit) {
        action()
    }

    fun padding(dp: Float) = a0.o_2(dp)
    fun padding(dp: Int) = a0.o_2(dp.toFloat())
    fun getSize(dp: a0.o_2) = dp.a.toInt()
    fun getSize(dp: V1.f_2) = a0.o_2(dp.a)
    fun toDp(dp: a0.o_2) = V1.f_2(dp.a)
    /**
     * The first Float comes from the high 32 bits and the second from the low 32, each read back
     * from its raw IEEE bits.
     */
    fun unpack(v: V1.g) = a0.p_2(
        Float.fromBits((v.a shr 32).toInt()),
        Float.fromBits((v.a and 0xffff_ffffL).toInt()),
    )
    /**
     * The mask is needed because toLong sign-extends: -1.0f has raw bits 0xBF800000, which would
     * otherwise become 0xFFFFFFFFBF800000 and overwrite the first value's half. Packing 1.0f and
     * 2.0f gives 0x3F80000040000000.
     */
    fun pack(v: a0.p_2): V1.g = V1.g(
        (v.a.toRawBits().toLong() shl 32) or (v.b.toRawBits().toLong() and 0xffff_ffffL),
    )
    fun unpack(v: f1.e_2) = a0.p_2(
        Float.fromBits((v.a shr 32).toInt()),
        Float.fromBits((v.a and 0xffff_ffffL).toInt()),
    )
    fun packPair(v: a0.p_2): f1.e_2 = f1.e_2(
        (v.a.toRawBits().toLong() shl 32) or (v.b.toRawBits().toLong() and 0xffff_ffffL),
    )
    fun unpack(v: f1.b_2) = a0.p_2(
        Float.fromBits((v.a shr 32).toInt()),
        Float.fromBits((v.a and 0xffff_ffffL).toInt()),
    )
    fun packPoint(v: a0.p_2): f1.b_2 = f1.b_2(
        (v.a.toRawBits().toLong() shl 32) or (v.b.toRawBits().toLong() and 0xffff_ffffL),
    )
    /**
     * Here each half is a signed Int converted to Float rather than raw float bits, so a low half
     * of 0xFFFFFFFF reads as -1.0.
     */
    fun unpack(v: V1.j_2) = a0.p_2(
        (v.a shr 32).toInt().toFloat(),
        (v.a and 0xffff_ffffL).toInt().toFloat(),
    )
    /**
     * Math.round rounds half up, so 2.5 packs as 3 and -2.5 packs as -2.
     */
    fun packRounded(v: a0.p_2): V1.j_2 = V1.j_2(
        (Math.round(v.a).toLong() shl 32) or (Math.round(v.b).toLong() and 0xffff_ffffL),
    )
    fun unpack(v: V1.l_2) = a0.p_2(
        (v.a shr 32).toInt().toFloat(),
        (v.a and 0xffff_ffffL).toInt().toFloat(),
    )
    /**
     * Negative values are clamped to 0 after rounding, so -0.4 and -7.2 both pack as 0.
     */
    fun packRoundedNonNegative(v: a0.p_2): V1.l_2 = V1.l_2(
        (Math.round(v.a).coerceAtLeast(0).toLong() shl 32) or
            (Math.round(v.b).coerceAtLeast(0).toLong() and 0xffff_ffffL),
    )
    fun toFloatRect(r: f1.c_2) = a0.r_2(r.a, r.b, r.c, r.d)
    fun toRect(r: a0.r_2) = f1.c_2(r.a, r.b, r.c, r.d)
    fun dpToFloat(dp: a0.o_2) = dp.a
    fun getKey(item: CollectionListViewItem) = item.itemId.value

    fun configure(plugin: bc.b_2) {
        plugin.a(ac.a_2.c, ac.c_2(3, null))
        plugin.a(ac.a_2.b, ac.d_2(2, null))
    }

    fun afterRequest(plugin: bc.b_2) {
        plugin.a.g.g(ic.a_2.f, Aa.k0_2(3, null))
    }

    fun stop(plugin: bc.b_2) {
        plugin.b as ac.d0_2
        ac.q_2.a().c()
    }

    fun install(plugin: bc.b_2) {
        val config = plugin.b as ac.r_2
        val items = config.a.toList()
        val otherItems = config.b.toList()
        val enabled = config.c
        plugin.a(bc.g.c, ac.t_2(enabled, null))
        plugin.a(bc.g.b, Aa.k0_2(items, null, 10))
        plugin.a(ac.a_2.f, ac.u_2(otherItems, null, 0))
        plugin.a(ac.a_2.d, ac.u_2(otherItems, null, 1))
    }

    /**
     * Builds a comma-separated list with charsets that have no quality entry first, then each
     * weighted charset as name;q=value, and registers it together with the charset chosen for use.
     */
    fun configureCharsets(plugin: bc.b_2) {
        val config = plugin.b as app.lambdas2.B_2
        val charsets = config.b.toList()
            .sortedWith(app.lambdas2.F_2(1))

        val charset = config.c

        val withoutQualityValues = config.a
            .filterNot { config.b.containsKey(it) }
            .sortedWith(app.lambdas2.F_2(0))

        val parameterValue = buildString {
            withoutQualityValues.forEach { charset ->
                if (isNotEmpty()) append(",")
                append(app.util.U2_2.d(charset))
            }

            charsets.forEach { (charset, quality) ->
                if (isNotEmpty()) append(",")
                // check throws IllegalStateException for a quality outside 0 to 1.
                check(quality.toDouble() in 0.0..1.0)
                // Rounds to two places: a quality of 0.456 becomes 46 and then 0.46.
                val roundedQuality = (100 * quality).roundToInt() / 100.0
                append(app.util.U2_2.d(charset) + ";q=" + roundedQuality)
            }

            // Only when both lists are empty does config.c alone form the value.
            if (isEmpty()) append(app.util.U2_2.d(charset))
        }

        // Falls back from the first unweighted charset to the first weighted one after sorting,
        // then to UTF-8, and config.c is not consulted here.
        val charsetToUse = withoutQualityValues.firstOrNull()
            ?: charsets.firstOrNull()?.first
            ?: Charsets.UTF_8
        plugin.a(ac.a_2.e, app.lambdas2.D_2(parameterValue, charsetToUse, null))
        plugin.a(bc.g.e, app.lambdas2.E_2(charset, null))
    }
}
