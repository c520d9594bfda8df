/*
 * Packs many small callbacks into one Function1, with the branch chosen by kind. payload holds the
 * captured object and p1 is the call argument, and each branch casts them to the types it expects,
 * so a mismatched kind and payload throws ClassCastException. Several branches return Unit, the
 * two key-event branches return a Boolean, and kind 0 returns payload unchanged whatever argument
 * is passed.
 */
package app.navigation

import android.view.KeyEvent
import kotlinx.coroutines.CancellationException
import okhttp3.Call

class CallbackFunction(
    val kind: Int,
    var payload: Any?
) : Function1<Any?, Any?> {

    /**
     * The no-argument form selects kind 11 with no target, so invoking it only checks that p1 is a
     * Boolean.
     */
    constructor() : this(11, null)

    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> return payload
            1 -> return Ec.u_2.E(payload as Array<Any?>)
            2 -> return Ec.F_2.Y(Ec.F_2.I(p1 as List<*>), payload)
            3 -> {
                (payload as L0.h_2).cancel()
                return Unit
            }
            // Always throws, wrapping p1 as the cause and naming the database path taken from
            // payload in the message.
            4 -> throw IllegalStateException(
                "Unable to open database '${payload as String}'. Was a proper path / name used in Room's database builder?",
                p1 as Throwable
            )
            5 -> {
                val keyEvent: KeyEvent = (p1 as s1.b_2).a
                // Only type code 1 with one of the two accepted keys reaches the target; a null
                // target also yields false.
                if (s1.c_2.c(keyEvent) == 1) {
                    val key = s1.c_2.a(keyEvent.keyCode)
                    if (!s1.a_2.a(key, s1.a_2.d) && !s1.a_2.a(key, s1.a_2.e)) {
                        return false
                    }
                    val target = payload as e1.w?
                    return (if (target != null) e1.w.a(target) else null) == true
                }
                return false
            }
            6 -> {
                (payload as jd.W_2).dispose()
                return Unit
            }
            7 -> {
                if (p1 != null) {
                    (payload as jd.q0_2).s(CancellationException((p1 as Throwable).message))
                }
                return Unit
            }
            8 -> {
                (payload as Call).cancel()
                return Unit
            }
            9 -> {
                // lower 32 bits of the packed value
                val value = ((p1 as V1.l_2).a and 0xffffffffL).toInt()
                val state = payload as L0.l0_2
                // i is called only when the new value is greater than what g returns, so equal or
                // smaller values are ignored.
                if (value > state.g()) {
                    state.i(value)
                }
                return Unit
            }
            10 -> {
                val matrix = (p1 as g1.I_2).a
                val node = payload as y1.w
                if (node.l()) {
                    y1.z_2.h(node).g(node, matrix)
                }
                return Unit
            }
            11 -> {
                val enabled = p1 as Boolean
                val target = payload as u1.A_2?
                if (target != null) {
                    target.c = enabled
                }
                return Unit
            }

            else -> {
                val keyEvent: KeyEvent = (p1 as s1.b_2).a
                // Every kind not listed above lands here; only type code 2 with the matching key
                // and Shift held runs payload and reports true.
                if (s1.c_2.c(keyEvent) == 2) {
                    if (s1.a_2.a(s1.c_2.a(keyEvent.keyCode), s1.a_2.r) && keyEvent.isShiftPressed) {
                        (payload as Function0<*>).invoke()
                        return true
                    }
                    return false
                }
                return false
            }
        }
    }
}
