/*
 * Serves as a single Function0 whose result is chosen by an integer kind fixed at construction.
 * Some branches return a shared or static value, others build a new object on every invoke,
 * several return fixed text, and kind 27 throws instead of returning. Kinds outside 0 to 28,
 * negatives included, reach the default branch.
 */
package app.braze;

import app.serialization.EmptySerializers;

import app.runtime.ComposerUtils;

import flow.chain.StateNotifier;

import http.plugins.ClientPluginConfigurator;

import app.navigation.ui.EmptyNode;

import app.main.model.ControlMainTabsVariantValue;

import app.ui.ModifierCompanion;

import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.actions.NewsfeedAction;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class LazyValueFactory implements Function0 {
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return BrazeWebViewClient.c();
            case 1:
                return BrazeWebViewClient.d();
            case 2:
                return UserJavascriptInterfaceBase.b();
            case 3:
                return ComposerUtils.stateOf(Boolean.FALSE);
            case 4:
                return "Anomaly sent for the closed recovery coordinator";
            case 5:
                // A fresh client is built on each invoke, so callers that need one shared client
                // must keep the first result.
                return new OkHttpClient.Builder().build();
            case 6:
                return new EmptyNode();
            case 7:
                return NewsfeedAction.a();
            case 8:
                return UriAction.b();
            case 9:
                return UriAction.h();
            case 10:
                return UriAction.m();
            case 11:
                return UriAction.l();
            // Kinds 4 and 12 to 22 return constant strings, so invoking them creates nothing new.
            case 12:
                return "Failed to delete products";
            case 13:
                return "User wants to copy multi-select to collections";
            case 14:
                return "User wants to go back";
            case 15:
                return "User wants to clear Product List";
            case 16:
                return "User wants to move selected products";
            case 17:
                return "User wants to dismiss product variant selection";
            case 18:
                return "User wants to select all products";
            case 19:
                return "User wants to select multiple products";
            case 20:
                return "User initiated select multiple products";
            case 21:
                return "User wants to share collection";
            case 22:
                return "User wants to share multi-select links";
            case 23:
                return ComposerUtils.stateOf(Boolean.TRUE);
            case 24:
                return ComposerUtils.stateOf("");
            case 25:
                // The serial names and annotation rows line up with
                // ControlMainTabsVariantValue.values() by position, so the first constant is
                // written as "control" and the second as "treatment". Adding or reordering
                // constants needs matching edits to both arrays.
                return EmptySerializers.createEnumSerializer("com.lannotec.lannotec.main.model.ControlMainTabsVariantValue", ControlMainTabsVariantValue.values(), new String[]{"control", "treatment"}, new Annotation[][]{null, null});
            case 26:
                StateNotifier notifier = new StateNotifier(new ClientPluginConfigurator(5));
                // start is called before the notifier is returned, so the caller receives one that
                // is already started.
                notifier.start();
                return notifier;
            case 27:
                // Choosing kind 27 makes invoke fail on every call with this message; it never
                // yields a value.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 28:
                return ModifierCompanion.INSTANCE;
            default:
                return BrazeActionParser.e();
        }
    }

    public final int kind;

    public LazyValueFactory(final int kind) {
        this.kind = kind;
    }
}
