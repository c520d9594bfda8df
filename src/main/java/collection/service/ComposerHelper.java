/*
 * Static helpers that fold repeated call sequences into one call: building strings with a typed
 * value between text parts, single-entry and copied maps, Firebase protobuf tag annotations,
 * paired Compose calls, and setting a Ktor request's body type. None of them keeps state, so they
 * can be called in any order.
 */
package collection.service;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.key.Key_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.util.reflect.TypeInfo;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public abstract class ComposerHelper {
    /**
     * Returns a fresh Protobuf annotation holding the given tag number.
     */
    public static Protobuf tagAfterCopy(HashMap map, int tag) {
        Collections.unmodifiableMap(new HashMap(map));
        return new AtProtobuf().tag(tag).build();
    }

    /**
     * The value sits between prefix and suffix: concatWithLong(42, "A(", ")") gives "A(42)".
     */
    public static String concatWithLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Emits a Spacer with the modifier ComposeCalls.heightModifier builds from target and amount
     * into layoutComposer, then resolves string resource index through textComposer and returns
     * that text; the Spacer is emitted before the lookup.
     */
    public static String layoutAndLookup(Modifier target, float amount, Composer layoutComposer, int index, Composer textComposer) {
        SpacerKt.Spacer(ComposeCalls.heightModifier(target, amount), layoutComposer, 0);
        return StringResources_androidKt.stringResource(index, textComposer, 0);
    }

    /**
     * Unlike concatWithLong, the typed value comes last: ("a", "b", 'c') gives "abc".
     */
    public static String concatWithChar(String prefix, String middle, char last) {
        return new StringBuilder(prefix).append(middle).append(last).toString();
    }

    /**
     * Argument order is prefix, suffix, then value, yet the value is placed in the middle: ("x=",
     * ";", true) gives "x=true;".
     */
    public static String concatWithBoolean(String prefix, String suffix, boolean value) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Mutates the caller's builder, which keeps the appended text after this returns.
     */
    public static String appendAndBuild(StringBuilder builder, String text, char c) {
        builder.append(text);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Returns the builder unfinished so callers can append more before calling toString.
     */
    public static StringBuilder builderWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder builderOf(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    /**
     * Each call makes a new mutable HashMap holding one entry keyed by the class.
     */
    public static HashMap singleTagMap(Class cls, Protobuf tag) {
        HashMap map = new HashMap();
        map.put(cls, tag);
        return map;
    }

    public static HashMap singleEntryMap(Class cls, Annotation value) {
        HashMap map = new HashMap();
        map.put(cls, value);
        return map;
    }

    /**
     * Copies before wrapping, so later changes to the input map do not show through; writes to the
     * result throw UnsupportedOperationException.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    /**
     * Overwrites any entry under Protobuf.class; the result holds a snapshot, not the builder's
     * live map.
     */
    public static FieldDescriptor buildWithTag(int tag, FieldDescriptor.Builder builder) {
        Protobuf tagValue = new AtProtobuf().tag(tag).build();
        return builder.withProperty(tagValue).build();
    }

    public static void checkEach(int i, int i2, int i3, int i4, int i5) {
        Key_androidKt.Key(i);
        Key_androidKt.Key(i2);
        Key_androidKt.Key(i3);
        Key_androidKt.Key(i4);
        Key_androidKt.Key(i5);
    }

    /**
     * The set step on composer always runs before the reconcile step on updateComposer.
     */
    public static void setAndUpdate(int i, Composer composer, Function2<Object, Integer, Unit> setter, Composer updateComposer, Function1<Object, Unit> update) {
        ComposeCalls.updaterSet(composer, i, setter);
        ComposeCalls.updaterReconcile(updateComposer, update);
    }

    /**
     * Ktor reads this TypeInfo to choose a serializer for the request body, so type and kType must
     * describe the same type.
     */
    public static void setTypeInfo(KClass type, KType kType, HttpRequestBuilder requestBuilder) {
        requestBuilder.setBodyType(new TypeInfo(type, kType));
    }
}
