/*
 * Compose lambda class that renders one of fourteen small composables chosen by kind, each given
 * the stored Modifier and the current Composer. The changed mask supplied by the caller is unboxed
 * but not used. Each branch instead passes updateChangedFlags of a fixed value, 7 for some
 * composables and 1 for others. Every branch returns Unit, since Function2 must return an object.
 */
package app.scan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.compose.DialogComponents;
import app.compose2.IconPreview;
import app.layout.ComposerDsl;
import app.loading.LoadingViews;
import app.collection.ui.ProductPricingScreens;
import app.collection5.ProductComposablesKt;

import com.lannotec.lannotec.collection.addproducts.AddProductsScreenKt;
import com.lannotec.lannotec.collection.list.CollectionListComposables;
import com.lannotec.lannotec.collection.products.CollectionProductsScreenKt;
import com.lannotec.lannotec.collection.select.SelectCollectionsScreenKt;
import com.lannotec.lannotec.collection.selectset.SelectSetBottomSheetKt;
import com.lannotec.lannotec.permissions.camera.CameraPermissionScreenKt;
import com.lannotec.lannotec.scan.ScanScreenContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScanPreviewContent implements Function2 {
    public final int kind;
    public final Modifier content;

    public ScanPreviewContent(int i, int i2, Modifier modifier) {
        this.kind = i2;
        this.content = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            // Kinds 0, 1, 5, 10 and 11 pass flags built from 7.
            case 0:
                Modifier modifier = this.content;
                ScanScreenContent.ScanEmptyHint(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                Modifier modifier2 = this.content;
                AddProductsScreenKt.ErrorText(modifier2, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            // Kinds 2, 3, 4, 6, 7, 8, 9, 12 and the default pass flags built from 1.
            case 2:
                Modifier modifier3 = this.content;
                DialogComponents.dragHandle(modifier3, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                Modifier modifier4 = this.content;
                LoadingViews.LoadingIndicator(modifier4, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                Modifier modifier5 = this.content;
                CollectionListComposables.EmptyProductsText(modifier5, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                Modifier modifier6 = this.content;
                ProductPricingScreens.pricingFootnote(modifier6, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 6:
                Modifier modifier7 = this.content;
                CollectionProductsScreenKt.renderErrorText(modifier7, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 7:
                Modifier modifier8 = this.content;
                SelectCollectionsScreenKt.ErrorState(modifier8, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                Modifier modifier9 = this.content;
                ComposerDsl.ModifierBox(modifier9, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                Modifier modifier10 = this.content;
                SelectSetBottomSheetKt.loadingList(modifier10, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Kinds 9 and 10 both draw from the set bottom sheet, one as a loading list and one as
            // an error state.
            case 10:
                Modifier modifier11 = this.content;
                SelectSetBottomSheetKt.errorState(modifier11, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 11:
                Modifier modifier12 = this.content;
                IconPreview.IconContent(modifier12, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 12:
                Modifier modifier13 = this.content;
                CameraPermissionScreenKt.PermissionHeader(modifier13, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Any kind outside 0 to 12, including negative values, falls through to the section
            // spacer.
            default:
                Modifier modifier14 = this.content;
                ProductComposablesKt.SectionSpacer(modifier14, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
