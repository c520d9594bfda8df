/*
 * Exposes two Compose color constants, teal and azure, which the static initializer assigns from
 * packed ARGB long values through ColorKt.Color.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class Blues {

    public static final long teal;
    public static final long azure;

    static {
        ColorKt.Color(4280289579L);
        ColorKt.Color(4280752744L);
        ColorKt.Color(4282064838L);
        teal = ColorKt.Color(4283972334L);
        ColorKt.Color(4286802943L);
        azure = ColorKt.Color(4289568506L);
        ColorKt.Color(4293058045L);
        ColorKt.Color(4294374910L);
    }

}
