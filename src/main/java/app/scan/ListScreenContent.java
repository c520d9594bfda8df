/*
 * Defers a call to one of seven composables that all take the same onAction, onDismiss and
 * modifier arguments, selected by kind. invoke casts its first argument to Composer and checks
 * that the second is an Integer. It then passes the three stored values plus a changed value from
 * ComposerUtils.updateChangedFlags.
 */
package app.scan;

import com.lannotec.lannotec.collection.list.CollectionListComposables;
import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckDetailComposablesKt;
import com.lannotec.lannotec.permissions.camera.CameraPermissionScreenKt;
import com.lannotec.lannotec.scan.ScanScreenContent;

import app.runtime.Composer;
import app.runtime.ComposerUtils;

import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListScreenContent implements Function2 {
    /**
     * Comes from the last constructor argument; values 0 to 5 pick a named composable and anything
     * else falls to FabButtons.
     */
    public final int kind;
    public final Function0 onAction;
    public final Function0 onDismiss;
    public final Modifier modifier;

    public ListScreenContent(Function0 function0, Function0 function02, Modifier modifier, int n, int n2) {
        this.kind = n2;
        this.onAction = function0;
        this.onDismiss = function02;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The parameter is reused to hold the cast composer, so a non-Composer argument fails here
        // with ClassCastException before any branch runs. The unboxing on the next line only
        // rejects a null or non-Integer second argument; its value is discarded.
        object = (Composer)object;
        ((Integer)object2).intValue();
        switch (this.kind) {
            default: {
                object2 = ComposerUtils.updateChangedFlags((int)1);
                DeckDetailComposablesKt.FabButtons(this.onAction, this.onDismiss, this.modifier, (Composer)object, (int)object2);
                break;
            }
            case 5: {
                object2 = ComposerUtils.updateChangedFlags((int)1);
                CameraPermissionScreenKt.PermissionButtons(this.onAction, this.onDismiss, this.modifier, (Composer)object, (int)object2);
                break;
            }
            case 4: {
                object2 = ComposerUtils.updateChangedFlags((int)1);
                CollectionListComposables.ServerErrorContent(this.onAction, this.onDismiss, this.modifier, (Composer)object, (int)object2);
                break;
            }
            case 3: {
                object2 = ComposerUtils.updateChangedFlags((int)1);
                CollectionListComposables.NetworkErrorContent(this.onAction, this.onDismiss, this.modifier, (Composer)object, (int)object2);
                break;
            }
            case 2: {
                object2 = ComposerUtils.updateChangedFlags((int)1);
                CollectionListComposables.EmptyCollectionGuestContent(this.onAction, this.onDismiss, this.modifier, (Composer)object, (int)object2);
                break;
            }
            case 1: {
                // Kind 1 is the only branch that passes 385 instead of 1 to updateChangedFlags.
                object2 = ComposerUtils.updateChangedFlags((int)385);
                ScanScreenContent.NoCameraPermissionContent(this.onAction, this.onDismiss, this.modifier, (Composer)object, (int)object2);
                break;
            }
            case 0: {
                object2 = ComposerUtils.updateChangedFlags((int)1);
                // The last case needs no break since the switch ends here.
                ScanScreenContent.AuthButtons(this.onAction, this.onDismiss, this.modifier, (Composer)object, (int)object2);
            }
        }
        return Unit.INSTANCE;
    }
}
