/*
 * Captures the arguments of one composable call so that the call can be replayed later through
 * invoke(composer, changed), with kind choosing which of seventeen branches runs. Each constructor
 * writes its arguments into the shared untyped slots first, second, third, fourth and callback,
 * plus the int flags. The matching branch of invoke casts those slots back in the order its
 * composable expects, so a slot layout and its branch must always be changed together. Every
 * branch except kind 1 ignores the incoming int and calls its target with the captured flags, bit
 * 0 set, passed through ComposerUtils.updateChangedFlags. Kind 1 builds a floating action button
 * inline instead: it uses the incoming int to decide between composing and skipping, and caches
 * its helper objects in the composer's remembered values.
 */
package app.ui.compose;

import action.ActionHandler;
import action.ActionModifiers;
import animation.Transition;
import animation.TransitionAnimation;
import animation.TransitionFactory;
import animation.TransitionSpec;
import app.cards.TotalErrorDetails;
import game.category.GameCategory;
import app.flow2.ClickModifiersKt;
import collection.CollectionItemList;
import dialog.DialogUiState;
import app.dispatch2.DispatchingFunction2;
import app.search.filter.SearchFilterComposables;
import app.importflow.ImportScreensKt;
import app.collection5.CollectionItemComposablesKt;
import app.collection5.CollectionListViewItem;
import app.collection5.SortOptionsMenu;
import collections.persistent.ComposableLambda;
import lambda.ComposableLambdas;
import material.CollectionUiState;
import material.ScreenActions;
import material.ScreenConfig;
import material.ScreenHeader;
import material.ScreenScaffold;
import modifier.Modifier;
import modifier.ModifierCompanion;
import navigation.NavigationCallback;
import padding.ContentPadding;
import ui.paging.ItemSortOrder;
import app.product.SearchedProducts;
import app.util.StringResources;
import results.SearchResultsState;
import app.runtime.ComposeEmptyMarker;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.ComposerImpl;
import runtime.ComposerUtils;
import scan.ActionDispatcher;
import app.scan.SemanticsApplier;
import app.scan.SwitchAction;
import scan2.ScanSettingsState;
import app.core.SellerHubSections;
import settings.SettingsState;
import textfield.ScreenState;
import androidx.compose.foundation.layout.c_2;
import androidx.compose.foundation.layout.o0_2;
import androidx.compose.foundation.layout.w;
import androidx.compose.ui.semantics.p_2;
import com.lannotec.lannotec.core.TestTag;
import com.lannotec.lannotec.core.TestTagKt;
import com.lannotec.lannotec.account.screen.AccountScreenKt;
import com.lannotec.lannotec.account.screen.landing.LandingScreenKt;
import com.lannotec.lannotec.collection.importflow.ImportErrorComposablesKt;
import com.lannotec.lannotec.collection.importflow.ImportErrorState;
import com.lannotec.lannotec.collection.selectset.SelectSetBottomSheetKt;
import com.lannotec.lannotec.settings.scan.ScannerVerificationLevelScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Every field is final and is set once in a constructor, so one instance replays the same call
 * with the same values each time it is invoked.
 */
public final class ComposeLambda implements Function2 {
    /**
     * The type of this slot depends on kind. It is a CollectionUiState in kind 2, a
     * CollectionItemList in kind 3, a ContentPadding in kind 5, a TransitionAnimation in kind 6, a
     * SearchResultsState in kind 8 and a Function1 in kind 14. In every other branch it is a
     * Function0.
     */
    public final Object callback;
    /**
     * This is the changed-flags word of the captured call. Most branches hand it back as
     * updateChangedFlags(flags | 1). Kind 1 reads it as a switch instead: zero wires the two
     * action handlers into the button's modifier, and any other value leaves the modifier bare.
     */
    public final int flags;
    /**
     * The slots first through fourth have no fixed type; their meaning is set only by the branch
     * of invoke for the current kind. A slot filled with the wrong type therefore fails with a
     * ClassCastException when invoke runs, not when the object is constructed.
     */
    public final Object first;
    public final Object fourth;
    // Selects which composable invoke() renders.
    public final int kind;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind 1. The flags value i later decides whether the two action handlers are attached,
     * paddingValues feeds the modifier chain, and function0 becomes the click callback.
     */
    public ComposeLambda(FabAction fabAction, int i, ActionHandler actionHandler, ActionHandler actionHandler2, o0_2 paddingValues, Function0 function0) {
        this.kind = 1;
        this.first = fabAction;
        this.flags = i;
        this.second = actionHandler;
        this.third = actionHandler2;
        this.fourth = paddingValues;
        this.callback = function0;
    }

    /**
     * Receives the Composer as obj and an int changed word as obj2, and returns Unit once the
     * selected composable has run. Any kind outside 0 to 15, including the 16 set by the scope
     * constructor, falls through to the default branch.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DialogUiState dialogUiState;
        int i;
        Function0 function0;
        Function0 function02;
        Function0 function03;
        FabAction fabAction;
        ActionHandler actionHandler;
        ActionHandler actionHandler2;
        o0_2 paddingValues;
        boolean changed;
        boolean changed2;
        int i2;
        switch (this.kind) {
            case 0:
                // Every replay branch follows this pattern: cast the slots back, read and discard
                // the incoming int, and forward the captured flags with bit 0 set before
                // updateChangedFlags. Bit 0 marks the call as forced.
                dialogUiState = (DialogUiState) this.first;
                function0 = (Function0) this.callback;
                function02 = (Function0) this.second;
                function03 = (Function0) this.third;
                Modifier modifier = (Modifier) this.fourth;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                i = this.flags;
                DialogComponents.dialogHost(dialogUiState, function0, function02, function03, modifier, composer2, ComposerUtils.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 1:
                fabAction = (FabAction) this.first;
                actionHandler = (ActionHandler) this.second;
                actionHandler2 = (ActionHandler) this.third;
                paddingValues = (o0_2) this.fourth;
                Function0 function04 = (Function0) this.callback;
                Composer composer3 = (Composer) obj;
                // This branch is the only one here that uses the incoming changed word. Bit 0 and
                // the test of whether the low two bits equal 2 are both handed to shouldExecute.
                int intValue = ((Number) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer3;
                // Example: a changed word of 2 passes (0, false), and 2 is the only low-bit
                // pattern that makes the second argument false. A word of 3 passes (1, true). When
                // shouldExecute returns false, the whole body is replaced by skipToGroupEnd.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The content description is optional. A null number leaves str null, and that
                    // null reaches the SemanticsApplier below.
                    Number number = fabAction.contentDescription;
                    String str = null;
                    if (number == null) {
                        // Both branches open and close a group, each with its own key, so the
                        // composer can tell on the next pass which branch ran and the groups stay
                        // balanced.
                        composerImpl.startReplaceableGroup(1687340261);
                        composerImpl.endReplaceableGroup(false);
                    } else {
                        composerImpl.startReplaceableGroup(1687340262);
                        str = StringResources.getString(composerImpl, number.intValue());
                        composerImpl.endReplaceableGroup(false);
                    }
                    // Starts from the empty modifier. Only the flags == 0 path adds behaviour to
                    // it before the shared chain further down.
                    Modifier companion = ModifierCompanion.INSTANCE;
                    i2 = this.flags;
                    // This sentinel is what rememberedValue returns when nothing is stored yet in
                    // the current slot. Each cache below compares against it to detect its first
                    // composition.
                    ComposeEmptyMarker composeEmptyMarker = ComposerEmpty.INSTANCE;
                    if (i2 == 0) {
                        composerImpl.startReplaceableGroup(1687427713);
                        // Combines the modifier with the first handler, then adds a Function0
                        // built around the second handler. That function is remembered and rebuilt
                        // only when changed(actionHandler2) reports a new handler, so the same
                        // instance survives recompositions.
                        Modifier modifierCombine = ActionModifiers.combine(companion, actionHandler);
                        boolean changed4 = composerImpl.changed(actionHandler2);
                        Object rememberedValue = composerImpl.rememberedValue();
                        if (changed4 || rememberedValue == composeEmptyMarker) {
                            rememberedValue = new ActionDispatcher(actionHandler2, 2);
                            composerImpl.updateRememberedValue(rememberedValue);
                        }
                        companion = ClickModifiersKt.semanticsWithActions(modifierCombine, null, (Function0) rememberedValue, 1);
                        composerImpl.endReplaceableGroup(false);
                    } else {
                        // Non-zero flags skip the handler wiring, but a group is still opened and
                        // closed so both outcomes occupy a group.
                        composerImpl.startReplaceableGroup(1687649704);
                        composerImpl.endReplaceableGroup(false);
                    }
                    // The title is always resolved, unlike the optional content description above.
                    String string = StringResources.getString(composerImpl, fabAction.title);
                    ButtonSize buttonSize = ButtonSize.MEDIUM;
                    // The modifier chain is built in a fixed order: c_2.x with the padding values
                    // first, then clipping to the default shape, then the action's test tag, and
                    // semantics last.
                    Modifier paddedModifier = c_2.x(companion, paddingValues);
                    Modifier modifierClipToDefaultShape = ClickModifiersKt.clipToDefaultShape(paddedModifier);
                    Modifier modifierTestTag = TestTagKt.testTag(modifierClipToDefaultShape, fabAction.testTag);
                    // The SemanticsApplier is cached against the resolved label. changed(str)
                    // compares by equality, so a label that is re-resolved to an equal string
                    // reuses the cached applier.
                    boolean labelChanged = composerImpl.changed(str);
                    Object rememberedValue2 = composerImpl.rememberedValue();
                    if (labelChanged || rememberedValue2 == composeEmptyMarker) {
                        rememberedValue2 = new SemanticsApplier(str, 8);
                        composerImpl.updateRememberedValue(rememberedValue2);
                    }
                    Modifier semanticsModifier = p_2.b(modifierTestTag, false, (Function1) rememberedValue2);
                    // The click action depends on two inputs. changed(function04) compares the
                    // callback by equality, while changedInstance(fabAction) compares the action
                    // by identity, so either a new callback or a different action object rebuilds
                    // the SwitchAction.
                    changed = composerImpl.changed(function04);
                    changed2 = composerImpl.changedInstance(fabAction);
                    Object rememberedValue3 = composerImpl.rememberedValue();
                    // Both change checks are stored in locals before this test, so a
                    // short-circuiting || cannot skip the second one. Every changed and
                    // rememberedValue call advances the composer's slot position, so these calls
                    // must run in the same order on every pass.
                    if (changed || changed2 || rememberedValue3 == composeEmptyMarker) {
                        rememberedValue3 = new SwitchAction(23, function04, fabAction);
                        composerImpl.updateRememberedValue(rememberedValue3);
                    }
                    // Renders the button with the cached click action and the finished modifier.
                    // The icon content is a remembered composable lambda wrapping the action, and
                    // the remaining numeric arguments are passed as given.
                    SearchComposablesKt.OptionalIconButton((Function0) rememberedValue3, semanticsModifier, false, buttonSize, null, string, 0, null, ComposableLambdas.rememberUpdated(611899730, new DispatchingFunction2(4, fabAction), composerImpl), null, composerImpl, 805330944, 0, 1452);
                } else {
                    // Skipping keeps the previous composition's button and reads none of the
                    // captured fields.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                ScreenHeader screenHeader = (ScreenHeader) this.first;
                CollectionUiState collectionUiState = (CollectionUiState) this.callback;
                ScreenActions screenActions = (ScreenActions) this.second;
                ScreenConfig screenConfig = (ScreenConfig) this.third;
                ComposableLambda composableLambda = (ComposableLambda) this.fourth;
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                i = this.flags;
                ScreenScaffold.render(screenHeader, collectionUiState, screenActions, screenConfig, composableLambda, composer4, ComposerUtils.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 3:
                GameCategory gameCategory = (GameCategory) this.first;
                CollectionItemList collectionItemList = (CollectionItemList) this.callback;
                Function1 function1 = (Function1) this.second;
                Function1 function12 = (Function1) this.third;
                Modifier modifier2 = (Modifier) this.fourth;
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                i = this.flags;
                SearchFilterComposables.renderSelectedFilter(gameCategory, collectionItemList, function1, function12, modifier2, composer5, ComposerUtils.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 4:
                ScreenState screenState = (ScreenState) this.first;
                // In this branch third holds the String. That matches the constructor taking two
                // Function0 values, which stores its second parameter in third.
                String str2 = (String) this.third;
                Function0 function05 = (Function0) this.callback;
                Function0 function06 = (Function0) this.second;
                Modifier modifier3 = (Modifier) this.fourth;
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                i = this.flags;
                ImportScreensKt.ImportSubmitButton(screenState, str2, function05, function06, modifier3, composer6, ComposerUtils.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 5:
                ComposableLambda composableLambda2 = (ComposableLambda) this.first;
                Modifier modifier4 = (Modifier) this.fourth;
                ContentPadding contentPadding = (ContentPadding) this.callback;
                Object obj3 = this.second;
                ComposableLambda composableLambda3 = (ComposableLambda) this.third;
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                // Here bit 0 is ORed onto the result of updateChangedFlags rather than onto flags.
                // The target is the captured ComposableLambda itself, which receives the modifier,
                // the padding, the untyped second slot and the inner ComposableLambda.
                composableLambda2.compose(modifier4, contentPadding, obj3, composableLambda3, composer7, ComposerUtils.updateChangedFlags(this.flags) | 1);
                return Unit.INSTANCE;
            case 6:
                Transition transition = (Transition) this.first;
                TransitionAnimation transitionAnimation = (TransitionAnimation) this.callback;
                // The second and third slots stay untyped and reach TransitionFactory.animate as
                // plain Objects, so their types are whatever the caller captured.
                Object obj4 = this.second;
                Object obj5 = this.third;
                TransitionSpec transitionSpec = (TransitionSpec) this.fourth;
                Composer composer8 = (Composer) obj;
                ((Number) obj2).intValue();
                TransitionFactory.animate(transition, transitionAnimation, obj4, obj5, transitionSpec, composer8, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 7:
                Function0 function07 = (Function0) this.callback;
                Function0 function08 = (Function0) this.second;
                Function0 function09 = (Function0) this.third;
                // All four callbacks are read as Function0. The one taken from first is passed
                // last in the argument list.
                Function0 function010 = (Function0) this.first;
                Modifier modifier5 = (Modifier) this.fourth;
                Composer composer9 = (Composer) obj;
                ((Number) obj2).intValue();
                i = this.flags;
                SellerHubSections.ActionListSection(function07, function08, function09, function010, modifier5, composer9, ComposerUtils.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 8:
                SearchedProducts searchedProducts = (SearchedProducts) this.first;
                SearchResultsState searchResultsState = (SearchResultsState) this.callback;
                Function1 function13 = (Function1) this.second;
                Function1 function14 = (Function1) this.third;
                Modifier modifier6 = (Modifier) this.fourth;
                Composer composer10 = (Composer) obj;
                ((Number) obj2).intValue();
                i = this.flags;
                SelectSetBottomSheetKt.resultsContent(searchedProducts, searchResultsState, function13, function14, modifier6, composer10, ComposerUtils.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 9:
                ImportErrorState importErrorState = (ImportErrorState) this.first;
                // In this branch third carries the TotalErrorDetails, the slot that holds the
                // String in kind 4.
                TotalErrorDetails totalErrorDetails = (TotalErrorDetails) this.third;
                Function0 function011 = (Function0) this.callback;
                Function0 function012 = (Function0) this.second;
                Modifier modifier7 = (Modifier) this.fourth;
                Composer composer11 = (Composer) obj;
                ((Number) obj2).intValue();
                i = this.flags;
                ImportErrorComposablesKt.TotalErrorDialog(importErrorState, totalErrorDetails, function011, function012, modifier7, composer11, ComposerUtils.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 10:
                SettingsState settingsState = (SettingsState) this.first;
                Function0 function013 = (Function0) this.callback;
                Function0 function014 = (Function0) this.second;
                Function0 function015 = (Function0) this.third;
                Modifier modifier8 = (Modifier) this.fourth;
                Composer composer12 = (Composer) obj;
                ((Number) obj2).intValue();
                i = this.flags;
                AccountScreenKt.SettingsSection(settingsState, function013, function014, function015, modifier8, composer12, ComposerUtils.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 11:
                String str3 = (String) this.first;
                TestTag testTag2 = (TestTag) this.second;
                Function0 function016 = (Function0) this.callback;
                Modifier modifier9 = (Modifier) this.fourth;
                // The Integer in third is forwarded boxed, without unboxing, so a null stored by
                // the constructor reaches AccountActionButton unchanged.
                Integer num = (Integer) this.third;
                Composer composer13 = (Composer) obj;
                ((Number) obj2).intValue();
                i = this.flags;
                AccountScreenKt.AccountActionButton(str3, testTag2, function016, modifier9, num, composer13, ComposerUtils.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 12:
                Function0 function017 = (Function0) this.callback;
                Function0 function018 = (Function0) this.second;
                Function0 function019 = (Function0) this.third;
                // This branch casts first to Function1, while kind 7 casts the same slot to
                // Function0.
                Function1 function110 = (Function1) this.first;
                Modifier modifier10 = (Modifier) this.fourth;
                Composer composer14 = (Composer) obj;
                ((Number) obj2).intValue();
                i = this.flags;
                LandingScreenKt.LandingButtons(function017, function018, function019, function110, modifier10, composer14, ComposerUtils.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 13:
                ScanSettingsState scanSettingsState = (ScanSettingsState) this.first;
                Function1 function111 = (Function1) this.second;
                Function1 function112 = (Function1) this.third;
                // callback holds the Function0, and the two Function1 values sit in second and
                // third. This is the layout written by the constructor that takes a Function1
                // followed by a Function0.
                Function0 function020 = (Function0) this.callback;
                Modifier modifier11 = (Modifier) this.fourth;
                Composer composer15 = (Composer) obj;
                ((Number) obj2).intValue();
                i = this.flags;
                ScannerVerificationLevelScreenKt.VerificationLevelScreen(scanSettingsState, function111, function112, function020, modifier11, composer15, ComposerUtils.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 14:
                CollectionListViewItem collectionListViewItem = (CollectionListViewItem) this.first;
                // In this branch callback is a Function1. It is the first of three Function1
                // values passed to the row, in the order callback, second, third.
                Function1 function113 = (Function1) this.callback;
                Function1 function114 = (Function1) this.second;
                Function1 function115 = (Function1) this.third;
                Modifier modifier12 = (Modifier) this.fourth;
                Composer composer16 = (Composer) obj;
                ((Number) obj2).intValue();
                i = this.flags;
                CollectionItemComposablesKt.CollectionItemRow(collectionListViewItem, function113, function114, function115, modifier12, composer16, ComposerUtils.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 15:
                CollectionItemList collectionItemList2 = (CollectionItemList) this.first;
                // This branch uses the same list and sort-order types as the default branch but
                // reads them from first and second rather than second and third. The two layouts
                // are therefore not interchangeable.
                ItemSortOrder itemSortOrder = (ItemSortOrder) this.second;
                Function1 function116 = (Function1) this.third;
                Function0 function021 = (Function0) this.callback;
                Modifier modifier13 = (Modifier) this.fourth;
                Composer composer17 = (Composer) obj;
                ((Number) obj2).intValue();
                i = this.flags;
                SortOptionsMenu.SortOptionsSheet(collectionItemList2, itemSortOrder, function116, function021, modifier13, composer17, ComposerUtils.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            default:
                // Here fourth holds a Function1 rather than a Modifier, and the w scope is passed
                // first to SortOptionsList.
                w scope = (w) this.first;
                CollectionItemList collectionItemList3 = (CollectionItemList) this.second;
                ItemSortOrder itemSortOrder2 = (ItemSortOrder) this.third;
                Function1 function117 = (Function1) this.fourth;
                Function0 function022 = (Function0) this.callback;
                Composer composer18 = (Composer) obj;
                ((Number) obj2).intValue();
                i = this.flags;
                SortOptionsMenu.SortOptionsList(scope, collectionItemList3, itemSortOrder2, function117, function022, composer18, ComposerUtils.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores its arguments in the order first, callback, second, third, fourth, which is the slot
     * order read by kinds 2, 3, 6, 8 and 14. The last int picks the branch and i becomes flags.
     */
    public ComposeLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.callback = obj2;
        this.second = obj3;
        this.third = obj4;
        this.fourth = obj5;
        this.flags = i;
    }

    /**
     * Stores obj2 in third and the two Function0 values in callback and second. This is the order
     * read back by kinds 0, 4, 9 and 10.
     */
    public ComposeLambda(Object obj, Object obj2, Function0 function0, Function0 function02, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.third = obj2;
        this.callback = function0;
        this.second = function02;
        this.fourth = modifier;
        this.flags = i;
    }

    /**
     * Puts obj2 in second, the Function1 in third and the Function0 in callback. This is the slot
     * order read by kinds 13 and 15.
     */
    public ComposeLambda(Object obj, Object obj2, Function1 function1, Function0 function0, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = function1;
        this.callback = function0;
        this.fourth = modifier;
        this.flags = i;
    }

    /**
     * Fixes kind 5. The modifier goes to fourth and the content padding to callback, so the stored
     * order differs from the parameter order.
     */
    public ComposeLambda(ComposableLambda composableLambda, Modifier modifier, ContentPadding contentPadding, Object obj, ComposableLambda composableLambda2, int i) {
        this.kind = 5;
        this.first = composableLambda;
        this.callback = contentPadding;
        this.second = obj;
        this.third = composableLambda2;
        this.fourth = modifier;
        this.flags = i;
    }

    /**
     * Fixes kind 16, which has no case of its own and is handled by the default branch. In this
     * layout fourth takes the Function1.
     */
    public ComposeLambda(w scope, CollectionItemList collectionItemList, ItemSortOrder itemSortOrder, Function1 function1, Function0 function0, int i) {
        this.kind = 16;
        this.first = scope;
        this.second = collectionItemList;
        this.third = itemSortOrder;
        this.fourth = function1;
        this.callback = function0;
        this.flags = i;
    }

    /**
     * Stores the three Function0 values in callback, second and third, and the NavigationCallback
     * in first. These are the positions that kinds 7 and 12 read back.
     */
    public ComposeLambda(Function0 function0, Function0 function02, Function0 function03, NavigationCallback navigationCallback, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.callback = function0;
        this.second = function02;
        this.third = function03;
        this.first = navigationCallback;
        this.fourth = modifier;
        this.flags = i;
    }

    /**
     * Fixes kind 11. The TestTag goes to second and the Integer to third, matching the casts in
     * that branch.
     */
    public ComposeLambda(String str, TestTag testTag, Function0 function0, Modifier modifier, Integer num, int i) {
        this.kind = 11;
        this.first = str;
        this.second = testTag;
        this.callback = function0;
        this.fourth = modifier;
        this.third = num;
        this.flags = i;
    }
}
