/*
 * Creates startup components named in a Bundle and caches what each one produces.
 * discoverAndInitialize collects the listed classes that implement ChildFactory.
 * initializeComponent then builds each one depth-first: it creates the factory through its
 * no-argument constructor, initializes that factory's dependencies first, calls create with the
 * stored context and keeps the result in initialized. A visited set passed down the recursion
 * detects cycles, and getInstance hands out a single shared AppInitializer.
 */
package app.init;

import startup.InitializationException;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import tracing.TraceHelper;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppInitializer {

    public static final Object lock = new Object();
    /**
     * volatile, so a thread that finds instance non-null without taking the lock also sees the
     * object fully built.
     */
    public static volatile AppInitializer instance;
    public final Context context;
    public final HashSet discovered;
    public final HashMap initialized;

    public AppInitializer(Context context) {
        this.context = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    /**
     * The first check skips the lock once instance exists, and the second stops two threads that
     * both saw null from each building one. Only the first caller's application context is kept;
     * the context passed on any later call is ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverAndInitialize(Bundle bundle) {
        String string = context.getString(2131755095);
        if (bundle != null) {
            try {
                HashSet visited = new HashSet();
                // keys whose value equals this string are class names of components to initialize
                for (String key : bundle.keySet()) {
                    if (string.equals(bundle.getString(key, null))) {
                        // An unknown class name throws ClassNotFoundException, which ends the
                        // whole pass as an InitializationException. A listed class that does not
                        // implement ChildFactory is skipped without error.
                        Class child = Class.forName(key);
                        if (ChildFactory.class.isAssignableFrom(child)) {
                            discovered.add(child);
                        }
                    }
                }
                // discovered is an unordered HashSet, so this loop does not set dependency order;
                // dependencies are built on demand inside initializeComponent, and ones already
                // built come from the cache.
                for (Class component : (HashSet<Class>) discovered) {
                    initializeComponent(component, visited);
                }
            } catch (ClassNotFoundException e) {
                throw new InitializationException(e);
            }
        }
    }

    public final Object initializeComponent(Class component, HashSet visited) {
        Class componentClass = component;
        // result starts out as the cache map itself. Before it is returned it is replaced by
        // either the cached value or the newly created one.
        Object result = initialized;
        boolean traceEnabled = TraceHelper.isEnabled();

        try {
            if (traceEnabled) {
                Trace.beginSection(TraceHelper.formatSection(componentClass.getSimpleName()));
            }

            // A component still in visited is being created further up this call chain, so
            // reaching it again is a cycle, for example A depends on B and B depends on A. At the
            // top level the IllegalStateException escapes as it is; thrown in a nested call, it is
            // caught by the caller's catch and wrapped in InitializationException.
            if (visited.contains(component)) {
                StringBuilder builder = new StringBuilder("Cannot initialize ");
                builder.append(componentClass.getName());
                builder.append(". Cycle detected.");
                throw new IllegalStateException(builder.toString());
            } else if (!((HashMap) result).containsKey(component)) {
                visited.add(component);
                try {
                    Constructor constructor = component.getDeclaredConstructor(new Class[0]);
                    Object child = constructor.newInstance(new Object[0]);

                    List startup = ((ChildFactory) child).dependencies();
                    if (!startup.isEmpty()) {
                        for (Object obj : startup) {
                            Class dep = (Class) obj;
                            if (!((HashMap) result).containsKey(dep)) {
                                initializeComponent(dep, visited);
                            }
                        }
                    }

                    result = ((ChildFactory) child).create(context);

                    // Removing the component once it is created lets a later dependent reach it
                    // without a false cycle; it is found in initialized instead.
                    visited.remove(component);
                    ((HashMap) initialized).put(component, result);
                } catch (Throwable e) {
                    // A failure in the constructor, in a dependency or in create ends up here. The
                    // component is then not cached and stays in visited.
                    throw new InitializationException(e);
                }
            } else {
                result = ((HashMap) result).get(component);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }
}
