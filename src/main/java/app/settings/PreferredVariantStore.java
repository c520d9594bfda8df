package app.settings;

import runtime.ClassReferenceFactory;
import runtime.MutablePropertyReference1Impl;

import reflect.KPropertyArray;

import datastore.DataStoreProperty;

import app.util.DataStoreFactory;

public abstract class PreferredVariantStore {
    public static final DataStoreProperty dataStore;
    public static final KPropertyArray[] dataStoreProperties;

    static {
        // This holds the reflective handle for the Context.getDataStore property named in the
        // signature, and it is created once at class load.
        KPropertyArray[] properties = new KPropertyArray[]{new MutablePropertyReference1Impl(PreferredVariantStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
        ClassReferenceFactory.factory.getClass();
        dataStoreProperties = properties;
        dataStore = DataStoreFactory.create("preferred_variant_store");
    }
}
