/*
 * Packs many different composable calls into one Function2, so the runtime can call any of them
 * again with a composer and change flags. Each constructor stores a receiver in f$0, an int in f$1
 * and a value in f$2. In invoke, $r8$classId picks which call those three feed and what types they
 * are cast to. Most branches ignore the incoming flags and instead pass the stored ones, with the
 * low bit set, through ComposerUtils.updateChangedFlags. The item-provider branch is the
 * exception: it reads the incoming flags to decide whether to render or skip.
 */
package app.ui.compose;

import app.collection.ui.ProductDetailsSections;
import app.di2.AnnotatedString;
import app.di2.TextStyle;
import app.onboarding.DialogState;
import app.productdetails2.HeaderState;
import app.runtime.CollectionViewModel2;
import app.runtime.Composer;
import app.runtime.ComposerImpl;
import app.runtime.ComposerUtils;
import app.theme.TcgColors;
import app.ui.Button;
import app.ui.productitem.ProductDescription;
import app.ui.productitem.ProductDescriptionRenderer;
import boxes.BoxScope;
import categories.CategoryItem;
import collections.persistent.ComposableLambda;
import columns.ColumnScope;
import itemproviders.ItemContentProvider;
import lazylayout.LazyScope;
import transitions.Transition;
import ui.ContentAlignment;
import ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// $r8$classId selects which composable this lambda calls again on recomposition.
public final class ComposeContentLambda implements Function2 {
    /**
     * Values 0 to 14 have their own branches, and any other value reaches the default branch,
     * which renders a product description.
     */
    public final int $r8$classId;
    /**
     * Receiver of the call; its cast type depends on the branch, so it must match the $r8$classId
     * it was built with or invoke throws ClassCastException.
     */
    public final Object f$0;
    /**
     * Holds the stored change flags, the defaults mask in branch 0, or an item index in branches 9
     * to 12.
     */
    public final int f$1;
    /**
     * Second argument of the call, such as content, an item key, a target state or a product
     * description.
     */
    public final Object f$2;

    /**
     * Fixes $r8$classId at 11, the branch that checks the incoming flags before rendering the item
     * at index with key.
     */
    public ComposeContentLambda(int index, Object key, ItemContentProvider itemContentProvider) {
        this.$r8$classId = 11;
        this.f$0 = itemContentProvider;
        this.f$1 = index;
        this.f$2 = key;
    }

    /**
     * Here f$1 holds the defaults mask, which branch 0 passes through unchanged as the last
     * argument of DividerBox.
     */
    public ComposeContentLambda(Modifier modifier, ContentAlignment contentAlignment, int changed, int defaults) {
        this.$r8$classId = 0;
        this.f$0 = modifier;
        this.f$2 = contentAlignment;
        this.f$1 = defaults;
    }

    /**
     * Puts the modifier in f$0 and the value in f$2, the layout that branch 5 and the default
     * branch cast back to Modifier and their content type.
     */
    public ComposeContentLambda(Object value, Modifier modifier, int flags, int classId) {
        this.$r8$classId = classId;
        this.f$2 = value;
        this.f$0 = modifier;
        this.f$1 = flags;
    }

    public ComposeContentLambda(Object receiver, Object value, int flags, int classId) {
        this.$r8$classId = classId;
        this.f$0 = receiver;
        this.f$2 = value;
        this.f$1 = flags;
    }

    /**
     * Same field layout as the first constructor, but the caller chooses the branch.
     */
    public ComposeContentLambda(ItemContentProvider itemContentProvider, int index, Object key, int changed, int classId) {
        this.$r8$classId = classId;
        this.f$0 = itemContentProvider;
        this.f$1 = index;
        this.f$2 = key;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Object receiver = this.f$0;
        switch (this.$r8$classId) {
            case 0: {
                Modifier modifier = (Modifier) receiver;
                ContentAlignment alignment = (ContentAlignment) this.f$2;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int defaults = this.f$1;
                // Forwards only the low bit through updateChangedFlags, together with the stored
                // defaults mask.
                SearchComposablesKt.DividerBox(modifier, alignment, composer, ComposerUtils.updateChangedFlags(1), defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                TextStyle textStyle = (TextStyle) receiver;
                ComposableLambda content = (ComposableLambda) this.f$2;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int changed = this.f$1;
                // OR-ing 1 sets the low bit of the stored flags before they pass through
                // updateChangedFlags, as most branches below do.
                Button.provideTextStyle(textStyle, content, composer, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                CollectionViewModel2 providedValue = (CollectionViewModel2) receiver;
                Function2 content = (Function2) this.f$2;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int changed = this.f$1;
                ComposerUtils.provideValue(providedValue, content, composer, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                CollectionViewModel2[] providedValues = (CollectionViewModel2[]) receiver;
                Function2 content = (Function2) this.f$2;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int changed = this.f$1;
                ComposerUtils.provideValues(providedValues, content, composer, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                ComposableLambda composableLambda = (ComposableLambda) receiver;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int changed = this.f$1;
                // Unlike the other branches, this one sets the low bit after updateChangedFlags
                // runs, not before.
                int flags = ComposerUtils.updateChangedFlags(changed) | 1;
                composableLambda.render(this.f$2, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                HeaderState headerState = (HeaderState) this.f$2;
                Modifier modifier = (Modifier) receiver;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int changed = this.f$1;
                ProductDetailsSections.ProductTitle(headerState, modifier, composer, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                Transition transition = (Transition) receiver;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int changed = this.f$1;
                int flags = ComposerUtils.updateChangedFlags(changed | 1);
                // Drives the transition toward the stored target value, using the stored flags
                // with the low bit set.
                transition.animateTo(this.f$2, composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                Modifier modifier = (Modifier) receiver;
                Function1 function1 = (Function1) this.f$2;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int changed = this.f$1;
                androidx.compose.foundation.y_2.b(modifier, function1, composer, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 8:
                // Same call shape as the other content branches, written inline, and it does not
                // unbox rawChanged.
                com.lannotec.lannotec.settings.main.SettingsMainScreen.renderSecondaryDialog((DialogState) receiver, (Function1) this.f$2, (Composer) rawComposer, ComposerUtils.updateChangedFlags(this.f$1 | 1));
                return Unit.INSTANCE;
            case 9: {
                BoxScope boxScope = (BoxScope) receiver;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                // The int slot is an item index here, and the flags carry only the low bit;
                // branches 10 and 12 follow the same pattern.
                int index = this.f$1;
                int flags = ComposerUtils.updateChangedFlags(1);
                boxScope.renderItem(index, this.f$2, composer, flags);
                return Unit.INSTANCE;
            }
            case 10: {
                ColumnScope columnScope = (ColumnScope) receiver;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int index = this.f$1;
                int flags = ComposerUtils.updateChangedFlags(1);
                columnScope.renderItem(index, this.f$2, composer, flags);
                return Unit.INSTANCE;
            }
            case 11: {
                ItemContentProvider itemContentProvider = (ItemContentProvider) receiver;
                Composer composer = (Composer) rawComposer;
                int intValue = ((Number) rawChanged).intValue();
                // When the low two bits equal 2 the parameters did not change: an intValue of 2
                // gives false, while 0, 1 or 3 give true.
                boolean parametersChanged = (intValue & 3) != 2;
                // Keeps only bit 0, which shouldExecute receives alongside the changed test.
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // If the composer allows it, the item renders with change flags 0; otherwise the
                // composer skips to the end of the current group.
                if (composerImpl.shouldExecute(flags, parametersChanged)) {
                    itemContentProvider.renderItem(this.f$1, this.f$2, composer, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                LazyScope lazyScope = (LazyScope) receiver;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int index = this.f$1;
                int flags = ComposerUtils.updateChangedFlags(1);
                lazyScope.renderItem(index, this.f$2, composer, flags);
                return Unit.INSTANCE;
            }
            case 13: {
                Function0 function0 = (Function0) receiver;
                TcgColors tcgColors = (TcgColors) this.f$2;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int changed = this.f$1;
                com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckDetailComposablesKt.BackButton(function0, tcgColors, composer, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                AnnotatedString annotatedString = (AnnotatedString) receiver;
                List list = (List) this.f$2;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int changed = this.f$1;
                CategoryItem.render(annotatedString, list, composer, ComposerUtils.updateChangedFlags(1 | changed));
                return Unit.INSTANCE;
            }
            // Reached for id 15 and for any other id not matched above.
            default: {
                Modifier modifier = (Modifier) receiver;
                ProductDescription productDescription = (ProductDescription) this.f$2;
                Composer composer = (Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int changed = this.f$1;
                ProductDescriptionRenderer.render(productDescription, modifier, composer, ComposerUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
