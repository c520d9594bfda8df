package collection.service;

import app.util.N4_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ComposerHelper {
    public static app.core.H_2 tagAfterCopy(HashMap map, int tag) {
        Collections.unmodifiableMap(new HashMap(map));
        return new app.core.H_2(tag);
    }

    /**
     * Order is prefix, value, suffix: (42, "id=", ";") gives "id=42;".
     */
    public static String concatWithLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Runs the layout call before the lookup and returns only the lookup's string.
     */
    public static String layoutAndLookup(Z0.q_2 target, float amount, L0.u_2 layoutComposer, int index, L0.u_2 textComposer) {
        androidx.compose.foundation.layout.c_2.g(layoutComposer, androidx.compose.foundation.layout.x0_2.d(target, amount));
        return app.util.J_2.h(textComposer, index);
    }

    /**
     * Appends in argument order: ("a", "b", '!') gives "ab!".
     */
    public static String concatWithChar(String prefix, String middle, char last) {
        return new StringBuilder(prefix).append(middle).append(last).toString();
    }

    /**
     * The value goes in the middle even though it is the last parameter: ("x=", ")", true) gives
     * "x=true)".
     */
    public static String concatWithBoolean(String prefix, String suffix, boolean value) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Mutates the caller's builder, so text appended earlier stays in the result.
     */
    public static String appendAndBuild(StringBuilder sb2, String str, char c) {
        sb2.append(str);
        sb2.append(c);
        return sb2.toString();
    }

    /**
     * Returns the builder unfinished, so callers can keep appending.
     */
    public static StringBuilder builderWithInt(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    public static StringBuilder builderOf(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    /**
     * The map is mutable and owned by the caller.
     */
    public static HashMap singleTagMap(Class cls, app.core.H_2 tag) {
        HashMap map = new HashMap();
        map.put(cls, tag);
        return map;
    }

    public static HashMap singleEntryMap(Class cls, n7.a_2 value) {
        HashMap map = new HashMap();
        map.put(cls, value);
        return map;
    }

    /**
     * Copies before wrapping, so later changes to the argument do not show through.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    /**
     * Creates the builder's map on first use and overwrites any entry under K_2.class; the result
     * holds a snapshot, not the live map.
     */
    public static k7.c_2 buildWithTag(int tag, N4_2 builder) {
        app.core.H_2 tagValue = new app.core.H_2(tag);
        if ((HashMap) builder.c == null) {
            builder.c = new HashMap();
        }
        ((HashMap) builder.c).put(app.core.K_2.class, tagValue);
        return new k7.c_2((String) builder.b, (HashMap) builder.c == null ? Collections.EMPTY_MAP : Collections.unmodifiableMap(new HashMap((HashMap) builder.c)));
    }

    /**
     * Calls run in argument order; a throw stops the remaining ones.
     */
    public static void checkEach(int i, int i2, int i3, int i4, int i5) {
        s1.c_2.a(i);
        s1.c_2.a(i2);
        s1.c_2.a(i3);
        s1.c_2.a(i4);
        s1.c_2.a(i5);
    }

    /**
     * The set step always runs before the update step.
     */
    public static void setAndUpdate(int i, L0.u_2 composer, A1.f_2 setter, L0.u_2 updateComposer, A1.e_2 update) {
        L0.j_2.t(composer, i, setter);
        L0.j_2.x(updateComposer, update);
    }

    public static void setTypeInfo(Tc.h_2 type, Tc.O_2 kType, hc.c_2 requestBuilder) {
        requestBuilder.b(new xc.a_2(type, kType));
    }
}
