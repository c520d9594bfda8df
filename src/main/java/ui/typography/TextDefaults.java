package ui.typography;

import app.textstyle.IndentAlignment;
import app.textstyle.TextIndent;

public abstract class TextDefaults {
    /**
     * One indent instance shared by every text style in this package.
     */
    public static final TextIndent defaultIndent = new TextIndent(IndentAlignment.center, 0, 0);
}
