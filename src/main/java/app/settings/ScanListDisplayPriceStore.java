package app.settings;

import runtime.ClassReferenceFactory;
import runtime.MutablePropertyReference1Impl;

import reflect.KPropertyArray;

import datastore.DataStoreProperty;

import app.util.DataStoreFactory;

public abstract class ScanListDisplayPriceStore {
    public static final DataStoreProperty dataStore;
    public static final KPropertyArray[] dataStoreProperties;

    static {
        // The Context.getDataStore property is described reflectively by this reference, which is
        // made once when the class is first loaded.
        KPropertyArray[] properties = new KPropertyArray[]{new MutablePropertyReference1Impl(ScanListDisplayPriceStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
        ClassReferenceFactory.factory.getClass();
        dataStoreProperties = properties;
        dataStore = DataStoreFactory.create("scan_list_display_price_settings");
    }
}
