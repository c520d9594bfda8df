/*
 * Defers one of three calls until invoke. The kind is fixed at construction and decides how
 * callback and value are cast. Kinds 0 and 1 pass a product id to a callback, and every other kind
 * wraps a serializer built from a provider.
 */
package app.product;

import app.cache.SearchedProductItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;

import model.LongIds;

import serializers.SerializerProvider;

import typeinfo.KClassType;

import wrappers.SerializerWrapper;

/**
 * Runs one of several deferred actions, selected by {@code kind}.
 */
public final class DispatchSupplier implements Function0 {
    public final int kind;
    public final Object callback;
    public final Object value;

    public DispatchSupplier(final int kind, final Object callback, final Object value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.callback).invoke(new LongIds(((SearchedProductItem) this.value).id));
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.callback).invoke(new LongIds(((SearchedProductItem) this.value).id));
                return Unit.INSTANCE;
            default:
                // callback must be a SerializerProvider whose factory is a Function1. It is
                // applied to value cast to KClassType, and the result is cast to KSerializer, so
                // any mismatched type throws ClassCastException.
                return new SerializerWrapper((KSerializer) ((Function1) ((SerializerProvider) this.callback).factory).invoke((KClassType) this.value));
        }
    }
}
