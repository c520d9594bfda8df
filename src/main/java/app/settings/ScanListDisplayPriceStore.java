/*
 * Holds one process-wide preferences DataStore delegate for the scan list display price settings,
 * built under that file name, along with the property descriptor for its Context getter.
 */
package app.settings;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.reflect.KProperty;

import kotlin.properties.ReadOnlyProperty;

import app.util.DataStoreFactory;

public abstract class ScanListDisplayPriceStore {
    public static final ReadOnlyProperty dataStore;
    public static final KProperty[] dataStoreProperties;

    static {
        // The one-element KProperty array describes the getDataStore accessor on Context, which
        // ReadOnlyProperty.getValue needs when the delegate is read.
        KProperty[] properties = new KProperty[]{new PropertyReference1Impl(ScanListDisplayPriceStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
        dataStoreProperties = properties;
        dataStore = DataStoreFactory.create("scan_list_display_price_settings");
    }
}
