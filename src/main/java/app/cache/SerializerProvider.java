package app.cache;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.ObjectSerializer;

import app.collection.select.SelectedCollectionsAction;
import app.collection3.CollectionId;
import collectionv2.CollectionCategory;
import app.collection.importer.FileImportSource;
import loading.LoadState;
import main.MainTab;
import navigation.CSVOutputSettings;
import navigation.CameraPermission;
import navigation.CreateCollection;
import app.navigation.CreateCollectionFromScanList;
import navigation.CreateDeck;
import navigation.DebugMenu;
import navigation.HelpCenter;
import navigation.ImportCollection;
import navigation.Landing;
import navigation.Legal;
import navigation.MainSettings;
import navigation.ScanDebugMenu;
import navigation.ScannerVerificationLevel;
import navigation.ShareSettings;
import navigation.Splash;
import navigation.TextOutputSettings;
import app.productdetails2.ProductDetailsOrigin;
import app.importflow.TextImportMode;

/**
 * Lazily supplies serializers, one per variant. ToScanList uses variant 2.
 */
public final class SerializerProvider implements Function0 {
    public final int variant;

    public SerializerProvider(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0, 1, 6, 11 and 15 all return the same CollectionId serializer.
            case 0:
                return CollectionId.Companion.serializer();
            case 1:
                return CollectionId.Companion.serializer();
            case 2:
                // Singleton objects are serialized by serial name alone. Renaming a string here
                // changes how existing encoded values are matched.
                return new ObjectSerializer("com.lannotec.lannotec.collection.addproducts.AddProductsMode.ToScanList", ToScanList.INSTANCE, new Annotation[0]);
            case 3:
                return AddProductsMode.Companion.serializer();
            case 4:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.CSVOutputSettings", CSVOutputSettings.INSTANCE, new Annotation[0]);
            case 5:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.CameraPermission", CameraPermission.INSTANCE, new Annotation[0]);
            case 6:
                return CollectionId.Companion.serializer();
            case 7:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.CreateCollection", CreateCollection.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.CreateCollectionFromScanList", CreateCollectionFromScanList.INSTANCE, new Annotation[0]);
            case 9:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.CreateDeck", CreateDeck.INSTANCE, new Annotation[0]);
            case 10:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.DebugMenu", DebugMenu.INSTANCE, new Annotation[0]);
            case 11:
                return CollectionId.Companion.serializer();
            case 12:
                return FileImportSource.Companion.serializer();
            case 13:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.HelpCenter", HelpCenter.INSTANCE, new Annotation[0]);
            case 14:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.ImportCollection", ImportCollection.INSTANCE, new Annotation[0]);
            case 15:
                return CollectionId.Companion.serializer();
            case 16:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.Landing", Landing.INSTANCE, new Annotation[0]);
            case 17:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.Legal", Legal.INSTANCE, new Annotation[0]);
            case 18:
                // Enum serializers take the full values() array, so the enum constants in order
                // define the encoding.
                return EnumsKt.createSimpleEnumSerializer("com.lannotec.lannotec.main.MainTab", MainTab.values());
            case 19:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.MainSettings", MainSettings.INSTANCE, new Annotation[0]);
            case 20:
                return ProductDetailsOrigin.Companion.serializer();
            case 21:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.ScanDebugMenu", ScanDebugMenu.INSTANCE, new Annotation[0]);
            case 22:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.ScannerVerificationLevel", ScannerVerificationLevel.INSTANCE, new Annotation[0]);
            case 23:
                return LoadState.Companion.serializer();
            case 24:
                return SelectedCollectionsAction.Companion.serializer();
            case 25:
                return EnumsKt.createSimpleEnumSerializer("com.lannotec.lannotec.collectionv2.model.CollectionCategory", CollectionCategory.values());
            case 26:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.ShareSettings", ShareSettings.INSTANCE, new Annotation[0]);
            case 27:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.Splash", Splash.INSTANCE, new Annotation[0]);
            case 28:
                return TextImportMode.Companion.serializer();
            // Covers 29 and any unlisted value, negatives included.
            default:
                return new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.TextOutputSettings", TextOutputSettings.INSTANCE, new Annotation[0]);
        }
    }
}
