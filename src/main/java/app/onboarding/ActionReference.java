/*
 * Packs thirty parameterless actions into one Function0. The id fixed at construction selects,
 * inside invoke, what runs on the stored receiver: back navigation, a prepare call, state-flow
 * resets, or launching coroutines on settings, permission, deck and collection-picker components.
 * Every branch returns Unit.INSTANCE. The receiver must have the type that its id's branch casts
 * to, or invoke throws ClassCastException.
 */
package app.onboarding;

import Ec.J_2;
import Tc.n_2;
import analytics.events2.ButtonSource;
import app.collections4.AnalyticsMessage;
import app.collections4.CollectionFlowAction;
import app.collections4.CollectionFlowAction2;
import app.collections4.CollectionPickerComponent;
import app.collections4.CollectionsViewModelBase;
import app.collections4.EmitEmptyJob;
import app.collections4.EmitInstanceJob;
import app.collections4.EmitSettingsJob;
import app.collections4.InfoSnackbarLambda;
import app.collections4.LoadAction;
import app.collections4.LogAction;
import app.collections4.RefreshAction;
import app.collections4.RefreshJob;
import app.collections4.ReloadAction;
import app.collections4.ResetStateJob;
import app.collections4.ResetStateLambda;
import app.collections4.ShowCollectionsCoroutine;
import app.permissions4.CameraPermissionListener;
import app.permissions4.PermissionsCheckContinuation;
import app.permissions4.PermissionsComponent;
import app.permissions4.PermissionsSyncLambda;
import app.share.ShareSettingsComponent;
import deck.CollectionComponent;
import deck.DeckSuspendBase;
import deck.IdleState;
import deck.LoadCollectionCoroutine;
import deck.OtherDeckCountFunction;
import deck.ResetDeckStateFunction;
import deck.ShowCardListCoroutine;
import deck.SyncCollectionCoroutine;
import deck.SyncOnResumeAction;
import deck.SyncOnStartAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import logging.Logger;
import logmessages.LazyLogMessage;
import scan2.ScanBase;
import textoutput.TextOutputSettingsComponent;
import viewmodel.OptionsState;

public final class ActionReference extends n_2 implements Function0 {
    /**
     * Chooses the branch of invoke and never changes after construction. Ids 0 to 28 have their
     * own cases, and every other value, including 29 and negatives, reaches default.
     */
    public final int id;

    public ActionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int id) {
        // The superclass receives flags before owner, which is not the order of this constructor's
        // own parameters.
        super(arity, flags, owner, receiver, name, signature);
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each case ends in a return, so no case falls through into the next.
        int i = this.id;
        switch (i) {
            case 0:
                // Case 0 needs a SettingsComponent. The getClass() call throws
                // NullPointerException on a null receiver before any job is built, a pattern the
                // later cases repeat.
                SettingsComponent settingsComponent = (SettingsComponent) this.receiver;
                settingsComponent.getClass();
                settingsComponent.launch(new NavigateToDebugMenuJob(settingsComponent, null));
                return Unit.INSTANCE;
            // Cases 1, 2, 5, 6 and 7 only forward to onBack, each on a different receiver type.
            case 1:
                ((ScreenViewModel) this.receiver).onBack();
                return Unit.INSTANCE;
            case 2:
                ((ScanBase) this.receiver).onBack();
                return Unit.INSTANCE;
            case 3:
                // Cases 3 and 4 need a receiver that is both a CameraPermissionListener and a
                // PermissionsComponent; otherwise a ClassCastException follows.
                PermissionsComponent permissionsComponent = (PermissionsComponent) ((CameraPermissionListener) this.receiver);
                permissionsComponent.getClass();
                // Case 3 launches PermissionsCheckContinuation and case 4 launches
                // PermissionsSyncLambda, and both get the same component.
                permissionsComponent.launch(new PermissionsCheckContinuation(permissionsComponent, null));
                return Unit.INSTANCE;
            case 4:
                PermissionsComponent permissionsComponent2 = (PermissionsComponent) ((CameraPermissionListener) this.receiver);
                permissionsComponent2.getClass();
                permissionsComponent2.launch(new PermissionsSyncLambda(permissionsComponent2, null));
                return Unit.INSTANCE;
            case 5:
                ((ShareSettingsComponent) this.receiver).onBack();
                return Unit.INSTANCE;
            case 6:
                ((TextOutputSettingsComponent) this.receiver).onBack();
                return Unit.INSTANCE;
            case 7:
                ((DeckSuspendBase) this.receiver).onBack();
                return Unit.INSTANCE;
            case 8:
                // Case 8 needs a DeckSuspendBase receiver that is also a CollectionComponent, and
                // it works on that component's state flow.
                MutableStateFlow stateFlow = ((CollectionComponent) ((DeckSuspendBase) this.receiver)).state;
                Object value;
                // Rereads the value until compareAndSet to IdleState succeeds. The flow therefore
                // ends at IdleState whatever a concurrent writer stored in between, and the value
                // read is used only for the swap.
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, IdleState.INSTANCE));
                return Unit.INSTANCE;
            case 9:
                CollectionComponent collectionComponent = (CollectionComponent) ((DeckSuspendBase) this.receiver);
                collectionComponent.getClass();
                // Case 9 runs three steps in order: a lazy log entry, onButtonPressed with
                // ButtonSource.BUTTON, and then the screen-state swap.
                Logger.infoLazy(3, new LazyLogMessage(8));
                collectionComponent.onButtonPressed(ButtonSource.BUTTON);
                MutableStateFlow stateFlow2 = collectionComponent.screenState;
                Object value2;
                // Uses the same retry loop as case 8, but on screenState, and it builds a fresh
                // OptionsState on every attempt.
                do {
                    value2 = stateFlow2.getValue();
                } while (!stateFlow2.compareAndSet(value2, new OptionsState(J_2.a)));
                return Unit.INSTANCE;
            case 10:
                ((DeckSuspendBase) this.receiver).prepare();
                return Unit.INSTANCE;
            case 11:
                // Cases 11 to 17 each launch one coroutine on the receiver narrowed to
                // CollectionComponent.
                CollectionComponent collectionComponent2 = (CollectionComponent) ((DeckSuspendBase) this.receiver);
                collectionComponent2.getClass();
                collectionComponent2.launch(new LoadCollectionCoroutine(collectionComponent2, null));
                return Unit.INSTANCE;
            case 12:
                CollectionComponent collectionComponent3 = (CollectionComponent) ((DeckSuspendBase) this.receiver);
                collectionComponent3.getClass();
                collectionComponent3.launch(new OtherDeckCountFunction(collectionComponent3, null));
                return Unit.INSTANCE;
            case 13:
                CollectionComponent collectionComponent4 = (CollectionComponent) ((DeckSuspendBase) this.receiver);
                collectionComponent4.getClass();
                // SyncOnResumeAction receives 1 and null rather than the component, unlike the
                // coroutines of cases 11, 12, 14, 15 and 16. Case 17 builds SyncOnStartAction the
                // same way.
                collectionComponent4.launch(new SyncOnResumeAction(1, null));
                return Unit.INSTANCE;
            case 14:
                CollectionComponent collectionComponent5 = (CollectionComponent) ((DeckSuspendBase) this.receiver);
                collectionComponent5.getClass();
                collectionComponent5.launch(new ResetDeckStateFunction(collectionComponent5, null));
                return Unit.INSTANCE;
            case 15:
                CollectionComponent collectionComponent6 = (CollectionComponent) ((DeckSuspendBase) this.receiver);
                collectionComponent6.getClass();
                collectionComponent6.launch(new ShowCardListCoroutine(collectionComponent6, null));
                return Unit.INSTANCE;
            case 16:
                CollectionComponent collectionComponent7 = (CollectionComponent) ((DeckSuspendBase) this.receiver);
                collectionComponent7.getClass();
                collectionComponent7.launch(new SyncCollectionCoroutine(collectionComponent7, null));
                return Unit.INSTANCE;
            case 17:
                CollectionComponent collectionComponent8 = (CollectionComponent) ((DeckSuspendBase) this.receiver);
                collectionComponent8.getClass();
                collectionComponent8.launch(new SyncOnStartAction(1, null));
                return Unit.INSTANCE;
            case 18:
                // Case 18 and every later branch narrow a CollectionsViewModelBase receiver to
                // CollectionPickerComponent. A receiver of any other subclass throws
                // ClassCastException.
                CollectionPickerComponent collectionPickerComponent = (CollectionPickerComponent) ((CollectionsViewModelBase) this.receiver);
                collectionPickerComponent.getClass();
                collectionPickerComponent.launch(new ResetStateJob(collectionPickerComponent, null));
                return Unit.INSTANCE;
            case 19:
                CollectionPickerComponent collectionPickerComponent2 = (CollectionPickerComponent) ((CollectionsViewModelBase) this.receiver);
                collectionPickerComponent2.getClass();
                collectionPickerComponent2.launch(new ShowCollectionsCoroutine(collectionPickerComponent2, null));
                return Unit.INSTANCE;
            case 20:
                CollectionPickerComponent collectionPickerComponent3 = (CollectionPickerComponent) ((CollectionsViewModelBase) this.receiver);
                collectionPickerComponent3.getClass();
                // Cases 20, 21, 26, 27 and default write their log entry first and then hand the
                // job to launchSequential instead of launch.
                Logger.infoLazy(3, new LazyLogMessage(29));
                // EmitInstanceJob here and EmitEmptyJob in case 21 receive 2 and null, with no
                // reference to the component.
                collectionPickerComponent3.launchSequential(new EmitInstanceJob(2, null));
                return Unit.INSTANCE;
            case 21:
                CollectionPickerComponent collectionPickerComponent4 = (CollectionPickerComponent) ((CollectionsViewModelBase) this.receiver);
                collectionPickerComponent4.getClass();
                Logger.infoLazy(3, new LazyLogMessage(27));
                collectionPickerComponent4.launchSequential(new EmitEmptyJob(2, null));
                return Unit.INSTANCE;
            case 22:
                CollectionPickerComponent collectionPickerComponent5 = (CollectionPickerComponent) ((CollectionsViewModelBase) this.receiver);
                collectionPickerComponent5.getClass();
                // Cases 22 to 25 and case 28 make one plain launch, passing the component to each
                // job.
                collectionPickerComponent5.launch(new RefreshJob(collectionPickerComponent5, null));
                return Unit.INSTANCE;
            case 23:
                CollectionPickerComponent collectionPickerComponent6 = (CollectionPickerComponent) ((CollectionsViewModelBase) this.receiver);
                collectionPickerComponent6.getClass();
                collectionPickerComponent6.launch(new ReloadAction(collectionPickerComponent6, null));
                return Unit.INSTANCE;
            case 24:
                CollectionPickerComponent collectionPickerComponent7 = (CollectionPickerComponent) ((CollectionsViewModelBase) this.receiver);
                collectionPickerComponent7.getClass();
                collectionPickerComponent7.launch(new InfoSnackbarLambda(collectionPickerComponent7, null));
                return Unit.INSTANCE;
            case 25:
                CollectionPickerComponent collectionPickerComponent8 = (CollectionPickerComponent) ((CollectionsViewModelBase) this.receiver);
                collectionPickerComponent8.getClass();
                collectionPickerComponent8.launch(new ResetStateLambda(collectionPickerComponent8, null));
                return Unit.INSTANCE;
            case 26:
                CollectionPickerComponent collectionPickerComponent9 = (CollectionPickerComponent) ((CollectionsViewModelBase) this.receiver);
                collectionPickerComponent9.getClass();
                // Case 26 logs an AnalyticsMessage where the other logging cases pass a
                // LazyLogMessage.
                Logger.infoLazy(3, new AnalyticsMessage(2));
                collectionPickerComponent9.launchSequential(new EmitSettingsJob(collectionPickerComponent9, null));
                return Unit.INSTANCE;
            case 27:
                CollectionPickerComponent collectionPickerComponent10 = (CollectionPickerComponent) ((CollectionsViewModelBase) this.receiver);
                collectionPickerComponent10.getClass();
                Logger.infoLazy(3, new LazyLogMessage(26));
                collectionPickerComponent10.launchSequential(new CollectionFlowAction2(collectionPickerComponent10, null));
                return Unit.INSTANCE;
            case 28:
                CollectionPickerComponent collectionPickerComponent11 = (CollectionPickerComponent) ((CollectionsViewModelBase) this.receiver);
                collectionPickerComponent11.getClass();
                collectionPickerComponent11.launch(new LogAction(collectionPickerComponent11, null));
                return Unit.INSTANCE;
            default:
                // Default serves id 29 and every id not listed above, so an out-of-range id runs
                // this branch instead of failing.
                CollectionPickerComponent collectionPickerComponent12 = (CollectionPickerComponent) ((CollectionsViewModelBase) this.receiver);
                collectionPickerComponent12.getClass();
                Logger.infoLazy(3, new LazyLogMessage(28));
                // Starts three jobs in a fixed order: CollectionFlowAction through
                // launchSequential, then RefreshAction and LoadAction through launch.
                collectionPickerComponent12.launchSequential(new CollectionFlowAction(collectionPickerComponent12, null));
                collectionPickerComponent12.launch(new RefreshAction(collectionPickerComponent12, null));
                collectionPickerComponent12.launch(new LoadAction(collectionPickerComponent12, null));
                return Unit.INSTANCE;
        }
    }
}
