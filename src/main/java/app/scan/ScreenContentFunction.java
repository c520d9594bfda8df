/*
 * Stores a content callback, a modifier and a changed mask so that one of seven composables can be
 * called later through Function2. Every branch calls its target with the same argument order and
 * returns Unit: flags first, then composer, modifier and content callback. Only the target differs
 * by kind.
 */
package app.scan;

import app.core.SellerHubSections;
import app.collection.ui2.CollectionPickerListKt;
import app.collection.ui2.DeckPickerContent;
import app.importflow.ImportScreensKt;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import com.lannotec.lannotec.collection.importflow.ImportErrorComposablesKt;
import com.lannotec.lannotec.collection.productimage.ProductImageKt;
import com.lannotec.lannotec.scan.ScanScreenContent;

import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentFunction implements Function2 {
    public final int kind;
    public final Function0 content;
    public final Modifier modifier;
    /**
     * Incoming changed mask; each branch ORs in bit 0 before handing it to updateChangedFlags, so
     * 6 becomes 7 and 7 stays 7.
     */
    public final int changed;

    /**
     * Argument order is content, modifier, changed, then kind.
     */
    public ScreenContentFunction(Function0 function0, Modifier modifier, int changed, int n) {
        this.kind = n;
        this.content = function0;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        // A non-Composer first argument throws ClassCastException here; the following unboxing
        // only checks the second argument's type, and its value is not used.
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        switch (kind) {
            case 0: {
                // Kind 0 draws the scan screen's back button bar with the stored content callback.
                ScanScreenContent.BackButtonBar(ComposerUtils.updateChangedFlags(this.changed | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
            case 1: {
                ImportScreensKt.FormatTipsButton(ComposerUtils.updateChangedFlags(this.changed | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
            case 2: {
                ProductImageKt.CloseButton(ComposerUtils.updateChangedFlags(this.changed | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
            case 3: {
                SellerHubSections.ActionSection(ComposerUtils.updateChangedFlags(this.changed | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
            case 4: {
                ImportErrorComposablesKt.ExportErrorsButton(ComposerUtils.updateChangedFlags(this.changed | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
            case 5: {
                DeckPickerContent.renderEmptyDeck(ComposerUtils.updateChangedFlags(this.changed | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
            // Kinds above 5 and negative kinds render the empty collection message.
            default: {
                CollectionPickerListKt.EmptyCollectionMessage(ComposerUtils.updateChangedFlags(this.changed | 1), composer, this.modifier, this.content);
                return Unit.INSTANCE;
            }
        }
    }
}
