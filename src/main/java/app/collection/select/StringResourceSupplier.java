/*
 * Zero-argument function whose result is picked by switchIndex. Several indices return fixed log
 * messages describing what the user wants to do. Others return serializers, newly built helper
 * objects, Unit, or values from UI helper libraries. Indices 14 and 15 throw. Any index outside 0
 * to 28 returns the import-error message. Every throwable, checked or not, leaves invoke unchanged
 * through rethrow$.
 */
package app.collection.select;

import androidx.compose.foundation.F0_2;
import androidx.compose.foundation.P0_2;
import androidx.compose.foundation.p0_2;

import com.braze.ui.actions.brazeactions.steps.BaseBrazeActionStep$Companion$runOnUser$1;
import com.braze.ui.contentcards.BrazeContentCardUtils;
import com.braze.ui.contentcards.ContentCardsFragment;

import app.collection3.CollectionId;
import app.settings.ScanListKey;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StringResourceSupplier implements Function0 {
    /**
     * Set only at construction, so one instance always returns the same kind of value on every
     * call.
     */
    public final int switchIndex;

    public StringResourceSupplier(int i) {
        this.switchIndex = i;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.switchIndex) {
                case 0:

                    return "User wants to close the Collection selection screen";
                case 1:

                    return "User wants to save products to selected collections";
                case 2:

                    return "User tried to save null products to a list";
                case 3:

                    // Builds a new object on each call, using the same serial name, instance and
                    // empty annotations as the AddScanListAction serializer.
                    return new Fd.a_2("com.lannotec.lannotec.collection.select.SelectedCollectionsAction.AddScanList", AddScanListAction.INSTANCE, new Annotation[0]);
                case 4:

                    return CollectionId.Companion.serializer();
                case 5:

                    // Returns the same serializer as case 4.
                    return CollectionId.Companion.serializer();
                case 6:

                    return ScanListKey.Companion.serializer();
                case 7:

                    return "User wants to view active listings";
                case 8:

                    return "User wants to view seller resources";
                case 9:

                    return "User wants to view ready to ship";
                case 10:

                    return "User wants to view seller portal";
                case 11:

                    return "User wants to login";
                case 12:

                    return "User wants to create a seller account";
                case 13:
                    return app.util.C_2.a("io.ktor.client.plugins.SaveBody");
                case 14:
                    // Indices 14 and 15 always throw; the catch below passes the exception on
                    // unchanged.
                    throw new be.a_2();
                case 15:
                    throw new be.a_2();
                case 16:
                    L0.F_2 runtimeState$iv$iv$iv = p0_2.a;
                    return androidx.compose.foundation.U_2.a;
                case 17:
                    // Cases 17 and 18 create a new object on every call, so results are never
                    // shared between callers.
                    return new F0_2();
                case 18:
                    return new P0_2(0);
                case 19:
                    return BaseBrazeActionStep$Companion$runOnUser$1.a();
                case 20:
                    return L0.j_2.v("");
                case 21:
                    // Cases 21 to 23 return only a completion value.
                    return Unit.INSTANCE;
                case 22:
                    return Unit.INSTANCE;
                case 23:
                    return Unit.INSTANCE;
                case 24:
                    return BrazeContentCardUtils.a();
                case 25:
                    return ContentCardsFragment.j();
                case 26:
                    return ContentCardsFragment.i();
                case 27:
                    return ContentCardsFragment.g();
                case 28:
                    return ContentCardsFragment.d();
                // Reached for every negative index and for any index above 28.
                default:
                    return "Failed to parse import error response";
            }
        } catch (Throwable undeclared$) {
            // invoke declares no checked exceptions, so this lets any throwable escape without
            // being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked, so any Throwable is rethrown as it is. The RuntimeException
        // return type exists only so that callers can write throw at the call site.
        throw (T) thrown;
    }
}
