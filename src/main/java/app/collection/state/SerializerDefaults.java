/*
 * Creates one shared serializer value from ChildFactory.config when the class loads.
 */
package app.collection.state;

import Kd.p_2;

import app.util.Y2_2;

public abstract class SerializerDefaults {
    public static final p_2 defaultSerializer = Y2_2.a(ChildFactory.config);
}
