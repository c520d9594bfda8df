package app.settings2;

import datastore.PreferenceStore;

import app.util.DataStoreFactory;

import properties.KPropertyArray;

import reflection.PropertyReference;

public abstract class DisplayPriceStoreKt {
    public static final PreferenceStore store;
    
    public static final KPropertyArray[] delegates;

    static {
        // One property reference to dataStore, which takes a Context and returns a DataStore.
        delegates = new KPropertyArray[] {new PropertyReference(DisplayPriceStoreKt.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
        // Each store class passes a different name, so the stores stay separate.
        store = DataStoreFactory.create("display_price_settings");
    }
}
