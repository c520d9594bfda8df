/*
 * Four-argument suspend lambda that combines a dialog kind, an enabled flag and the current item
 * list into an ExitConfirmationModalState. ScanStateSupplier kind 1 uses it as the combining
 * function. invoke builds a fresh instance for each call, copies the three inputs into its fields
 * and runs invokeSuspend directly. That body contains no suspension point, so it returns its
 * result at once.
 */
package app.scan;

import app.dialog.ButtonTexts;
import app.dialog.ConfirmState;
import app.dialog.DialogKind;
import app.dialog.DialogUiState;
import app.dialog.LoadingState;

import com.lannotec.lannotec.scan.ScanScreenTestTag;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class ScanDialogState extends SuspendLambda implements Function4 {
    public DialogKind dialogKind;
    public boolean enabled;
    public List items;
    public final ScanListComponent owner;

    public ScanDialogState(ScanListComponent scanListComponent, Continuation continuation) {
        super(4, continuation);
        this.owner = scanListComponent;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        DialogKind dialogKind = (DialogKind) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        List list = (List) obj3;
        Continuation continuation = (Continuation) obj4;
        // A new instance per invocation keeps each set of inputs in its own object rather than
        // overwriting this one's fields.
        ScanDialogState scanDialogState = new ScanDialogState(this.owner, continuation);
        scanDialogState.dialogKind = dialogKind;
        scanDialogState.enabled = booleanValue;
        scanDialogState.items = list;
        return scanDialogState.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        DialogUiState loadingState;
        DialogKind dialogKind = this.dialogKind;
        boolean z = this.enabled;
        List list = this.items;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming value is a failure; invoke always passes Unit, so that path
        // does nothing here.
        ResultKt.throwOnFailure(obj);
        int ordinal = dialogKind.ordinal();
        ScanListComponent scanListComponent = this.owner;
        // Ordinal 0 yields a confirm state carrying the exit-dialog button test tags and the
        // enabled flag. Ordinal 1 yields a LoadingState with null, and ordinal 2 a LoadingState
        // backed by ScanStateSupplier kind 3. Any other ordinal throws.
        if (ordinal != 0) {
            if (ordinal == 1) {
                loadingState = new LoadingState(null);
            } else {
                if (ordinal != 2) {
                    throw new Dc.n_2(0);
                }
                loadingState = new LoadingState(new ScanStateSupplier(scanListComponent, 3));
            }
        } else {
            loadingState = new ConfirmState(new ButtonTexts(ScanScreenTestTag.ExitConfirmationDialog.PrimaryButton.INSTANCE, ScanScreenTestTag.ExitConfirmationDialog.SecondaryButton.INSTANCE, ScanScreenTestTag.ExitConfirmationDialog.Dismiss.INSTANCE), z);
        }
        // Pairs the chosen dialog state with ScanListComponent.hasItemsToSave evaluated on the
        // owner and the current list.
        return new ExitConfirmationModalState(loadingState, ScanListComponent.hasItemsToSave(scanListComponent, list));
    }
}
