package app.settings;

import runtime.ClassReferenceFactory;
import runtime.MutablePropertyReference1Impl;

import reflect.KPropertyArray;

import datastore.DataStoreProperty;

import app.util.DataStoreFactory;

public abstract class ScanningTooltipStore {
    public static final DataStoreProperty dataStore;
    public static final KPropertyArray[] dataStoreProperties;

    static {
        // This is a reflective reference to the Context.getDataStore property, matching the
        // signature string. It is built once, when the class loads.
        KPropertyArray[] properties = new KPropertyArray[]{new MutablePropertyReference1Impl(ScanningTooltipStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
        ClassReferenceFactory.factory.getClass();
        dataStoreProperties = properties;
        dataStore = DataStoreFactory.create("scanning_tooltip_store");
    }
}
