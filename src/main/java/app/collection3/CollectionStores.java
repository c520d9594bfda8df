/*
 * Holds a Preferences DataStore delegate for Context, created once in the static block from the
 * name VIEW_MODE_STORE, together with the property metadata that goes with it.
 */
package app.collection3;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import app.util.DataStoreFactory;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class CollectionStores {

    public static final KProperty[] delegatedProperties;
    
    public static final ReadOnlyProperty<Context, DataStore<Preferences>> viewModeKey;
    
    static {
        PropertyReference1Impl dataStoreProperty = new PropertyReference1Impl(CollectionStores.class, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        // delegatedProperties has one entry, describing a dataStore property on Context that
        // yields a DataStore.
        delegatedProperties = new KProperty[]{dataStoreProperty};
        // The delegate is created once, when the class is loaded, and shared by every caller.
        viewModeKey = DataStoreFactory.create("VIEW_MODE_STORE");
    }

}
