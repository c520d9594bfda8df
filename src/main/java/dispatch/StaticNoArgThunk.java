/*
 * Defers one of thirty argument-free static calls across several manager classes until invoke(),
 * returning the callee's result as Object. The int selector given to the constructor is the only
 * state, so an instance always runs the same call.
 */
package dispatch;

import com.braze.managers.b0_2;
import com.braze.managers.l0_2;

import kotlin.jvm.functions.Function0;

// Runs one of several argument-free manager calls, chosen by index.
public final class StaticNoArgThunk implements Function0 {
    /**
     * Final selector; values 0 to 28 pick a named branch and everything else falls to the default.
     */
    public final int index;

    public StaticNoArgThunk(int idx) {
        this.index = idx;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selectors 0 to 5 use b0_2, 6 uses f_2, 7 uses g, 8 to 17 use h_2, 18 and 19 use i, 20 to
        // 25 use k_2, 26 uses l0_2, and 27 onward use m_2.
        switch (this.index) {
            case 0:
                return b0_2.i();
            case 1:
                return b0_2.d();
            case 2:
                return b0_2.e();
            case 3:
                return b0_2.b();
            case 4:
                return b0_2.j();
            case 5:
                return b0_2.k();
            // Branches 6, 7, 9 and 21 call one-argument methods with null. The cast in branch 9
            // selects the d_2 overload of h_2.b rather than the no-argument h_2.b used in branch
            // 10.
            case 6:
                return com.braze.managers.f_2.b(null);
            case 7:
                return com.braze.managers.g.c(null);
            case 8:
                return com.braze.managers.h_2.d();
            case 9:
                return com.braze.managers.h_2.b((com.braze.managers.d_2) null);
            case 10:
                return com.braze.managers.h_2.b();
            case 11:
                return com.braze.managers.h_2.c();
            case 12:
                return com.braze.managers.h_2.l();
            case 13:
                return com.braze.managers.h_2.k();
            case 14:
                return com.braze.managers.h_2.h();
            case 15:
                return com.braze.managers.h_2.i();
            case 16:
                return com.braze.managers.h_2.g();
            case 17:
                return com.braze.managers.h_2.f();
            case 18:
                return com.braze.managers.i.a();
            case 19:
                return com.braze.managers.i.b();
            case 20:
                return com.braze.managers.k_2.c();
            case 21:
                return com.braze.managers.k_2.b(null);
            case 22:
                return com.braze.managers.k_2.e();
            case 23:
                return com.braze.managers.k_2.f();
            case 24:
                return com.braze.managers.k_2.a();
            case 25:
                return com.braze.managers.k_2.b();
            case 26:
                return l0_2.a();
            case 27:
                return com.braze.managers.m_2.B();
            case 28:
                return com.braze.managers.m_2.s();
            // Selector 29 and any out-of-range value call m_2.t.
            default:
                return com.braze.managers.m_2.t();
        }
    }
}
