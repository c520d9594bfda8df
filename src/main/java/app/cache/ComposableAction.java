/*
 * Captures the arguments of one of five composables and replays them when invoked with a composer
 * and a changed-flags value. The constructor used fixes variant: 0 for
 * AddProductsScreenKt.ProductRow, 1 for SearchComposablesKt.SearchChip, 2 for
 * SearchComposablesKt.SearchButton, 3 for FabActionMenu.Menu, and 4 (the default branch) for
 * IconButtons.IconButton. The generic slots subject, secondary, option and extra hold different
 * types in each variant, so each invoke branch casts them back to what its constructor stored.
 * Every branch passes both captured flag values and returns Unit.
 */
package app.cache;

import actions.ActionHandler;
import app.di2.ButtonColors;
import app.di2.IconButtons;
import app.di2.TextStyle;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.ui.compose.ActionItems;
import app.ui.compose.ButtonSize;
import app.ui.compose.FabActionMenu;
import app.ui.compose.SearchComposablesKt;
import collections.persistent.CollectionItemList;
import com.lannotec.lannotec.collection.addproducts.AddProductsScreenKt;
import graphics.ImageAsset;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import model.BaseModel;
import selection.SelectionState;
import typography.TypographyStyle;
import ui.Modifier;

public final class ComposableAction implements Function2 {
    /**
     * Takes values 0 to 4 and is set only by the constructors. invoke sends anything outside 0 to
     * 3 to the icon-button branch.
     */
    public final int variant;
    /**
     * Reused across variants: a BaseModel in variant 0, a title String in 1, a ButtonSize in 2, a
     * CollectionItemList in 3 and an ImageAsset in 4.
     */
    public final Object subject;
    public final boolean enabled;
    public final Function0 onClick;
    public final Object secondary;
    public final Modifier modifier;
    public final Object extra;
    public final Object option;
    /**
     * Flags captured at construction. invoke sets their low bit before updating them, so the
     * caller's second argument plays no part in the flags.
     */
    public final int changedFlags;
    /**
     * Passed through unchanged as the last argument in every branch.
     */
    public final int defaultFlags;

    /**
     * Variant 0: secondaryHandler goes into secondary, selectionState into extra and optionHandler
     * into option.
     */
    public ComposableAction(BaseModel baseModel, boolean enabled, Function0 onClick, Function1 secondaryHandler, Modifier modifier, SelectionState selectionState, Function1 optionHandler, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.subject = baseModel;
        this.enabled = enabled;
        this.onClick = onClick;
        this.secondary = secondaryHandler;
        this.modifier = modifier;
        this.extra = selectionState;
        this.option = optionHandler;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 4: content goes into secondary, buttonColors into option and padding into extra.
     */
    public ComposableAction(ImageAsset imageAsset, Function0 onClick, Modifier modifier, Function2 content, boolean enabled, ButtonColors buttonColors, androidx.compose.foundation.layout.o0_2 padding, int changedFlags, int defaultFlags) {
        this.variant = 4;
        this.subject = imageAsset;
        this.onClick = onClick;
        this.modifier = modifier;
        this.secondary = content;
        this.enabled = enabled;
        this.option = buttonColors;
        this.extra = padding;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 3: actionItems goes into secondary, firstHandler into option and secondHandler into
     * extra.
     */
    public ComposableAction(CollectionItemList collectionItemList, boolean enabled, ActionItems actionItems, Function0 onClick, ActionHandler firstHandler, ActionHandler secondHandler, Modifier modifier, int changedFlags, int defaultFlags) {
        this.variant = 3;
        this.subject = collectionItemList;
        this.enabled = enabled;
        this.secondary = actionItems;
        this.onClick = onClick;
        this.option = firstHandler;
        this.extra = secondHandler;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 1: subtitle goes into secondary, typographyStyle into option and padding into extra.
     * Assignments follow each value's role, not its position in the parameter list.
     */
    public ComposableAction(String title, Function0 onClick, Modifier modifier, boolean enabled, String subtitle, TypographyStyle typographyStyle, androidx.compose.foundation.layout.o0_2 padding, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.subject = title;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.secondary = subtitle;
        this.option = typographyStyle;
        this.extra = padding;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 2: buttonSize becomes subject, textStyle secondary, label option and content extra.
     */
    public ComposableAction(Function0 onClick, Modifier modifier, boolean enabled, ButtonSize buttonSize, TextStyle textStyle, String label, Function2 content, int changedFlags, int defaultFlags) {
        this.variant = 2;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.subject = buttonSize;
        this.secondary = textStyle;
        this.option = label;
        this.extra = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each case's casts must match the slot layout its constructor wrote. Moving a value to
        // another slot in one constructor needs the same change in its case here.
        switch (this.variant) {
            case 0: {
                BaseModel baseModel = (BaseModel) this.subject;
                Function1 secondaryHandler = (Function1) this.secondary;
                SelectionState selectionState = (SelectionState) this.extra;
                Function1 optionHandler = (Function1) this.option;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // the low bit forces the restarted group to recompose
                int flags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                AddProductsScreenKt.ProductRow(baseModel, this.enabled, this.onClick, secondaryHandler, this.modifier, selectionState, optionHandler, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                String title = (String) this.subject;
                String subtitle = (String) this.secondary;
                TypographyStyle typographyStyle = (TypographyStyle) this.option;
                androidx.compose.foundation.layout.o0_2 padding = (androidx.compose.foundation.layout.o0_2) this.extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Flags are derived as in case 0. For example, with changedFlags of 0, the value
                // handed to updateChangedFlags is 1.
                int flags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                SearchComposablesKt.SearchChip(title, this.onClick, this.modifier, this.enabled, subtitle, typographyStyle, padding, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                ButtonSize buttonSize = (ButtonSize) this.subject;
                TextStyle textStyle = (TextStyle) this.secondary;
                String label = (String) this.option;
                Function2 content = (Function2) this.extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                SearchComposablesKt.SearchButton(this.onClick, this.modifier, this.enabled, buttonSize, textStyle, label, content, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                CollectionItemList collectionItemList = (CollectionItemList) this.subject;
                ActionItems actionItems = (ActionItems) this.secondary;
                ActionHandler firstHandler = (ActionHandler) this.option;
                ActionHandler secondHandler = (ActionHandler) this.extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                FabActionMenu.Menu(collectionItemList, this.enabled, actionItems, this.onClick, firstHandler, secondHandler, this.modifier, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            // Reached only for variant 4, the icon-button constructor.
            default: {
                ImageAsset imageAsset = (ImageAsset) this.subject;
                Function2 content = (Function2) this.secondary;
                ButtonColors buttonColors = (ButtonColors) this.option;
                androidx.compose.foundation.layout.o0_2 padding = (androidx.compose.foundation.layout.o0_2) this.extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
                IconButtons.IconButton(imageAsset, this.onClick, this.modifier, content, this.enabled, buttonColors, padding, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
