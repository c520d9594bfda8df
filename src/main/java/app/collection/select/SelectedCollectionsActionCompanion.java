/*
 * Builds the sealed-class serializer for SelectedCollectionsAction. Each of the six listed
 * subclasses is paired with its own serializer, so the class name written when encoding selects
 * the matching serializer when decoding. A subclass left out of these arrays cannot be encoded or
 * decoded through this serializer.
 */
package app.collection.select;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SelectedCollectionsActionCompanion {
    public static final SelectedCollectionsActionCompanion INSTANCE = new SelectedCollectionsActionCompanion();

    @NotNull
    public final KSerializer serializer() {
        KClass baseClass = Reflection.getOrCreateKotlinClass(SelectedCollectionsAction.class);
        // The subclass array and the serializer array are matched by position, so any new action
        // must go into the same slot in both arrays.
        KClass[] subclasses = new KClass[]{Reflection.getOrCreateKotlinClass(AddProductsList.class), Reflection.getOrCreateKotlinClass(AddScanListAction.class), Reflection.getOrCreateKotlinClass(CopyProductsList.class), Reflection.getOrCreateKotlinClass(CopyScanList.class), Reflection.getOrCreateKotlinClass(MoveProductsList.class), Reflection.getOrCreateKotlinClass(MoveScanList.class)};
        // AddScanListAction has no fields, so it gets an ObjectSerializer with the same serial
        // name as its own lazily built one.
        ObjectSerializer addScanListSerializer = new ObjectSerializer("com.lannotec.lannotec.collection.select.SelectedCollectionsAction.AddScanList", AddScanListAction.INSTANCE, new Annotation[0]);
        KSerializer[] subclassSerializers = new KSerializer[]{AddProductsList.Companion.serializer(), addScanListSerializer, CopyProductsList.Companion.serializer(), CopyScanList.Companion.serializer(), MoveProductsList.Companion.serializer(), MoveScanList.Companion.serializer()};
        // Every call creates a new SealedClassSerializer, so callers that use it often should keep
        // the result.
        return new SealedClassSerializer("com.lannotec.lannotec.collection.select.SelectedCollectionsAction", baseClass, subclasses, subclassSerializers, new Annotation[0]);
    }
}
