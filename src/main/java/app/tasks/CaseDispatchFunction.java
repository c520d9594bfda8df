/*
 * Bundles many small deferred actions into one Function0: each instance stores a case index and a
 * payload, and invoke picks the action by that index. Each case casts the payload to the type it
 * expects, so whoever builds the instance must pair index and payload correctly, or invoke throws
 * ClassCastException. Results vary by case: boxed counts and booleans, formatted messages, newly
 * built flows, helpers and database objects, or Unit for side-effect-only cases. Any index outside
 * 0 to 28 falls through to the permission-denied message.
 */
package app.tasks;

import app.scan.SuspendBlock;

import app.navigation.NavigationItem;

import app.runtime.ActionDispatcher;

import scanner.ScanFailure;

import app.home.tabs.ProductListCollector;
import app.home.tabs.MainTabsComponent;
import app.home.tabs.ScreenConfig;

import text.TextFormatter;

import app.lambda.NodeChain;

import app.cache.FlowWrapper;

import dispatch.ObjectValueThunk;

import app.productimage.ProductImageComponent;

import savedstate.SavedStateObserver;
import savedstate.SavedStateOwner;

import animation.AnimationDefaults;

import app.collection.select.FlowTransformer;

import app.user.UserComponent;

import app.feature.SettingsComponent;

import app.core.ProductKeyFormatter;

import app.collection3.CollectionProduct;

import layout.LayoutPolicy;

import app.links.LinksComponent;

import java.util.HashSet;

import scope.ScopeOwner;

import account.user.AuthRepository;
import account.user.UserRepositoryImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import component.BaseComponent;
import component.ComponentResolver;

import stream.StreamOps;
import stream.TransformedStream;

import org.json.JSONArray;

import support.ValueFormatter;

import androidx.compose.foundation.H0_2;
import androidx.compose.foundation.Q_2;
import androidx.compose.foundation.R0_2;
import androidx.compose.foundation.t_2;
import androidx.compose.foundation.u_2;

import androidx.lifecycle.W_2;

import com.braze.IBrazeDeeplinkHandler;
import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.ui.BrazeDeeplinkHandler;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.actions.UriAction;
import com.braze.ui.contentcards.ContentCardsFragment;
import com.lannotec.lannotec.migration.storage.MigrationDatabase_Impl;

import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteOpenHelper;

import app.permissions.PermissionResult;

import app.export.ExportProduct;

import app.settings2.DataStoreHolder;

import app.navigation3.StackNavState;

import auth.SignInObserver;

import ui.UiEvent;

import util.IterablesKt;

import sqlite.DatabaseConfig;
import sqlite.DatabaseHelper;
import sqlite.OpenHelperCallback;

import pager.PagerItems;

import migration.MigrationDao;

import results.ResultHolder;
import results.ResultHolderImpl;

import errors.ErrorDialogHolder;

import dialogs.ErrorDialogEvent;
import dialogs.ErrorDialogs;

public final class CaseDispatchFunction
implements Function0 {
    /**
     * Selects the branch in invoke and is fixed at construction, so one instance always runs the
     * same action.
     */
    public final int caseIndex;
    /**
     * Argument for the chosen branch, typed only as Object. Its real type is set by caseIndex; for
     * example, case 13 needs a HashSet.
     */
    public final Object payload;

    /**
     * Stores both values without checking them, so a wrong pairing is only detected when invoke
     * runs.
     */
    public CaseDispatchFunction(int caseIndex, Object payload) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    /**
     * Runs the action for caseIndex on every call and caches nothing, so repeated calls rebuild
     * the flows, helpers and messages.
     */
    @Override
    public Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                // Returns the item count autoboxed to Integer, because Function0 returns Object; a
                // list of three items gives 3.
                return ((PagerItems)this.payload).items.size();
            }
            case 1: {
                return com.braze.triggers.utils.c_2.b((JSONArray)this.payload);
            }
            case 2: {
                MainTabsComponent tabsComponent = (MainTabsComponent)this.payload;
                // Builds a new TransformedStream over the tabs state on each call and passes the
                // component itself into the collector.
                return new TransformedStream(tabsComponent.tabsState, new ProductListCollector(tabsComponent, null), 3);
            }
            case 3: {
                // String concatenation calls toString on the config, so a null payload yields the
                // text null rather than failing.
                return "Tried to load URL into tab " + (ScreenConfig)this.payload + " but its component is not a WebViewComponent";
            }
            case 4: {
                // Hands the failure code and a message prefix to ValueFormatter, which produces
                // the returned text.
                return ValueFormatter.format(((ScanFailure)this.payload).code, "Scan failed with code: ");
            }
            case 5: {
                return ((BrazeDeeplinkHandler.Companion)null).a((IBrazeDeeplinkHandler)this.payload);
            }
            case 6: {
                return BrazeWebViewClient.f((BrazeWebViewClient)this.payload);
            }
            case 7: {
                // Wraps the component's productImages in a new FlowWrapper on every call.
                return new FlowWrapper(20, ((ProductImageComponent)this.payload).productImages);
            }
            case 8: {
                // Casts through ResultHolder to ResultHolderImpl, so a holder with any other
                // implementation fails with ClassCastException.
                return ((ResultHolderImpl)(ResultHolder)this.payload).getResult();
            }
            case 9: {
                SavedStateOwner owner = (SavedStateOwner)this.payload;
                owner.getLifecycle().a(new SavedStateObserver(owner));
                return Unit.INSTANCE;
            }
            case 10: {
                return UriAction.d((ResolveInfo)this.payload);
            }
            case 11: {
                // Formats the product's key and appends it to the prefix, giving the message for a
                // failed quantity decrease.
                return TextFormatter.join("Failed to decrease the quantity of product with key ", ProductKeyFormatter.format((CollectionProduct)this.payload));
            }
            case 12: {
                // Reads the coroutine context from the scope owner and derives animation defaults
                // from it.
                return AnimationDefaults.fromContext(((ScopeOwner)this.payload).getCoroutineContext());
            }
            case 13: {
                // True only for exactly one element; an empty set, or two or more elements, gives
                // false.
                return ((HashSet)this.payload).size() == 1;
            }
            case 14: {
                UserComponent userComponent = (UserComponent)this.payload;
                // Collects the auth flow with a SuspendBlock bound to this component and returns
                // whatever collectWith yields.
                return StreamOps.collectWith(((AuthRepository)userComponent.authenticationSource).authFlow, new SuspendBlock(null, userComponent, 7));
            }
            case 15: {
                Function0 function0 = ((Q_2)this.payload).y;
                // The callback is optional: when it is null nothing runs, yet the case still
                // returns true.
                if (function0 != null) {
                    function0.invoke();
                }
                return true;
            }
            case 16: {
                R0_2 measureState = (R0_2)this.payload;
                u_2 measureResult = (u_2)NodeChain.lookup(measureState, H0_2.a);
                // Both fields are refreshed together. A null lookup clears both; otherwise the
                // second receives a new object built from the result's four values in order.
                measureState.m = measureResult;
                measureState.n = measureResult != null ? new t_2(measureResult.a, measureResult.b, measureResult.c, measureResult.d) : null;
                return Unit.INSTANCE;
            }
            case 17: {
                return W_2.h((androidx.lifecycle.f0_2)this.payload);
            }
            case 18: {
                ErrorDialogHolder errorDialogHolder = (ErrorDialogHolder)this.payload;
                // A null holder is allowed and simply yields Unit, and so does a navigation item
                // with no presentation.
                if (errorDialogHolder != null) {
                    ErrorDialogs errorDialogs = ((NavigationItem)errorDialogHolder.navigationItem).toPresentation();
                    if (errorDialogs != null) {
                        errorDialogs.setup(new ErrorDialogEvent(2, null));
                    }
                }
                return Unit.INSTANCE;
            }
            case 19: {
                SettingsComponent settingsComponent = (SettingsComponent)this.payload;
                // Reads the settings data store's data flow, transforms it and wraps the result;
                // all three objects are new on each call.
                return new FlowWrapper(11, new FlowTransformer(((DataStoreHolder)settingsComponent.settingsSource).dataStore.getData(), 13));
            }
            case 20: {
                return ContentCardsFragment.h((ContentCardsUpdatedEvent)this.payload);
            }
            case 21: {
                // Uses the runtime class name, so a subclass reports its own name. A null payload
                // throws NullPointerException from getClass.
                return "SignInObserver failed: ".concat(((SignInObserver)this.payload).getClass().getName());
            }
            // Sends the single shared UiEvent instance to the dispatcher and returns only Unit.
            case 22: {
                ((ActionDispatcher)this.payload).dispatch(UiEvent.INSTANCE);
                return Unit.INSTANCE;
            }
            case 23: {
                // Resolves the component's current state and casts the result to LayoutPolicy; a
                // result of any other type throws ClassCastException.
                return (LayoutPolicy)ComponentResolver.resolve(((BaseComponent)this.payload).getState());
            }
            case 24: {
                DatabaseConfig databaseConfig = (DatabaseConfig)this.payload;
                // Creates the helper from the config's context, name and callback plus a new
                // OpenHelperCallback, then applies the config's write-ahead-logging flag before
                // returning the helper.
                SQLiteOpenHelper databaseHelper = new DatabaseHelper(databaseConfig.context, databaseConfig.name, new OpenHelperCallback(0), databaseConfig.callback);
                databaseHelper.setWriteAheadLoggingEnabled(databaseConfig.useWriteAheadLogging);
                return databaseHelper;
            }
            case 25: {
                MigrationDatabase_Impl database = (MigrationDatabase_Impl)this.payload;
                // Builds a new MigrationDao over the given database on every call.
                return new MigrationDao(database);
            }
            case 26: {
                // Casts the user source to UserRepositoryImpl, maps its user flow through a
                // FlowTransformer and wraps the result.
                return new FlowWrapper(15, new FlowTransformer(((UserRepositoryImpl)((LinksComponent)this.payload).userSource).userFlow, 10));
            }
            case 27: {
                // Turns the thunk's value into a list via IterablesKt.toList and starts a new
                // StackNavState with it.
                return new StackNavState(IterablesKt.toList(((ObjectValueThunk)this.payload).value));
            }
            case 28: {
                // As in case 3, a null product is printed as null.
                return "Error in CSV export on product " + (ExportProduct)this.payload;
            }
            // Catches every other index, including negative values and values above 28; with a
            // payload that is not a PermissionResult, this throws ClassCastException.
            default: {
                return "Permission denied always: " + ((PermissionResult)this.payload).permission;
            }
        }
    }
}
