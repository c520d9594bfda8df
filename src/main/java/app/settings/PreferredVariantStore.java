/*
 * Holds one process-wide preferences DataStore delegate, created under the file name
 * preferred_variant_store. It also holds the property descriptor for the delegate's Context
 * getter.
 */
package app.settings;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.reflect.KProperty;

import kotlin.properties.ReadOnlyProperty;

import app.util.DataStoreFactory;

public abstract class PreferredVariantStore {
    public static final ReadOnlyProperty dataStore;
    public static final KProperty[] dataStoreProperties;

    static {
        // ReadOnlyProperty.getValue takes a KProperty, so this one-element array supplies the
        // descriptor for the getDataStore accessor on Context.
        KProperty[] properties = new KProperty[]{new PropertyReference1Impl(PreferredVariantStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
        dataStoreProperties = properties;
        dataStore = DataStoreFactory.create("preferred_variant_store");
    }
}
