package ui.typography;

import androidx.compose.ui.text.style.LineHeightStyle;

import app.textstyle.LineHeightStyles;

public abstract class TextDefaults {
    /**
     * One line-height style shared by every text style in this package.
     */
    public static final LineHeightStyle defaultIndent = LineHeightStyles.centeredLineHeightStyle();
}
