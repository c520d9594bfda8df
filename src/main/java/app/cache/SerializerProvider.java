/*
 * Supplies kotlinx serializers on demand. The variant fixed at construction picks which serializer
 * invoke returns, covering collection ids, the add-products mode, navigation destinations that are
 * singleton objects, and several enums and sealed types. Instances serve as Function0 factories;
 * ToScanList, for example, wraps variant 2 in a lazy holder so the serializer is built only when
 * first asked for.
 */
package app.cache;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.ObjectSerializer;

import app.collection.select.SelectedCollectionsAction;
import app.collection3.CollectionId;
import collection.service.CollectionCategory;
import app.collection.importer.FileImportSource;
import app.scanmode.ScanMode;
import com.lannotec.lannotec.main.MainTab;
import app.navigation.CSVOutputSettingsDestination;
import app.navigation.CameraPermission2;
import app.navigation.CreateCollection2;
import app.navigation.CreateCollectionFromScanList;
import app.navigation.CreateDeck2;
import app.navigation.DebugMenu2;
import app.navigation.HelpCenterDestination;
import app.navigation.ImportCollectionDestination;
import app.navigation.LandingDestination;
import app.navigation.LegalDestination;
import app.navigation.MainSettingsDestination;
import app.navigation.ScanDebugMenuDestination;
import app.navigation.ScannerVerificationLevelDestination;
import app.navigation.ShareSettingsDestination;
import app.navigation.SplashDestination;
import app.navigation.TextOutputSettingsDestination;
import app.productdetails2.ProductDetailsOrigin;
import app.importflow.TextImportMode;

public final class SerializerProvider implements Function0 {
    public final int variant;

    /**
     * Numbers 0 to 28 pick specific serializers, and every other value, negatives included, picks
     * the TextOutputSettings destination.
     */
    public SerializerProvider(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Object and enum cases build a new serializer on every call, while companion cases defer
        // to that companion's serializer().
        switch (this.variant) {
            case 0:
                // Variants 0, 1, 6, 11 and 15 all return the CollectionId serializer, so changing
                // one of these cases does not affect the others.
                return CollectionId.Companion.serializer();
            case 1:
                return CollectionId.Companion.serializer();
            case 2:
                // Uses the same serial name as AddProductsModeCompanion, so the name written for
                // ToScanList is the same from both serializers.
                return new ObjectSerializer("com.lannotec.lannotec.collection.addproducts.AddProductsMode.ToScanList", ToScanList.INSTANCE, new Annotation[0]);
            case 3:
                // Returns the whole sealed AddProductsMode serializer, which that companion builds
                // afresh on each call.
                return AddProductsMode.Companion.serializer();
            case 4:
                // Singleton destinations use ObjectSerializer, which writes no fields and decodes
                // back to the same INSTANCE under the given serial name.
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.CSVOutputSettings", CSVOutputSettingsDestination.INSTANCE, new Annotation[0]);
            case 5:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.CameraPermission", CameraPermission2.INSTANCE, new Annotation[0]);
            case 6:
                return CollectionId.Companion.serializer();
            case 7:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.CreateCollection", CreateCollection2.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.CreateCollectionFromScanList", CreateCollectionFromScanList.INSTANCE, new Annotation[0]);
            case 9:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.CreateDeck", CreateDeck2.INSTANCE, new Annotation[0]);
            case 10:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.DebugMenu", DebugMenu2.INSTANCE, new Annotation[0]);
            case 11:
                return CollectionId.Companion.serializer();
            case 12:
                return FileImportSource.Companion.serializer();
            case 13:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.HelpCenter", HelpCenterDestination.INSTANCE, new Annotation[0]);
            case 14:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.ImportCollection", ImportCollectionDestination.INSTANCE, new Annotation[0]);
            case 15:
                return CollectionId.Companion.serializer();
            case 16:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.Landing", LandingDestination.INSTANCE, new Annotation[0]);
            case 17:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.Legal", LegalDestination.INSTANCE, new Annotation[0]);
            case 18:
                // MainTab is encoded as a simple enum by constant name, so renaming a constant
                // changes the encoded value.
                return EnumsKt.createSimpleEnumSerializer("com.lannotec.lannotec.main.MainTab", MainTab.values());
            case 19:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.MainSettings", MainSettingsDestination.INSTANCE, new Annotation[0]);
            case 20:
                return ProductDetailsOrigin.Companion.serializer();
            case 21:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.ScanDebugMenu", ScanDebugMenuDestination.INSTANCE, new Annotation[0]);
            case 22:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.ScannerVerificationLevel", ScannerVerificationLevelDestination.INSTANCE, new Annotation[0]);
            case 23:
                return ScanMode.Companion.serializer();
            case 24:
                return SelectedCollectionsAction.Companion.serializer();
            case 25:
                // The descriptor reports this serial name string rather than the class's package,
                // so moving the class leaves the name unchanged.
                return EnumsKt.createSimpleEnumSerializer("com.lannotec.lannotec.collectionv2.model.CollectionCategory", CollectionCategory.values());
            case 26:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.ShareSettings", ShareSettingsDestination.INSTANCE, new Annotation[0]);
            case 27:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.Splash", SplashDestination.INSTANCE, new Annotation[0]);
            case 28:
                return TextImportMode.Companion.serializer();
            default:
                // The default covers every variant other than 0 to 28; for example 29, 100 and -1
                // all return the TextOutputSettings serializer.
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.TextOutputSettings", TextOutputSettingsDestination.INSTANCE, new Annotation[0]);
        }
    }
}
