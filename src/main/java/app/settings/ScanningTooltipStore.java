/*
 * Holds one process-wide preferences DataStore delegate under the file name
 * scanning_tooltip_store, together with the property descriptor for its Context getter.
 */
package app.settings;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.reflect.KProperty;

import kotlin.properties.ReadOnlyProperty;

import app.util.DataStoreFactory;

public abstract class ScanningTooltipStore {
    public static final ReadOnlyProperty dataStore;
    public static final KProperty[] dataStoreProperties;

    static {
        // ReadOnlyProperty.getValue expects a KProperty, so this single-entry array describes the
        // getDataStore accessor on Context.
        KProperty[] properties = new KProperty[]{new PropertyReference1Impl(ScanningTooltipStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
        dataStoreProperties = properties;
        dataStore = DataStoreFactory.create("scanning_tooltip_store");
    }
}
