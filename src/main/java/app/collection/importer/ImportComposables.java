/*
 * Holds one ComposableBlock built once when the class loads; ImportScreenLambda kind 0 passes it
 * as its action button content.
 */
package app.collection.importer;

import app.di2.ComposableDispatcher;
import collections.persistent.ComposableBlock;

public abstract class ImportComposables {
    public static final ComposableBlock importContent;

    static {
        ComposableDispatcher dispatcher = new ComposableDispatcher(21);
        importContent = new ComposableBlock(-257330147, false, dispatcher);
    }
}
