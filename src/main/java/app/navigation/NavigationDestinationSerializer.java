package app.navigation;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Reached through the Companion singleton; the class holds no state of its own.
 */
public final class NavigationDestinationSerializer {
   public static final NavigationDestinationSerializer Companion = new NavigationDestinationSerializer();

   // Polymorphic serializer covering every navigation destination subtype.
   @NotNull
   public final KSerializer serializer() {
      String serialName = "com.lannotec.lannotec.core.navigation.NavigationDestination";
      Tc.h_2 baseClass = Tc.I_2.a(NavigationDestination.class);
      // subclasses and factories are parallel arrays of 28 entries each. The factory at index i
      // must serialize subclasses[i], so a new destination goes into both arrays at the same
      // index. Both follow ordinal name order, where uppercase sorts first, so
      // CSVOutputSettingsDestination comes before CameraPermission2 and CameraPermission2 sits at
      // index 2 in each.
      ad.b_2[] subclasses = new ad.b_2[]{Tc.I_2.a(AddCollectionProduct.class), Tc.I_2.a(CSVOutputSettingsDestination.class), Tc.I_2.a(CameraPermission2.class), Tc.I_2.a(CollectionProducts2.class), Tc.I_2.a(CreateCollection2.class), Tc.I_2.a(CreateCollectionFromScanList.class), Tc.I_2.a(CreateDeck2.class), Tc.I_2.a(DebugMenu2.class), Tc.I_2.a(DeckDetail.class), Tc.I_2.a(EditCollectionDestination.class), Tc.I_2.a(FileImportDestination.class), Tc.I_2.a(HelpCenterDestination.class), Tc.I_2.a(ImportCollectionDestination.class), Tc.I_2.a(ImportToCollectionDestination.class), Tc.I_2.a(LandingDestination.class), Tc.I_2.a(LegalDestination.class), Tc.I_2.a(Main.class), Tc.I_2.a(MainSettingsDestination.class), Tc.I_2.a(ProductDetails.class), Tc.I_2.a(ScanDebugMenuDestination.class), Tc.I_2.a(ScannerVerificationLevelDestination.class), Tc.I_2.a(Scanning.class), Tc.I_2.a(SelectCollections2.class), Tc.I_2.a(ShareSettingsDestination.class), Tc.I_2.a(SplashDestination.class), Tc.I_2.a(TextImportDestination.class), Tc.I_2.a(TextOutputSettingsDestination.class), Tc.I_2.a(WebViewScreen.class)};
      // Singleton destinations are listed as a full serial name plus their INSTANCE, with no
      // annotations. Each name ends with that class's toString value, for example
      // "...CameraPermission" for CameraPermission2. Destinations that carry data use their own
      // serializer objects instead.
      KSerializer[] factories = new KSerializer[]{AddCollectionProductSerializer.INSTANCE, new Fd.a_2("com.lannotec.lannotec.core.navigation.NavigationDestination.CSVOutputSettings", CSVOutputSettingsDestination.INSTANCE, new Annotation[0]), new Fd.a_2("com.lannotec.lannotec.core.navigation.NavigationDestination.CameraPermission", CameraPermission2.INSTANCE, new Annotation[0]), CollectionProductsSerializer.INSTANCE, new Fd.a_2("com.lannotec.lannotec.core.navigation.NavigationDestination.CreateCollection", CreateCollection2.INSTANCE, new Annotation[0]), new Fd.a_2("com.lannotec.lannotec.core.navigation.NavigationDestination.CreateCollectionFromScanList", CreateCollectionFromScanList.INSTANCE, new Annotation[0]), new Fd.a_2("com.lannotec.lannotec.core.navigation.NavigationDestination.CreateDeck", CreateDeck2.INSTANCE, new Annotation[0]), new Fd.a_2("com.lannotec.lannotec.core.navigation.NavigationDestination.DebugMenu", DebugMenu2.INSTANCE, new Annotation[0]), DeckDetailSerializer.INSTANCE, EditCollectionSerializer.INSTANCE, FileImportDestinationSerializer.INSTANCE, new Fd.a_2("com.lannotec.lannotec.core.navigation.NavigationDestination.HelpCenter", HelpCenterDestination.INSTANCE, new Annotation[0]), new Fd.a_2("com.lannotec.lannotec.core.navigation.NavigationDestination.ImportCollection", ImportCollectionDestination.INSTANCE, new Annotation[0]), ImportToCollectionDestinationSerializer.INSTANCE, new Fd.a_2("com.lannotec.lannotec.core.navigation.NavigationDestination.Landing", LandingDestination.INSTANCE, new Annotation[0]), new Fd.a_2("com.lannotec.lannotec.core.navigation.NavigationDestination.Legal", LegalDestination.INSTANCE, new Annotation[0]), MainDestinationSerializer.INSTANCE, new Fd.a_2("com.lannotec.lannotec.core.navigation.NavigationDestination.MainSettings", MainSettingsDestination.INSTANCE, new Annotation[0]), ProductDetailsSerializer.INSTANCE, new Fd.a_2("com.lannotec.lannotec.core.navigation.NavigationDestination.ScanDebugMenu", ScanDebugMenuDestination.INSTANCE, new Annotation[0]), new Fd.a_2("com.lannotec.lannotec.core.navigation.NavigationDestination.ScannerVerificationLevel", ScannerVerificationLevelDestination.INSTANCE, new Annotation[0]), ScanningSerializer.INSTANCE, SelectCollectionsSerializer.INSTANCE, new Fd.a_2("com.lannotec.lannotec.core.navigation.NavigationDestination.ShareSettings", ShareSettingsDestination.INSTANCE, new Annotation[0]), new Fd.a_2("com.lannotec.lannotec.core.navigation.NavigationDestination.Splash", SplashDestination.INSTANCE, new Annotation[0]), TextImportSerializer.INSTANCE, new Fd.a_2("com.lannotec.lannotec.core.navigation.NavigationDestination.TextOutputSettings", TextOutputSettingsDestination.INSTANCE, new Annotation[0]), WebViewScreenSerializer.INSTANCE};
      // A new serializer and new arrays are built on every call; nothing is cached here.
      return new Fd.f_2(serialName, baseClass, subclasses, factories, new Annotation[0]);
   }
}
