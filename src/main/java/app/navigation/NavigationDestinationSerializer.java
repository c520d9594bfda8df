/*
 * Assembles the kotlinx SealedClassSerializer for NavigationDestination from two parallel arrays:
 * the KClass of each subtype and the serializer that encodes it. Singleton destinations are
 * wrapped in an ObjectSerializer bound to their INSTANCE. The other destinations reuse a
 * serializer from their companion or from a dedicated serializer object. Each serializer() call
 * rebuilds the arrays and the serializer; nothing is cached in this class.
 */
package app.navigation;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import org.jetbrains.annotations.NotNull;

public final class NavigationDestinationSerializer {
   /**
    * Shared instance through which callers reach serializer(); the class keeps no state of its
    * own.
    */
   public static final NavigationDestinationSerializer Companion = new NavigationDestinationSerializer();

   // Polymorphic serializer covering every navigation destination subtype.
   @NotNull
   public final KSerializer serializer() {
      // Serial name of the base type; it names the descriptor of the whole hierarchy, not any
      // single subtype.
      String serialName = "com.lannotec.lannotec.core.navigation.NavigationDestination";
      KClass baseClass = Reflection.getOrCreateKotlinClass(NavigationDestination.class);
      // Positions pair up: entry i here is encoded by entry i of factories, so both arrays hold
      // the same 28 types in the same order. Adding a destination means adding it to both arrays
      // at the same index, since the constructor rejects arrays of different lengths.
      KClass[] subclasses = new KClass[]{Reflection.getOrCreateKotlinClass(AddCollectionProduct.class), Reflection.getOrCreateKotlinClass(CSVOutputSettingsDestination.class), Reflection.getOrCreateKotlinClass(CameraPermission2.class), Reflection.getOrCreateKotlinClass(CollectionProducts2.class), Reflection.getOrCreateKotlinClass(CreateCollection2.class), Reflection.getOrCreateKotlinClass(CreateCollectionFromScanList.class), Reflection.getOrCreateKotlinClass(CreateDeck2.class), Reflection.getOrCreateKotlinClass(DebugMenu2.class), Reflection.getOrCreateKotlinClass(DeckDetail.class), Reflection.getOrCreateKotlinClass(EditCollectionDestination.class), Reflection.getOrCreateKotlinClass(FileImportDestination.class), Reflection.getOrCreateKotlinClass(HelpCenterDestination.class), Reflection.getOrCreateKotlinClass(ImportCollectionDestination.class), Reflection.getOrCreateKotlinClass(ImportToCollectionDestination.class), Reflection.getOrCreateKotlinClass(LandingDestination.class), Reflection.getOrCreateKotlinClass(LegalDestination.class), Reflection.getOrCreateKotlinClass(Main.class), Reflection.getOrCreateKotlinClass(MainSettingsDestination.class), Reflection.getOrCreateKotlinClass(ProductDetails.class), Reflection.getOrCreateKotlinClass(ScanDebugMenuDestination.class), Reflection.getOrCreateKotlinClass(ScannerVerificationLevelDestination.class), Reflection.getOrCreateKotlinClass(Scanning.class), Reflection.getOrCreateKotlinClass(SelectCollections2.class), Reflection.getOrCreateKotlinClass(ShareSettingsDestination.class), Reflection.getOrCreateKotlinClass(SplashDestination.class), Reflection.getOrCreateKotlinClass(TextImportDestination.class), Reflection.getOrCreateKotlinClass(TextOutputSettingsDestination.class), Reflection.getOrCreateKotlinClass(WebViewScreen.class)};
      // Each ObjectSerializer name is the discriminator written for that object, and decoding it
      // returns the existing INSTANCE, so the type-only equals checks of those classes hold. Names
      // need not match class names: CameraPermission2 is registered under a name ending in
      // CameraPermission. Two subtypes with the same serial name would make the sealed serializer
      // fail.
      KSerializer[] factories = new KSerializer[]{AddCollectionProduct.Companion.serializer(), new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.CSVOutputSettings", CSVOutputSettingsDestination.INSTANCE, new Annotation[0]), new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.CameraPermission", CameraPermission2.INSTANCE, new Annotation[0]), CollectionProducts2.Companion.serializer(), new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.CreateCollection", CreateCollection2.INSTANCE, new Annotation[0]), new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.CreateCollectionFromScanList", CreateCollectionFromScanList.INSTANCE, new Annotation[0]), new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.CreateDeck", CreateDeck2.INSTANCE, new Annotation[0]), new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.DebugMenu", DebugMenu2.INSTANCE, new Annotation[0]), DeckDetail.Companion.serializer(), EditCollectionSerializer.INSTANCE, FileImportDestination.Companion.serializer(), new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.HelpCenter", HelpCenterDestination.INSTANCE, new Annotation[0]), new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.ImportCollection", ImportCollectionDestination.INSTANCE, new Annotation[0]), ImportToCollectionDestination.Companion.serializer(), new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.Landing", LandingDestination.INSTANCE, new Annotation[0]), new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.Legal", LegalDestination.INSTANCE, new Annotation[0]), Main.Companion.serializer(), new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.MainSettings", MainSettingsDestination.INSTANCE, new Annotation[0]), ProductDetails.Companion.serializer(), new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.ScanDebugMenu", ScanDebugMenuDestination.INSTANCE, new Annotation[0]), new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.ScannerVerificationLevel", ScannerVerificationLevelDestination.INSTANCE, new Annotation[0]), Scanning.Companion.serializer(), SelectCollections2.Companion.serializer(), new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.ShareSettings", ShareSettingsDestination.INSTANCE, new Annotation[0]), new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.Splash", SplashDestination.INSTANCE, new Annotation[0]), TextImportSerializer.INSTANCE, new ObjectSerializer("com.lannotec.lannotec.core.navigation.NavigationDestination.TextOutputSettings", TextOutputSettingsDestination.INSTANCE, new Annotation[0]), WebViewScreen.Companion.serializer()};
      // Arguments go in the order serial name, base class, subclasses, serializers, then
      // base-class annotations; the empty array attaches none to the base descriptor.
      return new SealedClassSerializer(serialName, baseClass, subclasses, factories, new Annotation[0]);
   }
}
