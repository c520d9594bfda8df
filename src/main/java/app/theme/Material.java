/*
 * Supplies six Compose color constants, each assigned exactly once in the static initializer from
 * a long argument to ColorKt.Color. Because they are static finals, their values are fixed once
 * the class has been initialized.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class Material {

    public static final long lightColor;
    public static final long mediumColor;
    public static final long darkColor;
    public static final long highlightColor;
    public static final long secondaryColor;
    public static final long shadowColor;

    static {
        ColorKt.Color(4279833402L);
        lightColor = ColorKt.Color(4278200937L);
        mediumColor = ColorKt.Color(4278208952L);
        darkColor = ColorKt.Color(4278806774L);
        highlightColor = ColorKt.Color(4283274236L);
        secondaryColor = ColorKt.Color(4286887163L);
        ColorKt.Color(4292142590L);
        shadowColor = ColorKt.Color(4294310399L);
    }

}
