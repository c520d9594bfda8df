/*
 * Packages the arguments of one composable call so it can be run later as a Function2 of a
 * composer and changed flags. The kind set by the constructor chooses the target. Kind 0 draws the
 * scan bottom section, kind 1 draws the pricing chart with scan content inside it, and any other
 * kind draws the products sheet. The nine argument slots are untyped and are cast back in invoke,
 * so each kind must be paired with arguments of the types its branch expects, or a
 * ClassCastException follows.
 */
package app.scan;

import app.analytics.ConfigLambda;
import app.cache.Controller;
import app.cache.ProductsState;
import app.camera.DebugCropHandler;
import app.camera2.Config;
import app.camera2.FalconVision;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.ComposerImpl;
import app.runtime.ComposerUtils;
import app.runtime.MutableState;
import com.lannotec.lannotec.collection.addproducts.AddProductsScreenKt;
import com.lannotec.lannotec.scan.ScanScreenContent;

import lang.ClickCallback;
import ui.Modifier;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenContent implements Function2 {
    /**
     * Fixed at 1 by the first constructor and taken from the last int by the second.
     */
    public final int kind;
    public final Object argument;
    public final Object argument2;
    public final Object argument3;
    public final Object argument4;
    public final Object argument5;
    public final Object argument6;
    public final Object argument7;
    public final Object argument8;
    public final Object argument9;

    /**
     * Always produces kind 1, the scan-content branch.
     */
    public ComposableScreenContent(ScanDependency scanDependency, UiEvent uiEvent, DebugCropHandler debugCropHandler, FalconVision falconVision, UiState uiState, Config config, MutableState mutableState, Function1 function1, Function1 function12) {
        this.kind = 1;
        this.argument = scanDependency;
        this.argument2 = uiEvent;
        this.argument3 = debugCropHandler;
        this.argument4 = falconVision;
        this.argument5 = uiState;
        this.argument6 = config;
        this.argument7 = mutableState;
        this.argument8 = function1;
        this.argument9 = function12;
    }

    /**
     * Used for kind 0 and the products-sheet kinds. The casts in invoke require the click
     * callbacks to be Function0 for kind 0, and Function1 or Function2 for the other kinds.
     */
    public ComposableScreenContent(Object object, Object object2, Function0 function0, ClickCallback clickCallback, ClickCallback clickCallback2, ClickCallback clickCallback3, ClickCallback clickCallback4, ClickCallback clickCallback5, Object object3, int n, int n2) {
        this.kind = n2;
        this.argument = object;
        this.argument2 = object2;
        this.argument3 = function0;
        this.argument4 = clickCallback;
        this.argument5 = clickCallback2;
        this.argument6 = clickCallback3;
        this.argument7 = clickCallback4;
        this.argument8 = clickCallback5;
        this.argument9 = object3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                ((Integer)object2).intValue();
                ScanScreenContent.ScanBottomSection((ExitConfirmationModalState)this.argument, (ScanUiState)this.argument2, (Function0)this.argument3, (Function0)this.argument4, (Function0)this.argument5, (Function0)this.argument6, (Function0)this.argument7, (Function0)this.argument8, (Function0)this.argument9, (Composer)object, ComposerUtils.updateChangedFlags((int)1));
                break;
            }
            case 1: {
                ScanDependency scanDependency = (ScanDependency)this.argument;
                UiEvent uiEvent = (UiEvent)this.argument2;
                DebugCropHandler debugCropHandler = (DebugCropHandler)this.argument3;
                FalconVision falconVision = (FalconVision)this.argument4;
                UiState uiState = (UiState)this.argument5;
                Config config = (Config)this.argument6;
                MutableState mutableState = (MutableState)this.argument7;
                Function1 function1 = (Function1)this.argument8;
                Function1 function12 = (Function1)this.argument9;
                Composer composer = (Composer)object;
                int changed = (Integer)object2;
                // The low two bits of changed decide rendering: any value whose low bits are not
                // exactly 2 asks for work, so changed 3 gives true and changed 2 gives false.
                boolean shouldRender = (changed & 3) != 2;
                // Bit 0 alone: changed 3 gives 1 and changed 2 gives 0.
                int force = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                // When shouldExecute returns false, the group is skipped through skipToGroupEnd
                // and nothing is drawn.
                if (composerImpl.shouldExecute(force, shouldRender)) {
                    Pair pair = new Pair<>(scanDependency, uiEvent);
                    // The EMPTY sentinel means no value is stored in this slot yet, so the
                    // ConfigLambda is created once and reused on later calls.
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == ComposerEmpty.EMPTY) {
                        remembered = new ConfigLambda(4);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // The content lambda captures the seven remaining arguments and is wrapped by
                    // rememberUpdated together with this composer.
                    chart.PricingChart.render(pair, null, (Function1)remembered, null, null, null, collections.persistent.ComposerUtils.rememberUpdated(-1430737903, new ComposableContentLambda(debugCropHandler, falconVision, uiState, config, mutableState, function1, function12), composerImpl), composerImpl, 1573248, 58);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            default: {
                ((Integer)object2).intValue();
                // Any kind other than 0 and 1 lands here.
                AddProductsScreenKt.ProductsSheet((ProductsState)this.argument, (Controller)this.argument2, (Function0)this.argument3, (Function1)this.argument4, (Function1)this.argument5, (Function2)this.argument6, (Function1)this.argument7, (Function1)this.argument8, (Modifier)this.argument9, (Composer)object, ComposerUtils.updateChangedFlags((int)100859905));
            }
        }
        // Every branch returns Unit, so callers get no result value.
        return Unit.INSTANCE;
    }
}
