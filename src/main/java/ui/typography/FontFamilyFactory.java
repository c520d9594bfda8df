package ui.typography;

import app.util.IconResources;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;

/**
 * Sixteen fonts in total: eight weights from Black down to ExtraLight, each with an upright and an
 * italic file. Each resource id is used only once, so swapping two ids changes which file serves a
 * weight or style.
 */
public abstract class FontFamilyFactory {
    // Upright (style 0) and italic (style 1) font resources for each weight.
    public static final FontFamily family = FontFamilyKt.FontFamily(new Font[]{IconResources.font(2131230720, FontWeight.Companion.getBlack(), 0), IconResources.font(2131230721, FontWeight.Companion.getBlack(), 1), IconResources.font(2131230724, FontWeight.Companion.getExtraBold(), 0), IconResources.font(2131230725, FontWeight.Companion.getExtraBold(), 1), IconResources.font(2131230722, FontWeight.Companion.getBold(), 0), IconResources.font(2131230723, FontWeight.Companion.getBold(), 1), IconResources.font(2131230734, FontWeight.Companion.getSemiBold(), 0), IconResources.font(2131230735, FontWeight.Companion.getSemiBold(), 1), IconResources.font(2131230731, FontWeight.Companion.getMedium(), 0), IconResources.font(2131230732, FontWeight.Companion.getMedium(), 1), IconResources.font(2131230733, FontWeight.Companion.getNormal(), 0), IconResources.font(2131230728, FontWeight.Companion.getNormal(), 1), IconResources.font(2131230729, FontWeight.Companion.getLight(), 0), IconResources.font(2131230730, FontWeight.Companion.getLight(), 1), IconResources.font(2131230726, FontWeight.Companion.getExtraLight(), 0), IconResources.font(2131230727, FontWeight.Companion.getExtraLight(), 1)});
}
