package app.collection.select;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SelectedCollectionsActionCompanion {
    public static final SelectedCollectionsActionCompanion INSTANCE = new SelectedCollectionsActionCompanion();

    @NotNull
    public final KSerializer serializer() {
        // A new serializer is built on every call and never cached.
        Tc.h_2 baseClass = Tc.I_2.a(SelectedCollectionsAction.class);
        // Paired by position with subclassSerializers: the class at index i uses the serializer at
        // index i.
        ad.b_2[] subclasses = new ad.b_2[]{Tc.I_2.a(AddProductsList.class), Tc.I_2.a(AddScanListAction.class), Tc.I_2.a(CopyProductsList.class), Tc.I_2.a(CopyScanList.class), Tc.I_2.a(MoveProductsList.class), Tc.I_2.a(MoveScanList.class)};
        // This serial name must match the one in StringResourceSupplier case 3, or the two
        // serializers disagree.
        Fd.a_2 addScanListSerializer = new Fd.a_2("com.lannotec.lannotec.collection.select.SelectedCollectionsAction.AddScanList", AddScanListAction.INSTANCE, new Annotation[0]);
        KSerializer[] subclassSerializers = new KSerializer[]{AddProductsListSerializer.INSTANCE, addScanListSerializer, CopyProductsListSerializer.INSTANCE, CopyScanListSerializer.INSTANCE, MoveProductsListSerializer.INSTANCE, MoveScanListSerializer.INSTANCE};
        // Serial names are written into encoded data, so renaming breaks reading older values.
        return new Fd.f_2("com.lannotec.lannotec.collection.select.SelectedCollectionsAction", baseClass, subclasses, subclassSerializers, new Annotation[0]);
    }
}
