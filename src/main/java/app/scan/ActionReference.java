/*
 * Turns a numbered action into a no-argument callable bound to one view model. The constructors
 * store a receiver and an index, and invoke switches on that index to run the matching action
 * against the receiver. Most branches cast the receiver to a concrete component and hand a new
 * lambda to launchScoped, launchJob or launchAuth; a few act directly by going back, dismissing a
 * marker, writing a sheet visibility or looping on a state holder. The three typed constructors
 * derive the reported method name and signature from the same index that later picks the branch.
 * The index must suit the receiver type its branch casts to, or invoke throws ClassCastException.
 */
package app.scan;

import analytics.events.AnalyticsEvents;
import app.account.ErrorLogger;
import app.messages.ErrorInfo;
import app.navigation.Marker;
import app.navigation.MarkerDismisser;
import app.scanner.CopyMultiSelectLambda;
import app.scanner.InitSelectionLambda;
import app.scanner.PriceRefreshJob;
import app.scanner.ProductLinkLauncher;
import app.scanner.ResetStateLambda;
import app.scanner.ScanListBase;
import app.scanner.ScanListComponent;
import app.scanner.ScanListContract;
import app.scanner.SyncSelectionLambda;
import app.ui.Visibility;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import logging.Logger;

// Bound no-argument method references on the scan, scan list and account view models;
// the index selects which method is invoked.
public final class ActionReference extends Tc.n_2 implements Function0 {

    /**
     * Fixed at construction and read by both the name helpers and invoke. Values 0 to 28 each have
     * their own branch in invoke; any other value, negative ones included, runs the default
     * branch.
     */
    public final int index;

    /**
     * General form that passes arity, flags, declaring class, receiver, name and descriptor
     * straight to the superclass, so the caller must keep name, descriptor and index consistent.
     */
    public ActionReference(int arity, Object receiver, Class cls, String name, String desc, int flags, int index) {
        super(arity, flags, cls, receiver, name, desc);
        this.index = index;
    }

    /**
     * Uses arity 0 and flags 0 and builds the descriptor as name plus "()V". For example, index 25
     * gives the name "goBack" and the descriptor "goBack()V".
     */
    public ActionReference(BaseViewModel vm, int baseViewModelIndex) {
        super(0, 0, BaseViewModel.class, vm, getBaseViewModelName(baseViewModelIndex), getBaseViewModelName(baseViewModelIndex) + "()V");
        this.index = baseViewModelIndex;
    }

    /**
     * Same shape for the scan view model: index 26 gives "onHelpClick()V", while an index with no
     * listed case, such as 0, is reported as "onScanListFullScreen()V".
     */
    public ActionReference(ScanBaseViewModel vm, int scanBaseViewModelIndex) {
        super(0, 0, ScanBaseViewModel.class, vm, getScanBaseViewModelName(scanBaseViewModelIndex), getScanBaseViewModelName(scanBaseViewModelIndex) + "()V");
        this.index = scanBaseViewModelIndex;
    }

    /**
     * Same shape for the scan list: index 17 gives "copyMultiSelectToList()V", and an unlisted
     * index such as 5 is reported as "onSelectAllClick()V".
     */
    public ActionReference(ScanListBase vm, int scanListIndex) {
        super(0, 0, ScanListBase.class, vm, getScanListName(scanListIndex), getScanListName(scanListIndex) + "()V");
        this.index = scanListIndex;
    }

    /**
     * Any index without a case here, including 10 and 19, gets the name "onLoginClick".
     */
    private static String getBaseViewModelName(int idx) {
        switch (idx) {
            case 20: return "onSignupClick";
            case 22: return "onSaveChangesClick";
            case 23: return "onDismissExitConfirmationModal";
            case 24: return "onLeaveWithoutSavingChangesClick";
            case 25: return "goBack";
            default: return "onLoginClick";
        }
    }

    /**
     * Index 7 is reported as "onScanListExitFullScreen" and 13 as "onDismissQuickEdit"; indexes 0
     * to 6, 8 to 12 and every other unlisted value get "onScanListFullScreen".
     */
    private static String getScanBaseViewModelName(int idx) {
        switch (idx) {
            case 7: return "onScanListExitFullScreen";
            case 13: return "onDismissQuickEdit";
            case 14: return "onHideSwapSetBottomSheet";
            case 21: return "onGuestDialogDismissed";
            case 26: return "onHelpClick";
            case 27: return "onShareClick";
            case 28: return "onClearListClick";
            default: return "onScanListFullScreen";
        }
    }

    /**
     * Only 16, 17, 18 and 29 have their own names; 5, 15 and any other index get
     * "onSelectAllClick".
     */
    private static String getScanListName(int idx) {
        switch (idx) {
            case 16: return "onMoveClick";
            case 17: return "copyMultiSelectToList";
            case 18: return "shareMultiSelectLinks";
            case 29: return "onClearSelectedProductsClick";
            default: return "onSelectAllClick";
        }
    }

    @Override
    public final Object invoke() {
        // Each branch casts the stored receiver before doing anything, so a wrong receiver type
        // fails here before any work starts. Every branch returns Unit.INSTANCE without reading
        // the result of the work it started.
        switch (this.index) {
            // Cases 0 to 4 and 6 to 9 share one pattern: cast to ScanComponent, build the branch's
            // lambda over that component with a null second argument, and pass it to launchScoped.
            case 0: {
                ScanComponent r = (ScanComponent) (ScanBaseViewModel) this.receiver;
                r.launchScoped(new ClearScansLambda(r, null));
                return Unit.INSTANCE;
            }
            case 1: {
                ScanComponent r = (ScanComponent) (ScanBaseViewModel) this.receiver;
                r.launchScoped(new DeleteLatestProductLambda(r, null));
                return Unit.INSTANCE;
            }
            case 2: {
                ScanComponent r = (ScanComponent) (ScanBaseViewModel) this.receiver;
                r.launchScoped(new ResetStateCoroutine(r, null));
                return Unit.INSTANCE;
            }
            case 3: {
                ScanComponent r = (ScanComponent) (ScanBaseViewModel) this.receiver;
                r.launchScoped(new ProductDetailsFetchLambda(r, null));
                return Unit.INSTANCE;
            }
            case 4: {
                ScanComponent r = (ScanComponent) (ScanBaseViewModel) this.receiver;
                r.launchScoped(new AwaitCardsGate(r, null));
                return Unit.INSTANCE;
            }
            case 5: {
                // Case 5 differs from its neighbours: its receiver must be a ScanListComponent
                // rather than a ScanComponent.
                ScanListComponent r = (ScanListComponent) (ScanListBase) this.receiver;
                r.launchScoped(new ResetStateLambda(r, null));
                return Unit.INSTANCE;
            }
            case 6: {
                ScanComponent r = (ScanComponent) (ScanBaseViewModel) this.receiver;
                r.launchScoped(new FlagRefreshCoroutine(r, null));
                return Unit.INSTANCE;
            }
            case 7: {
                ScanComponent r = (ScanComponent) (ScanBaseViewModel) this.receiver;
                r.launchScoped(new ClearPendingCoroutine(r, null));
                return Unit.INSTANCE;
            }
            case 8: {
                ScanComponent r = (ScanComponent) (ScanBaseViewModel) this.receiver;
                r.launchScoped(new RefreshTimestampSuspend(r, null));
                return Unit.INSTANCE;
            }
            case 9: {
                ScanComponent r = (ScanComponent) (ScanBaseViewModel) this.receiver;
                r.launchScoped(new LoadCardsAction(r, null));
                return Unit.INSTANCE;
            }
            case 10: {
                // No coroutine is started here; goBack runs directly on the caller's thread, and
                // case 25 does the same.
                BaseViewModel r = (BaseViewModel) this.receiver;
                r.goBack();
                return Unit.INSTANCE;
            }
            case 11: {
                ScanComponent r = (ScanComponent) (ScanBaseViewModel) this.receiver;
                r.launchScoped(new ResetSuspend(r, null));
                return Unit.INSTANCE;
            }
            case 12: {
                ScanComponent r = (ScanComponent) (ScanBaseViewModel) this.receiver;
                // Reads the component's lazily held value and casts it through Marker to
                // MarkerDismisser before dismissing it; the cast fails if the resolved marker is
                // of another type.
                MarkerDismisser dismisser = (MarkerDismisser) (Marker) ((Dc.k_2) r.lazyValue).getValue();
                dismisser.dismiss();
                return Unit.INSTANCE;
            }
            case 13: {
                ScanComponent r = (ScanComponent) (ScanBaseViewModel) this.receiver;
                md.x0_2 sf = r.scanStatusState;
                Object defaultSentinel = ScanStatusDefaults.INSTANCE;
                Object current;
                // Re-reads the current value on each pass and stops only once sf.k returns true
                // for that value and the default sentinel. The cast to ListItemHolder checks the
                // value's type on every pass.
                do {
                    current = sf.getValue();
                    ListItemHolder itemH = (ListItemHolder) current;
                } while (!sf.k(current, defaultSentinel));
                return Unit.INSTANCE;
            }
            case 14: {
                ScanComponent r = (ScanComponent) (ScanBaseViewModel) this.receiver;
                md.x0_2 sf = r.scanPriceState;
                Object defaultSentinel = PriceDefaults.INSTANCE;
                Object current;
                // Same loop as case 13, but against the price state and its own sentinel, with
                // each value cast to ScanOverlayState.
                do {
                    current = sf.getValue();
                    ScanOverlayState overlay = (ScanOverlayState) current;
                } while (!sf.k(current, defaultSentinel));
                return Unit.INSTANCE;
            }
            case 15: {
                ScanListComponent r = (ScanListComponent) (ScanListBase) this.receiver;
                r.launchScoped(new PriceRefreshJob(r, null));
                return Unit.INSTANCE;
            }
            case 16: {
                ScanListComponent r = (ScanListComponent) (ScanListBase) this.receiver;
                // Cases 16 and 17 do not launch on the list component itself: they hand the lambda
                // to launchAuth on the component context, which must be a ScanComponent.
                ScanListContract contract = r.componentContext;
                InitSelectionLambda lambda = new InitSelectionLambda(r, null);
                ((ScanComponent) contract).launchAuth(lambda);
                return Unit.INSTANCE;
            }
            case 17: {
                ScanListComponent r = (ScanListComponent) (ScanListBase) this.receiver;
                ScanListContract contract = r.componentContext;
                CopyMultiSelectLambda lambda = new CopyMultiSelectLambda(r, null);
                ((ScanComponent) contract).launchAuth(lambda);
                return Unit.INSTANCE;
            }
            case 18: {
                ScanListComponent r = (ScanListComponent) (ScanListBase) this.receiver;
                r.launchScoped(new ProductLinkLauncher(r, null));
                return Unit.INSTANCE;
            }
            case 19: {
                AccountComponent r = (AccountComponent) (BaseViewModel) this.receiver;
                // Logs through Logger.infoLazy first and then starts the job with launchJob
                // instead of launchScoped; case 20 follows the same order.
                Logger.infoLazy(3, new ErrorLogger(10));
                r.launchJob(new CollectSuspendLambda(r, null));
                return Unit.INSTANCE;
            }
            case 20: {
                AccountComponent r = (AccountComponent) (BaseViewModel) this.receiver;
                Logger.infoLazy(3, new ErrorLogger(15));
                r.launchJob(new FlowCollectorCoroutine(r, null));
                return Unit.INSTANCE;
            }
            case 21: {
                ScanComponent r = (ScanComponent) (ScanBaseViewModel) this.receiver;
                r.launchScoped(new SuspendingCollector(r, null));
                return Unit.INSTANCE;
            }
            case 22: {
                AccountComponent r = (AccountComponent) (BaseViewModel) this.receiver;
                // Unlike cases 19 and 20, this account action is started with launchScoped and
                // logs nothing.
                r.launchScoped(new ReleaseLoadingState(r, null));
                return Unit.INSTANCE;
            }
            case 23: {
                AccountComponent r = (AccountComponent) (BaseViewModel) this.receiver;
                // Cases 23 and 24 write to the same visibility holder through m with a null first
                // argument and differ only in the value: INVISIBLE here, INVISIBLE_WITH_ACTION in
                // case 24.
                md.x0_2 sf = r.sheetVisibility;
                Visibility vis = Visibility.INVISIBLE;
                sf.m(null, vis);
                return Unit.INSTANCE;
            }
            case 24: {
                AccountComponent r = (AccountComponent) (BaseViewModel) this.receiver;
                md.x0_2 sf = r.sheetVisibility;
                Visibility vis = Visibility.INVISIBLE_WITH_ACTION;
                sf.m(null, vis);
                return Unit.INSTANCE;
            }
            case 25: {
                BaseViewModel r = (BaseViewModel) this.receiver;
                r.goBack();
                return Unit.INSTANCE;
            }
            case 26: {
                ScanComponent r = (ScanComponent) (ScanBaseViewModel) this.receiver;
                // The log and the "help" analytics event are both recorded before the job is
                // started, so they happen even if the job later fails.
                Logger.infoLazy(3, new ErrorInfo(9));
                AnalyticsEvents.logSelectedOption("help");
                r.launchJob(new StateEmitContinuation(r, null));
                return Unit.INSTANCE;
            }
            case 27: {
                ScanComponent r = (ScanComponent) (ScanBaseViewModel) this.receiver;
                r.launchScoped(new ShareActionRunner(r, null));
                return Unit.INSTANCE;
            }
            case 28: {
                ScanComponent r = (ScanComponent) (ScanBaseViewModel) this.receiver;
                r.launchScoped(new ClearCardListAction(r, null));
                return Unit.INSTANCE;
            }
            default: {
                // Catches 29 and every other index outside 0 to 28. The receiver must be a
                // ScanListComponent.
                ScanListComponent r = (ScanListComponent) (ScanListBase) this.receiver;
                r.launchScoped(new SyncSelectionLambda(r, null));
                return Unit.INSTANCE;
            }
        }
    }
}
