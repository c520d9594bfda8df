/*
 * On class load, sets initialValue to 0 and registers a LogMessageFactory built with 4 through
 * LazyFactory.
 */
package app.http.stream;

import lazy.LazyFactory;

import collection.service.LogMessageFactory;

public abstract class StreamDefaults {
    public static final int initialValue;

    static {
        initialValue = 0;
        LazyFactory.register(new LogMessageFactory(4));
    }
}
