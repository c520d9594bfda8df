/*
 * Two-argument callback that takes a Composer and dispatches on kind to thirteen branches, each
 * casting the five generic arg slots and theme back to the types its composable takes and calling
 * it with a changed value built from flags. Most constructors fix kind and place their parameters
 * into slots, and invoke reads the same slots for that kind, so a constructor and its case must
 * agree on which slot holds which value. The eight-parameter constructor taking kind explicitly is
 * the only way to build kinds 0, 1, 2, 8 and 9.
 */
package app.scan.list;

import androidx.compose.foundation.layout.L_2;
import androidx.compose.foundation.layout.e_2;
import androidx.compose.foundation.layout.g;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.scan.ScreenContentLambda;

import app.links.LegalModel;

import appinfo.AppVersion;
import appinfo.DeviceInfo;

import com.lannotec.lannotec.collection.productimage.ProductImageKt;
import com.lannotec.lannotec.collection.productimage.ProductImageTestTag;
import com.lannotec.lannotec.collection.select.SelectCollectionsScreenKt;
import com.lannotec.lannotec.core.TestTag;
import com.lannotec.lannotec.settings.help.HelpCenterScreenKt;
import com.lannotec.lannotec.settings.legal.LegalScreenKt;

import app.util.Buttons;

import app.collections4.SortItem;

import app.collection.ui2.CollectionPickerListKt;

import app.collection5.GameCategoryUi;

import app.collection.select.ActionItem;
import app.collection.select.CtaState;
import app.collection.select.SelectItem;

import game.category.CategorySearchState;
import game.category.GameCategory;

import app.importflow.ImportErrorsKt;

import app.collection.importer.ImportFile;
import app.collection.importer.ImportScreenKt;
import app.collection.importer.ImportSource;

import app.collection.ui.ProductDetailsSections2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// kind picks which composable is re-invoked with the captured arguments
public final class ComposeScreenLambda implements Function2 {
    /**
     * Generic slots whose meaning depends on kind; for example kind 10 keeps the SortItem in arg1
     * and the collections list in arg2, the reverse of its parameter order.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    /**
     * Holds the Modifier for every kind except 3, where it is the fifth value forwarded to the
     * captured content.
     */
    public final Object theme;
    /**
     * Normally the changed value before the OR with 1; for kind 12 it holds the defaults argument
     * instead.
     */
    public final int flags;
    /**
     * Fixed by each typed constructor; any kind outside 0 to 11 falls to the TitledIconButton
     * branch.
     */
    public final int kind;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                J1.g priceState = (J1.g) this.arg1;
                ed.b_2 prices = (ed.b_2) this.arg2;
                ScreenContentLambda screenActions = (ScreenContentLambda) this.arg3;
                Function1 onIntent = (Function1) this.arg4;
                Function1 onEffect = (Function1) this.arg5;
                Modifier modifier = (Modifier) this.theme;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // E receives flags | 1, so flags = 6 is passed as E(7); the same pattern holds in
                // every branch except 3 and the default.
                int E = L0.j_2.E(this.flags | 1);
                // arg3 must hold a ScreenContentLambda, matching the third slot of the
                // explicit-kind constructor.
                ScanPriceComposables.PriceSelector(priceState, prices, screenActions, onIntent, onEffect, modifier, composer, E);
                return Unit.INSTANCE;
            case 1:
                ImportFile importFile = (ImportFile) this.arg1;
                Function0 onClick = (Function0) this.arg2;
                ImportSource importSource = (ImportSource) this.arg3;
                e1.w color = (e1.w) this.arg4;
                e1.w color2 = (e1.w) this.arg5;
                Modifier modifier1 = (Modifier) this.theme;
                Composer composer1 = (Composer) p1;
                ((Integer) p2).getClass();
                int E2 = L0.j_2.E(this.flags | 1);
                // Both arg4 and arg5 are cast to e1.w, so the order the caller gave them at
                // construction is the order ImportFileItem receives them.
                ImportScreenKt.ImportFileItem(importFile, onClick, importSource, color, color2, modifier1, composer1, E2);
                return Unit.INSTANCE;
            case 2:
                A0.j_2 state = (A0.j_2) this.arg1;
                String text = (String) this.arg2;
                String text2 = (String) this.arg3;
                Function1 onChange = (Function1) this.arg4;
                e1.w color3 = (e1.w) this.arg5;
                Modifier modifier2 = (Modifier) this.theme;
                Composer composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                int E3 = L0.j_2.E(this.flags | 1);
                ImportErrorsKt.ImportErrorsField(state, text, text2, onChange, color3, modifier2, composer2, E3);
                return Unit.INSTANCE;
            case 3:
                // re-invokes a composable lambda with its five captured arguments
                T0.e_2 content = (T0.e_2) this.arg1;
                Boolean showSetBadge = (Boolean) this.arg3;
                Composer composer3 = (Composer) p1;
                ((Integer) p2).getClass();
                int changed3 = L0.j_2.E(this.flags) | 1;
                // arg2, arg4, arg5 and theme are forwarded as plain Objects with no cast, so
                // nothing here checks their types.
                content.h(this.arg2, showSetBadge, this.arg4, this.arg5, this.theme, composer3, changed3);
                return Unit.INSTANCE;
            case 4:
                ed.b_2 items = (ed.b_2) this.arg2;
                Function1 onItemClick = (Function1) this.arg4;
                // The constructor placed itemContent in arg1 and items in arg2, so the list is
                // read from arg2 even though it is passed first.
                Function2 itemContent = (Function2) this.arg1;
                Sc.c_2 placeholder = (Sc.c_2) this.arg3;
                Function1 error = (Function1) this.arg5;
                Modifier modifier4 = (Modifier) this.theme;
                Composer composer4 = (Composer) p1;
                ((Integer) p2).getClass();
                int E5 = L0.j_2.E(this.flags | 1);
                ProductDetailsSections2.ProductVariantItems(items, onItemClick, itemContent, placeholder, error, modifier4, composer4, E5);
                return Unit.INSTANCE;
            case 5:
                String caption = (String) this.arg1;
                String condition = (String) this.arg2;
                ProductImageTestTag imageTag = (ProductImageTestTag) this.arg3;
                ProductImageTestTag captionTag = (ProductImageTestTag) this.arg4;
                Modifier modifier5 = (Modifier) this.theme;
                // For kind 5 the two Modifiers are split: theme carries the primary one and arg5
                // carries imageModifier, and they are passed in that order.
                Modifier imageModifier = (Modifier) this.arg5;
                Composer composer5 = (Composer) p1;
                ((Integer) p2).getClass();
                int E6 = L0.j_2.E(this.flags | 1);
                ProductImageKt.ProductImageCaption(caption, condition, imageTag, captionTag, modifier5, imageModifier, composer5, E6);
                return Unit.INSTANCE;
            case 6:
                ActionItem actionItem = (ActionItem) this.arg1;
                SelectItem selectItem = (SelectItem) this.arg2;
                // Kind 6 stores onSelect in arg4 and ctaState in arg3, so those two slots are
                // swapped relative to the call's parameter order.
                Function1 onSelect = (Function1) this.arg4;
                CtaState ctaState = (CtaState) this.arg3;
                Function0 onCtaClick = (Function0) this.arg5;
                Modifier modifier6 = (Modifier) this.theme;
                Composer composer6 = (Composer) p1;
                ((Integer) p2).getClass();
                int E7 = L0.j_2.E(this.flags | 1);
                SelectCollectionsScreenKt.StateContent(actionItem, selectItem, onSelect, ctaState, onCtaClick, modifier6, composer6, E7);
                return Unit.INSTANCE;
            case 7:
                // Kind 7 is the only branch whose Modifier is the first argument of the call; the
                // layout content lambda sits in arg5.
                Modifier modifier7 = (Modifier) this.theme;
                e_2 horizontalArrangement = (e_2) this.arg1;
                g verticalArrangement = (g) this.arg2;
                Z0.i alignment = (Z0.i) this.arg3;
                L_2 overflow = (L_2) this.arg4;
                T0.e_2 layoutContent = (T0.e_2) this.arg5;
                Composer composer7 = (Composer) p1;
                ((Integer) p2).getClass();
                int E8 = L0.j_2.E(this.flags | 1);
                androidx.compose.foundation.layout.c_2.c(modifier7, horizontalArrangement, verticalArrangement, alignment, overflow, layoutContent, composer7, E8);
                return Unit.INSTANCE;
            case 8:
                AppVersion appVersion = (AppVersion) this.arg1;
                DeviceInfo deviceInfo = (DeviceInfo) this.arg2;
                Function0 onSupport = (Function0) this.arg3;
                Function0 onFeedback = (Function0) this.arg4;
                Function0 openAppStore = (Function0) this.arg5;
                Modifier modifier8 = (Modifier) this.theme;
                Composer composer8 = (Composer) p1;
                ((Integer) p2).getClass();
                int E9 = L0.j_2.E(this.flags | 1);
                // Kind 8 forwards its three Function0 callbacks from arg3 to arg5 in slot order.
                HelpCenterScreenKt.HelpCenterContent(appVersion, deviceInfo, onSupport, onFeedback, openAppStore, modifier8, composer8, E9);
                return Unit.INSTANCE;
            case 9:
                LegalModel model = (LegalModel) this.arg1;
                Function0 onOpenTerms = (Function0) this.arg2;
                Function0 onOpenPrivacy = (Function0) this.arg3;
                Function0 onOpenCookiePolicy = (Function0) this.arg4;
                Function0 onOpenCcpa = (Function0) this.arg5;
                Modifier modifier9 = (Modifier) this.theme;
                Composer composer9 = (Composer) p1;
                ((Integer) p2).getClass();
                int E10 = L0.j_2.E(this.flags | 1);
                // Kind 9 casts arg2 to arg5 to Function0 and passes them in slot order after the
                // LegalModel.
                LegalScreenKt.LegalButtons(model, onOpenTerms, onOpenPrivacy, onOpenCookiePolicy, onOpenCcpa, modifier9, composer9, E10);
                return Unit.INSTANCE;
            case 10:
                ed.b_2 collections = (ed.b_2) this.arg2;
                SortItem sortItem = (SortItem) this.arg1;
                Function1 onCollectionsClick = (Function1) this.arg4;
                Function1 onItemClick2 = (Function1) this.arg5;
                // onSortClick is stored in arg3 but passed last, after the callbacks held in arg4
                // and arg5.
                Function1 onSortClick = (Function1) this.arg3;
                Modifier modifier10 = (Modifier) this.theme;
                Composer composer10 = (Composer) p1;
                ((Integer) p2).getClass();
                int E11 = L0.j_2.E(this.flags | 1);
                CollectionPickerListKt.CollectionItemList(collections, sortItem, onCollectionsClick, onItemClick2, onSortClick, modifier10, composer10, E11);
                return Unit.INSTANCE;
            case 11:
                GameCategory category = (GameCategory) this.arg1;
                CategorySearchState categorySearchState = (CategorySearchState) this.arg2;
                Function1 onCategoryClick = (Function1) this.arg4;
                Function1 onSearch = (Function1) this.arg5;
                // Same slot arrangement as kind 10: the Function0 in arg3 is passed last, after
                // the two Function1 callbacks from arg4 and arg5.
                Function0 onToggleSelectAll = (Function0) this.arg3;
                Modifier modifier11 = (Modifier) this.theme;
                Composer composer11 = (Composer) p1;
                ((Integer) p2).getClass();
                int E12 = L0.j_2.E(this.flags | 1);
                GameCategoryUi.GameCategorySearch(category, categorySearchState, onCategoryClick, onSearch, onToggleSelectAll, modifier11, composer11, E12);
                return Unit.INSTANCE;
            default:
                String title = (String) this.arg1;
                TestTag testTag = (TestTag) this.arg2;
                String label = (String) this.arg3;
                Function0 onButtonClick = (Function0) this.arg4;
                Modifier modifier12 = (Modifier) this.theme;
                Integer icon = (Integer) this.arg5;
                Composer composer12 = (Composer) p1;
                ((Integer) p2).getClass();
                // The changed argument is a fixed E(49) rather than derived from flags, and flags,
                // holding the constructor's defaults, is passed as the trailing argument.
                Buttons.TitledIconButton(title, testTag, label, onButtonClick, modifier12, icon, composer12, L0.j_2.E(49), this.flags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds kind 3; showSetBadge goes to arg3 and is cast back to Boolean, while the other four
     * values stay untyped.
     */
    public ComposeScreenLambda(T0.e_2 content, Object first, Boolean showSetBadge, Object second, Object third, Object fourth, int changed) {
        this.kind = 3;
        this.arg1 = content;
        this.arg2 = first;
        this.arg3 = showSetBadge;
        this.arg4 = second;
        this.arg5 = third;
        this.theme = fourth;
        this.flags = changed;
    }

    /**
     * Builds kind 11 with the Function0 toggle in arg3, ahead of the two Function1 callbacks in
     * arg4 and arg5.
     */
    public ComposeScreenLambda(GameCategory category, CategorySearchState searchState, Function1 onCategoryClick, Function1 onSearch, Function0 onToggleSelectAll, Modifier modifier, int changed) {
        this.kind = 11;
        this.arg1 = category;
        this.arg2 = searchState;
        this.arg4 = onCategoryClick;
        this.arg5 = onSearch;
        this.arg3 = onToggleSelectAll;
        this.theme = modifier;
        this.flags = changed;
    }

    /**
     * Builds kind 7; the Modifier goes into theme and the four layout parameters fill arg1 to arg4
     * in order.
     */
    public ComposeScreenLambda(Modifier modifier, e_2 horizontalArrangement, g verticalArrangement, Z0.i alignment, L_2 overflow, T0.e_2 content, int changed) {
        this.kind = 7;
        this.theme = modifier;
        this.arg1 = horizontalArrangement;
        this.arg2 = verticalArrangement;
        this.arg3 = alignment;
        this.arg4 = overflow;
        this.arg5 = content;
        this.flags = changed;
    }

    /**
     * Builds kind 6, placing ctaState in arg3 and onSelect in arg4.
     */
    public ComposeScreenLambda(ActionItem actionItem, SelectItem selectItem, Function1 onSelect, CtaState ctaState, Function0 onCtaClick, Modifier modifier, int changed) {
        this.kind = 6;
        this.arg1 = actionItem;
        this.arg2 = selectItem;
        this.arg4 = onSelect;
        this.arg3 = ctaState;
        this.arg5 = onCtaClick;
        this.theme = modifier;
        this.flags = changed;
    }

    /**
     * Builds kind 4; itemContent takes arg1 and items arg2, reversing their parameter order.
     */
    public ComposeScreenLambda(ed.b_2 items, Function1 onItemClick, Function2 itemContent, Sc.c_2 placeholder, Function1 onError, Modifier modifier, int changed) {
        this.kind = 4;
        this.arg2 = items;
        this.arg4 = onItemClick;
        this.arg1 = itemContent;
        this.arg3 = placeholder;
        this.arg5 = onError;
        this.theme = modifier;
        this.flags = changed;
    }

    /**
     * Builds kind 10 with sortItem in arg1 and onSortClick in arg3.
     */
    public ComposeScreenLambda(ed.b_2 collections, SortItem sortItem, Function1 onCollectionsClick, Function1 onItemClick, Function1 onSortClick, Modifier modifier, int changed) {
        this.kind = 10;
        this.arg2 = collections;
        this.arg1 = sortItem;
        this.arg4 = onCollectionsClick;
        this.arg5 = onItemClick;
        this.arg3 = onSortClick;
        this.theme = modifier;
        this.flags = changed;
    }

    /**
     * The only constructor that takes kind from its caller; values land in arg1 to arg5 in
     * parameter order and invoke casts them for that kind, so a mismatched kind can surface as a
     * ClassCastException when invoked.
     */
    public ComposeScreenLambda(Object screenState, Object screenActions, Object topBarState, Object onClearFilters, Object onPricingClick, Modifier modifier3, int changed, int i2) {
        this.kind = i2;
        this.arg1 = screenState;
        this.arg2 = screenActions;
        this.arg3 = topBarState;
        this.arg4 = onClearFilters;
        this.arg5 = onPricingClick;
        this.theme = modifier3;
        this.flags = changed;
    }

    /**
     * Builds kind 12, which only the default branch handles; the icon goes to arg5 and the
     * Modifier to theme.
     */
    public ComposeScreenLambda(String title, TestTag testTag, String label, Function0 onButtonClick, Modifier modifier, Integer icon, int changed, int defaults) {
        this.kind = 12;
        this.arg1 = title;
        this.arg2 = testTag;
        this.arg3 = label;
        this.arg4 = onButtonClick;
        this.theme = modifier;
        this.arg5 = icon;
        this.flags = defaults;
    }

    /**
     * Builds kind 5; the primary modifier goes to theme and imageModifier to arg5.
     */
    public ComposeScreenLambda(String caption, String condition, ProductImageTestTag imageTag, ProductImageTestTag captionTag, Modifier modifier, Modifier imageModifier, int changed) {
        this.kind = 5;
        this.arg1 = caption;
        this.arg2 = condition;
        this.arg3 = imageTag;
        this.arg4 = captionTag;
        this.theme = modifier;
        this.arg5 = imageModifier;
        this.flags = changed;
    }
}
