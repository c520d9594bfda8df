/*
 * Packs a composable call into a two-argument function. The constructors store a kind number, a
 * changed-flag int and three untyped slots. invoke later casts the slots to the types that kind
 * expects and passes them, with the Composer it receives, to a single target function. There are
 * twenty-nine numbered cases and a default. The kind must match what was put in the slots: a
 * mismatch is not caught when the object is built, but surfaces as a ClassCastException when
 * invoke runs. Every branch returns Unit.INSTANCE.
 */
package app.scan;

import layout.Arrangement;
import layout.Modifier;
import app.bottomsheet.ExpandState;
import app.cache.CtaState;
import app.collection.select.ItemsAction;
import app.collection.ui.ProductDetailsSections3;
import app.collection.ui.ProductDetailsSections4;
import app.compose.TcgModalAction;
import app.coroutine2.CoroutineEffects;
import app.core.StateEffects;
import app.navigation.ui.ComposableContent;
import app.navigation3.ChildStack;
import app.productdetails2.HistoricalTableState;
import app.productimage.ProductItemImage;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.runtime.MutableState;
import app.scan.list.BottomSheetKt;
import app.settings2.CsvOutputSettings;
import app.settings2.ScanSettings;
import app.settings2.TextOutputSettings;
import app.share.ShareContent;
import app.dordalio.TextClassifierResult;
import app.ui.EffectKey;
import app.ui.compose.DialogComponents;
import app.util.PreferenceKeys;
import app.util.observable.ObservableState;
import collections.persistent.ComposableLambda;
import content.ComposerContext;
import content.ContentLayouts;
import confirm.ConfirmState;
import mapping.ProductDetailsMapper;
import items.CollectionItemList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import holder.ItemHolder;
import holder.ItemHolderKt;
import holder.ItemHolderRenderer;
import product.DefaultProductDetails;
import product.PokemonProductDetails;
import binding.ArgsBinder;

public final class ProductDetails implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and any other value goes
     * to the ArgsBinder default.
     */
    public final int kind;
    /**
     * Flag bits from the caller. Most branches set the lowest bit and pass the result through
     * updateChangedFlags. Kinds 20, 22 and 27 instead hand changed on unchanged as a separate
     * argument.
     */
    public final int changed;
    /**
     * owner, context and callback are typed Object because each kind stores different things in
     * them. Case 2, for instance, keeps an Arrangement in callback and case 13 keeps a
     * CollectionItemList, so the slot names do not imply a function.
     */
    public final Object owner;
    public final Object context;
    public final Object callback;

    /**
     * Fixes kind 22. owner and callback are Strings, and changed is later passed as the first
     * argument of PageItem rather than folded into the flags.
     */
    public ProductDetails(int changed, String owner, Modifier context, String callback, int flags) {
        this.kind = 22;
        this.changed = changed;
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Fixes kind 6, whose branch passes these three values to CoroutineEffects.LaunchedEffect in
     * the order key, state, lambda.
     */
    public ProductDetails(EffectKey owner, MutableState callback, ComposableLambda context, int changed) {
        this.kind = 6;
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.changed = changed;
    }

    /**
     * Fixes kind 20. The Modifier is stored in context and goes first when
     * ContentLayouts.Container is called.
     */
    public ProductDetails(Modifier context, ComposerContext owner, Function1 callback, int unused, int changed) {
        this.kind = 20;
        this.context = context;
        this.owner = owner;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * General form that takes the kind from the caller, with slots in the order owner, callback,
     * context. The kind must be one whose branch casts these slots to the types actually passed.
     * For example, kind 4 needs a ConfirmState, a Function0 and a Modifier.
     */
    public ProductDetails(Object owner, Object callback, Object context, int changed, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.changed = changed;
    }

    /**
     * Fills the same fields as the general form, but takes context before callback. The trailing
     * boolean only separates this signature from the general form, which would otherwise have the
     * identical types Object, Object, Object, int, int. Calling the wrong one of the two puts
     * values in the wrong slots without any error until invoke casts them.
     */
    public ProductDetails(Object owner, Object context, Object callback, int changed, int kind, boolean unused) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Fixes kind 23 for three Function0 values. The first parameter lands in callback, and invoke
     * passes callback, owner, context to renderShareButtons in that same order, so argument order
     * is kept end to end.
     */
    public ProductDetails(Function0 callback, Function0 owner, Function0 context, int changed) {
        this.kind = 23;
        this.callback = callback;
        this.owner = owner;
        this.context = context;
        this.changed = changed;
    }

    /**
     * Fixes kind 27. changed sits between callback and context here, and it is passed in that same
     * position to ItemHolderRow.
     */
    public ProductDetails(ItemHolder owner, Object callback, int changed, Object context, int unused) {
        this.kind = 27;
        this.owner = owner;
        this.callback = callback;
        this.changed = changed;
        this.context = context;
    }

    // Each kind forwards the captured arguments to one composable function.
    @Override
    public final Object invoke(Object value, Object changedValue) {
        // Every branch follows the same steps: cast the slots, cast value to Composer, read
        // changedValue as an Integer, compute the flags and call the target. Adding a kind means
        // adding a case here and a constructor or caller that fills the slots with the matching
        // types.
        switch (this.kind) {
            case 0: {
                // Cases 0 to 7, 10 to 14, 17 to 19, 25 and 26 pass the slots in the order owner,
                // callback, context, followed by the Composer and the flags.
                ScanSetupLabel owner = (ScanSetupLabel) this.owner;
                Function0 callback = (Function0) this.callback;
                Modifier context = (Modifier) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                // Example: with changed equal to 4, the value handed to updateChangedFlags is 4 |
                // 1 = 5. With changed already odd, say 5, it stays 5.
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                com.lannotec.lannotec.scan.ScanScreenContent.ScanSetupBar(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                CtaState owner = (CtaState) this.owner;
                Function0 callback = (Function0) this.callback;
                Modifier context = (Modifier) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                com.lannotec.lannotec.collection.addproducts.AddProductsScreenKt.ResultsDialog(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                TextClassifierResult owner = (TextClassifierResult) this.owner;
                // Here the callback slot holds an Arrangement, not a function. The general
                // constructor accepts it because its parameters are typed Object.
                Arrangement callback = (Arrangement) this.callback;
                ComposableLambda context = (ComposableLambda) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                PreferenceKeys.renderPreferenceRow(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                // Kinds 3 and 4 both take a ConfirmState. Kind 3 pairs it with two Function0
                // values for actionButtons, and kind 4 with a Function0 and a Modifier for
                // cancelButton.
                ConfirmState owner = (ConfirmState) this.owner;
                Function0 callback = (Function0) this.callback;
                Function0 context = (Function0) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                DialogComponents.actionButtons(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                ConfirmState owner = (ConfirmState) this.owner;
                Function0 callback = (Function0) this.callback;
                Modifier context = (Modifier) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                DialogComponents.cancelButton(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                TcgModalAction owner = (TcgModalAction) this.owner;
                Function0 callback = (Function0) this.callback;
                Modifier context = (Modifier) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                com.lannotec.lannotec.ui.widget.alert.ModalDialogKt.ModalButton(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                EffectKey owner = (EffectKey) this.owner;
                MutableState callback = (MutableState) this.callback;
                ComposableLambda context = (ComposableLambda) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                CoroutineEffects.LaunchedEffect(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                // Kind 7 hands two Function0 values to BottomSheetStateHandler along with the
                // ExpandState. Which one plays which role depends only on the slot each was stored
                // in.
                ExpandState owner = (ExpandState) this.owner;
                Function0 callback = (Function0) this.callback;
                Function0 context = (Function0) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                BottomSheetKt.BottomSheetStateHandler(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 8: {
                ComposableLambda owner = (ComposableLambda) this.owner;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                // Unlike most branches, the lowest bit is set on the result of updateChangedFlags
                // rather than on changed before the call. For example, changed = 4 gives
                // updateChangedFlags(4) | 1, which is odd whatever updateChangedFlags returns.
                int flags = ComposerUtils.updateChangedFlags(changed) | 0x1;
                // callback and context go through uncast, so render receives whatever Objects the
                // constructor stored.
                owner.render(this.callback, this.context, composer, flags);
                return Unit.INSTANCE;
            }
            case 9: {
                ProductDetailsMapper owner = (ProductDetailsMapper) this.owner;
                ComposableLambda context = (ComposableLambda) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                // Only owner and context are cast; callback reaches map as a plain Object.
                owner.map(this.callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 10: {
                HistoricalTableState owner = (HistoricalTableState) this.owner;
                Function1 callback = (Function1) this.callback;
                Modifier context = (Modifier) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                ProductDetailsSections3.HistoricalChart(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 11: {
                DefaultProductDetails owner = (DefaultProductDetails) this.owner;
                Function1 callback = (Function1) this.callback;
                Modifier context = (Modifier) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                ProductDetailsSections4.ListingsContent(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 12: {
                // Kinds 12 and 13 both take a String owner. Kind 12 pairs it with a Function1 for
                // ArtistRow, and kind 13 with a CollectionItemList for LabeledSection.
                String owner = (String) this.owner;
                Function1 callback = (Function1) this.callback;
                Modifier context = (Modifier) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                ProductDetailsSections4.ArtistRow(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 13: {
                String owner = (String) this.owner;
                CollectionItemList callback = (CollectionItemList) this.callback;
                Modifier context = (Modifier) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                ProductDetailsSections4.LabeledSection(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 14: {
                PokemonProductDetails owner = (PokemonProductDetails) this.owner;
                Function1 callback = (Function1) this.callback;
                Modifier context = (Modifier) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                ProductDetailsSections4.BulletDetails(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 15: {
                // Kinds 15 and 16 pass their slots in the order owner, context, callback. Most
                // other branches use the order owner, callback, context.
                ObservableState owner = (ObservableState) this.owner;
                Modifier context = (Modifier) this.context;
                ComposableContent callback = (ComposableContent) this.callback;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                StateEffects.observeState(owner, context, callback, composer, flags);
                return Unit.INSTANCE;
            }
            case 16: {
                ChildStack owner = (ChildStack) this.owner;
                Modifier context = (Modifier) this.context;
                ComposableContent callback = (ComposableContent) this.callback;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                StateEffects.observeStack(owner, context, callback, composer, flags);
                return Unit.INSTANCE;
            }
            case 17: {
                ProductItemImage owner = (ProductItemImage) this.owner;
                Function0 callback = (Function0) this.callback;
                Modifier context = (Modifier) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                com.lannotec.lannotec.collection.productimage.ProductImageKt.ProductImageDialog(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 18: {
                ItemsAction owner = (ItemsAction) this.owner;
                Function1 callback = (Function1) this.callback;
                Modifier context = (Modifier) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                com.lannotec.lannotec.collection.select.SelectCollectionsScreenKt.SearchInput(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 19: {
                // Kinds 19 and 26 both keep a Function2 in callback. Kind 19 pairs it with
                // CsvOutputSettings and kind 26 with TextOutputSettings.
                CsvOutputSettings owner = (CsvOutputSettings) this.owner;
                Function2 callback = (Function2) this.callback;
                Modifier context = (Modifier) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                com.lannotec.lannotec.settings.csvoutput.CSVOutputSettingsScreenKt.CSVOutputFieldsSection(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 20: {
                Modifier context = (Modifier) this.context;
                ComposerContext owner = (ComposerContext) this.owner;
                Function1 callback = (Function1) this.callback;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                // Kind 20 builds its flags from 0x1 alone. changed is passed unaltered as the last
                // argument to Container, after the Composer and the flags.
                int flags = ComposerUtils.updateChangedFlags(0x1);
                ContentLayouts.Container(context, owner, callback, composer, flags, changed);
                return Unit.INSTANCE;
            }
            case 21: {
                // Kind 21 has no dedicated constructor; it is built through a general one, and its
                // callback must be a ComposableLambda.
                ComposerContext owner = (ComposerContext) this.owner;
                Modifier context = (Modifier) this.context;
                ComposableLambda callback = (ComposableLambda) this.callback;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                ContentLayouts.Surface(owner, context, callback, composer, flags);
                return Unit.INSTANCE;
            }
            case 22: {
                String owner = (String) this.owner;
                Modifier context = (Modifier) this.context;
                String callback = (String) this.callback;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                // As in kind 20, the flags come from 0x1 alone. changed goes first, ahead of the
                // two Strings and the Modifier.
                int flags = ComposerUtils.updateChangedFlags(0x1);
                com.lannotec.lannotec.account.screen.landing.LandingScreenKt.PageItem(changed, owner, context, callback, composer, flags);
                return Unit.INSTANCE;
            }
            case 23: {
                Function0 callback = (Function0) this.callback;
                Function0 owner = (Function0) this.owner;
                Function0 context = (Function0) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                com.lannotec.lannotec.settings.main.SettingsMainScreen.renderShareButtons(callback, owner, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 24: {
                // Kind 24 stores a Function1 in context and a Function0 in callback. They are
                // passed as owner, context, callback to renderVerificationLevelSection.
                ScanSettings owner = (ScanSettings) this.owner;
                Function1 context = (Function1) this.context;
                Function0 callback = (Function0) this.callback;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                com.lannotec.lannotec.settings.main.SettingsMainScreen.renderVerificationLevelSection(owner, context, callback, composer, flags);
                return Unit.INSTANCE;
            }
            case 25: {
                ShareContent owner = (ShareContent) this.owner;
                Function1 callback = (Function1) this.callback;
                Modifier context = (Modifier) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                com.lannotec.lannotec.settings.share.ShareSettingsScreenKt.ShareSettingsForm(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 26: {
                TextOutputSettings owner = (TextOutputSettings) this.owner;
                Function2 callback = (Function2) this.callback;
                Modifier context = (Modifier) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                com.lannotec.lannotec.settings.textoutput.TextOutputSettingsScreenKt.TextOutputFieldsForm(owner, callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            case 27: {
                ItemHolder owner = (ItemHolder) this.owner;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                // As in kinds 20 and 22, the flags start from 0x1 alone and changed travels as its
                // own argument.
                int flags = ComposerUtils.updateChangedFlags(0x1);
                ItemHolderKt.ItemHolderRow(owner, this.callback, changed, this.context, composer, flags);
                return Unit.INSTANCE;
            }
            case 28: {
                // Kind 28 mirrors kind 8, but with an ItemHolderRenderer owner. Unlike kind 8, it
                // sets the low bit before calling updateChangedFlags, as most branches do.
                ItemHolderRenderer owner = (ItemHolderRenderer) this.owner;
                ComposableLambda context = (ComposableLambda) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                owner.render(this.callback, context, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                // Any kind outside 0 to 28 lands here. A wrong or new kind without its own case
                // therefore fails only when owner is not an ArgsBinder or callback is not an
                // Object array.
                ArgsBinder owner = (ArgsBinder) this.owner;
                Object[] callback = (Object[]) this.callback;
                Function1 context = (Function1) this.context;
                Composer composer = (Composer) value;
                int i = ((Integer) changedValue).intValue();
                int flags = ComposerUtils.updateChangedFlags(changed | 0x1);
                // The Object array is passed whole to bind, together with the Function1 held in
                // context.
                owner.bind(callback, context, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
