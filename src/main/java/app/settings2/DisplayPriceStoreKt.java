/*
 * Keeps a Context-keyed preferences DataStore delegate, created once in the static initializer
 * under the name display_price_settings. It also keeps reflective metadata for a dataStore getter
 * on Context.
 */
package app.settings2;

import android.content.Context;

import androidx.datastore.core.DataStore;

import androidx.datastore.preferences.core.Preferences;

import kotlin.properties.ReadOnlyProperty;

import app.util.DataStoreFactory;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;

public abstract class DisplayPriceStoreKt {
    public static final ReadOnlyProperty<Context, DataStore<Preferences>> store;
    
    public static final KProperty[] delegates;

    static {
        delegates = new KProperty[] {new PropertyReference1Impl(DisplayPriceStoreKt.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
        // The name here differs from each sibling store holder's name, such as csv_output_settings
        // and scanning_store.
        store = DataStoreFactory.create("display_price_settings");
    }
}
