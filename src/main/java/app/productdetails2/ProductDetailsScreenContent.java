/*
 * Holds every argument of one ProductDetailsComposables.renderSection call so the call can be run
 * again with a new Composer, which is the shape Compose uses for a restart lambda. invoke takes
 * the Composer, checks only the type of the changed argument it receives, recomputes both flag
 * words from the saved ints and forwards everything. The captured values are final, so every rerun
 * renders with the same inputs.
 */
package app.productdetails2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lannotec.lannotec.collection.productdetails.ProductDetailsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductDetailsScreenContent implements Function2 {
    public final ProductDetailsCallback $event;
    public final SwapKey $analyticsProvider;
    public final Sc.c_2 $deckContext;
    public final Sc.d_2 $machine1;
    public final Function1 $state1;
    public final Function0 $cameraPreviewProvider;
    public final Function1 $onCodeScanned;
    public final T0.e_2 $cameraPreviewLayer;
    public final Function1 $onVisibilityChange$iv;
    public final Function2 $onKeyboardChange;
    public final Function1 $previewView;
    public final Function0 $onScanConfirmClick;
    /**
     * $changed and $changed1 are the change-flag words from the first call; they are stored raw
     * and adjusted only in invoke.
     */
    public final int $changed;
    public final int $changed1;

    public ProductDetailsScreenContent(final ProductDetailsCallback $event, final SwapKey $analyticsProvider, final Sc.c_2 $deckContext, final Sc.d_2 $machine1, final Function1 $state1, final Function0 $cameraPreviewProvider, final Function1 $onCodeScanned, final T0.e_2 $cameraPreviewLayer, final Function1 $onVisibilityChange$iv, final Function2 $onKeyboardChange, final Function1 $previewView, final Function0 $onScanConfirmClick, final int $changed, final int $changed1) {
        this.$event = $event;
        this.$analyticsProvider = $analyticsProvider;
        this.$deckContext = $deckContext;
        this.$machine1 = $machine1;
        this.$state1 = $state1;
        this.$cameraPreviewProvider = $cameraPreviewProvider;
        this.$onCodeScanned = $onCodeScanned;
        this.$cameraPreviewLayer = $cameraPreviewLayer;
        this.$onVisibilityChange$iv = $onVisibilityChange$iv;
        this.$onKeyboardChange = $onKeyboardChange;
        this.$previewView = $previewView;
        this.$onScanConfirmClick = $onScanConfirmClick;
        this.$changed = $changed;
        this.$changed1 = $changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer)composerArg;
        ((Integer)changedArg).getClass();
        // OR-ing in 1 sets the lowest bit of the first flag word before updateChangedFlags adjusts
        // it, while the second word is adjusted without that bit; for example, a saved $changed of
        // 6 becomes 7 before adjustment.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int $default = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        // The captured values go out in the order they were stored, followed by the composer and
        // the two flag words, so this order must match renderSection's parameter list.
        ProductDetailsComposables.renderSection(this.$event, this.$analyticsProvider, this.$deckContext, this.$machine1, this.$state1, this.$cameraPreviewProvider, this.$onCodeScanned, this.$cameraPreviewLayer, this.$onVisibilityChange$iv, this.$onKeyboardChange, this.$previewView, this.$onScanConfirmClick, $composer, changed, $default);
        return Unit.INSTANCE;
    }
}
