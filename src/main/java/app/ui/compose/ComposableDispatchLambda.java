/*
 * Holds the arguments of one of seven screen-level composables and, when invoked with a composer,
 * calls that composable again with the same arguments. Each constructor fixes kind and spreads its
 * arguments over the eight shared Object slots, and invoke casts the slots back in the matching
 * switch case. A slot's meaning therefore depends on kind: callback holds onBack for kinds 1 and 5
 * but a Function1 for kind 2, and content is a Modifier everywhere except kind 2. Kinds 0 and 3
 * can only be built through the general constructor that takes kind as a parameter.
 */
package app.ui.compose;

import app.collection.ui.ProductDetailsSections2;
import app.collection3.ProductVariants;
import app.links.LegalModel;
import app.productdetails2.VariantsState;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.search.filter.ScanEntryState;
import app.search.filter.SearchFilterComposables;
import app.webview.Page;
import appinfo.AppVersion;
import appinfo.DeviceInfo;
import animation.AnimatedVisibilityContent;
import callbacks.ClickCallback;
import com.lannotec.lannotec.core.TestTag;
import com.lannotec.lannotec.settings.help.HelpCenterScreenKt;
import com.lannotec.lannotec.settings.legal.LegalScreenKt;
import com.lannotec.lannotec.webview.WebViewScreens;
import items.CollectionItemList;
import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart callback shared by several screens; kind selects which one is invoked again.
public final class ComposableDispatchLambda implements Function2 {
    /**
     * Picks the branch in invoke; 0 to 5 have their own case, and every other value, including the
     * 6 set by the LegalModel constructor, reaches the default branch.
     */
    public final int kind;
    /**
     * Untyped argument slots; which argument each holds is fixed per kind by the constructors and
     * must match the casts in the corresponding case of invoke, otherwise invoke throws
     * ClassCastException.
     */
    public final Object first;
    public final Object callback;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object content;
    /**
     * Mask captured when the composable first ran; invoke forwards this value, not the mask it
     * receives, after setting bit 0.
     */
    public final int changed;

    /**
     * Kind 1, the web view screen: page goes to first, onBack to callback, the four Function1
     * listeners to second through fifth and the modifier to content.
     */
    public ComposableDispatchLambda(Page page, Function0 onBack, Function1 onProgressChanged, Function1 onTitleChanged, Function1 onUrlChanged, Function1 onCloseRequested, Modifier modifier, int changed) {
        this.kind = 1;
        this.first = page;
        this.callback = onBack;
        this.second = onProgressChanged;
        this.third = onTitleChanged;
        this.fourth = onUrlChanged;
        this.fifth = onCloseRequested;
        this.content = modifier;
        this.changed = changed;
    }

    /**
     * Kind 4, the variants section: function0 goes to callback rather than following parameter
     * order, and invoke reads it from there to keep it in fourth argument position.
     */
    public ComposableDispatchLambda(VariantsState variantsState, Function1 function1, Function2 function2, Function0 function0, AnimatedVisibilityContent animatedVisibilityContent, Function1 function12, Modifier modifier, int changed) {
        this.kind = 4;
        this.first = variantsState;
        this.second = function1;
        this.third = function2;
        this.callback = function0;
        this.fourth = animatedVisibilityContent;
        this.fifth = function12;
        this.content = modifier;
        this.changed = changed;
    }

    /**
     * Kind 2, the scan entry fields: the ProductVariants argument goes to fourth and the three
     * strings to first, second and third, so content here holds a Function1 rather than a
     * Modifier.
     */
    public ComposableDispatchLambda(ProductVariants gameScannerVm, String first, String second, String third, Function1 onLongerActionQueriesChanged, Function1 onPathClick, Function1 onOpenModal, int $changed) {
        this.kind = 2;
        this.fourth = gameScannerVm;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = onLongerActionQueriesChanged;
        this.fifth = onPathClick;
        this.content = onOpenModal;
        this.changed = $changed;
    }

    /**
     * Kind 5, the help center: the parameter named first is stored in the slot second, the one
     * named second in callback and onSubmit in fifth, so slot names do not follow parameter names,
     * but invoke restores the parameter order.
     */
    public ComposableDispatchLambda(AppVersion appVersion, DeviceInfo first, Function0 second, Function0 onSubmit, Function0 third, Function0 fourth, Modifier modifier, int $changed) {
        this.kind = 5;
        this.first = appVersion;
        this.second = first;
        this.callback = second;
        this.fifth = onSubmit;
        this.third = third;
        this.fourth = fourth;
        this.content = modifier;
        this.changed = $changed;
    }

    /**
     * Kind 6, the legal screen: function02 goes to fifth and function03 to second; invoke passes
     * fifth before second, so the five callbacks reach LegalScreen in their original order.
     */
    public ComposableDispatchLambda(LegalModel legalModel, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Modifier modifier, int changed) {
        this.kind = 6;
        this.first = legalModel;
        this.callback = function0;
        this.fifth = function02;
        this.second = function03;
        this.third = function04;
        this.fourth = function05;
        this.content = modifier;
        this.changed = changed;
    }

    /**
     * The only constructor that yields kinds 0 and 3, since the others fix kind to 1, 2, 4, 5 or
     * 6; fifth is declared ClickCallback here but cast to Function0 for kind 0 and Function1 for
     * kind 3, so the object passed must also implement that interface.
     */
    public ComposableDispatchLambda(Object first, Object second, Object third, Object fourth, Function0 callback, ClickCallback fifth, Modifier content, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.callback = callback;
        this.fifth = fifth;
        this.content = content;
        this.changed = changed;
    }

    /**
     * Re-runs the composable chosen by kind with the captured arguments and returns Unit; composer
     * must be an app.runtime.Composer and the second argument an Integer, which is unboxed but
     * otherwise unused.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            // Kind 0, the message dialog: the slots are read in declaration order, first through
            // fifth, then content as the Modifier.
            case 0: {
                String version = (String) first;
                String tagName = (String) second;
                String publishedAt = (String) third;
                TestTag updateTestTag = (TestTag) fourth;
                Function0 updateHelpDesk = (Function0) callback;
                Function0 copySupportEmail = (Function0) fifth;
                Modifier modifier = (Modifier) content;
                app.runtime.Composer it = (app.runtime.Composer) composer;
                ((Integer) changed).intValue();
                // Bit 0 is ORed into the captured mask before conversion, e.g. a stored 6 becomes
                // 7; every case repeats this step.
                DialogComponents.messageDialog(version, tagName, publishedAt, updateTestTag, updateHelpDesk, copySupportEmail, modifier, (app.runtime.Composer) it, app.runtime.ComposerUtils.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Page page = (Page) first;
                Function0 onBack = (Function0) callback;
                Function1 onProgressChanged = (Function1) second;
                Function1 onTitleChanged = (Function1) third;
                Function1 onUrlChanged = (Function1) fourth;
                Function1 onCloseRequested = (Function1) fifth;
                Modifier modifier = (Modifier) content;
                app.runtime.Composer it = (app.runtime.Composer) composer;
                ((Integer) changed).intValue();
                WebViewScreens.WebViewScreen(page, onBack, onProgressChanged, onTitleChanged, onUrlChanged, onCloseRequested, modifier, it, app.runtime.ComposerUtils.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                // fourth is read first because the kind 2 constructor put the ProductVariants
                // there, ahead of the three strings.
                ProductVariants gameScannerVm = (ProductVariants) fourth;
                String firstText = (String) first;
                String secondText = (String) second;
                String thirdText = (String) third;
                Function1 onLongerActionQueriesChanged = (Function1) callback;
                Function1 onPathClick = (Function1) fifth;
                Function1 onOpenModal = (Function1) content;
                app.runtime.Composer it = (app.runtime.Composer) composer;
                ((Integer) changed).intValue();
                SearchFilterComposables.ScanEntryFields(gameScannerVm, firstText, secondText, thirdText, onLongerActionQueriesChanged, onPathClick, onOpenModal, it, app.runtime.ComposerUtils.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Kind 3 expects first to be a ScanEntryState, second a CollectionItemList and fourth
            // a Function2; these types are only checked here, at the cast.
            case 3: {
                ScanEntryState scanEntryState = (ScanEntryState) first;
                CollectionItemList itemList = (CollectionItemList) second;
                Function1 onItemsChanged = (Function1) third;
                Function2 onItemAction = (Function2) fourth;
                Function0 onDismiss = (Function0) callback;
                Function1 onItemSelected = (Function1) fifth;
                Modifier modifier = (Modifier) content;
                app.runtime.Composer it = (app.runtime.Composer) composer;
                ((Integer) changed).intValue();
                SearchFilterComposables.ScanEntryContent(scanEntryState, itemList, onItemsChanged, onItemAction, onDismiss, onItemSelected, modifier, it, app.runtime.ComposerUtils.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                VariantsState variantsState = (VariantsState) first;
                Function1 onVariantsChanged = (Function1) second;
                Function2 onVariantSelected = (Function2) third;
                // callback is read out of slot order so that it lands fourth in the
                // VariantsSection call, matching the constructor's parameter order.
                Function0 onDismiss = (Function0) callback;
                AnimatedVisibilityContent animatedVisibilityContent = (AnimatedVisibilityContent) fourth;
                Function1 onVariantClick = (Function1) fifth;
                Modifier modifier = (Modifier) content;
                app.runtime.Composer it = (app.runtime.Composer) composer;
                ((Integer) changed).intValue();
                ProductDetailsSections2.VariantsSection(variantsState, onVariantsChanged, onVariantSelected, onDismiss, animatedVisibilityContent, onVariantClick, modifier, it, app.runtime.ComposerUtils.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                AppVersion appVersion = (AppVersion) first;
                DeviceInfo deviceInfo = (DeviceInfo) second;
                // The Function0 slots are read as callback, fifth, third, fourth, mirroring how
                // the kind 5 constructor stored them.
                Function0 onBack = (Function0) callback;
                Function0 onSubmit = (Function0) fifth;
                Function0 onThirdAction = (Function0) third;
                Function0 onFourthAction = (Function0) fourth;
                Modifier modifier = (Modifier) content;
                app.runtime.Composer it = (app.runtime.Composer) composer;
                ((Integer) changed).intValue();
                HelpCenterScreenKt.HelpCenterScreen(appVersion, deviceInfo, onBack, onSubmit, onThirdAction, onFourthAction, modifier, it, app.runtime.ComposerUtils.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Handles kind 6 and any unlisted kind, so a wrong kind value surfaces as a
            // ClassCastException on first rather than being ignored.
            default: {
                LegalModel legalModel = (LegalModel) first;
                Function0 onBack = (Function0) callback;
                Function0 onFirstLink = (Function0) fifth;
                Function0 onSecondLink = (Function0) second;
                Function0 onThirdLink = (Function0) third;
                Function0 onFourthLink = (Function0) fourth;
                Modifier modifier = (Modifier) content;
                app.runtime.Composer it = (app.runtime.Composer) composer;
                ((Integer) changed).intValue();
                LegalScreenKt.LegalScreen(legalModel, onBack, onFirstLink, onSecondLink, onThirdLink, onFourthLink, modifier, it, app.runtime.ComposerUtils.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
