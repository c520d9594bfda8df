/*
 * Produces one of many values chosen by factoryIndex, so a single Function0 class serves many call
 * sites that each pass a different index. invoke is a plain dispatch on the index fixed at
 * construction: depending on the case it returns a serializer, a new map, a fixed message string,
 * null, or the result of a static factory call. Nothing is cached, so each invoke runs the chosen
 * branch again.
 */
package app.productdetails2;

import game.category.GameCategory;
import app.collection3.CollectionId;
import app.home.tabs.ScreenConfig;
import ui.paging.ItemSortOrder;

import com.braze.ui.BrazeDeeplinkHandler;
import com.braze.ui.BrazeWebViewActivity$createWebViewClient$1;
import com.braze.ui.BrazeWebViewClient;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class LazyProviderFactory implements Function0 {
    public final int factoryIndex;

    public LazyProviderFactory(final int factoryIndex) {
        this.factoryIndex = factoryIndex;
    }

    @Override
    public final Object invoke() {
        final int index = this.factoryIndex;

        // Cases 3, 21 and 22 construct a new object on every invoke, so callers that need one
        // shared instance must keep the first result themselves.
        switch (index) {
            // Cases 0 and 2 are identical: both pass the same type name string and every
            // ItemSortOrder constant to the same call.
            case 0:
                return Jd.c0_2.e("com.lannotec.lannotec.core.model.domain.ItemSort", ItemSortOrder.values());
            case 1:
                // Returns the serializer exposed by CollectionId's companion.
                return CollectionId.Companion.serializer();
            case 2:
                return Jd.c0_2.e("com.lannotec.lannotec.core.model.domain.ItemSort", ItemSortOrder.values());
            case 3:
                return new W0.e_2(new LinkedHashMap<>());
            case 4: {
                L0.l1_2 compositionLocal = W0.i.a;
                return null;
            }
            case 5:
                return com.braze.triggers.managers.a_2.a();
            case 6:
                return com.braze.triggers.managers.c_2.a();
            case 7:
                return com.braze.triggers.managers.f_2.m();
            case 8:
                return com.braze.triggers.managers.f_2.c();
            case 9:
                return com.braze.triggers.managers.f_2.d();
            case 10:
                return com.braze.triggers.managers.f_2.e();
            case 11:
                return com.braze.triggers.managers.f_2.f();
            case 12:
                return com.braze.triggers.managers.f_2.i();
            case 13:
                return com.braze.triggers.managers.f_2.j();
            case 14:
                return com.braze.triggers.managers.f_2.h();
            case 15:
                return com.braze.triggers.managers.f_2.l();
            case 16:
                return com.braze.triggers.managers.g.b();
            case 17:
                // Builds from two pairs that map POKEMON and POKEMON_JAPAN each to -8.
                return Ec.Q_2.f(new Pair[]{new Pair<>(GameCategory.POKEMON, -8), new Pair<>(GameCategory.POKEMON_JAPAN, -8)});
            case 18:
                return com.braze.triggers.utils.c_2.c();
            case 19:
                return com.braze.triggers.utils.c_2.a();
            case 20:
                return com.braze.triggers.utils.c_2.b();
            case 21:
                return new f4.d_2<>(0, Ec.H_2.a);
            case 22: {
                Ec.c_2 entries = ScreenConfig.entries;
                int capacity;
                // The initial capacity comes from entries and 10 through two helper calls and is
                // floored at 16; for example a computed 5 becomes 16, while a computed 40 stays
                // 40.
                Map map = new LinkedHashMap<>((capacity = Ec.P_2.a(Ec.y_2.q(entries, 10))) < 16 ? 16 : capacity);

                // maps every entry to its value
                for (Object entry : entries) {
                    map.put(entry, ((ScreenConfig) entry).value);
                }

                // Because LinkedHashMap keeps insertion order, iterating the returned map follows
                // the order of ScreenConfig.entries.
                return map;
            }
            case 23:
                // Case 23 returns a fixed error message string instead of an object.
                return "Failed to bind camera to lifecycle";
            case 24: {
                L0.l1_2 compositionLocal = Y0.f_2.a;
                return null;
            }
            case 25: {
                L0.l1_2 compositionLocal = Y0.h_2.a;
                return null;
            }
            case 26:
                return BrazeDeeplinkHandler.b();
            case 27:
                return BrazeDeeplinkHandler.a();
            case 28:
                return BrazeWebViewActivity$createWebViewClient$1.b();
            // Every index not matched above, including 29 and any negative value, ends up here.
            default:
                return BrazeWebViewClient.a();
        }
    }
}
