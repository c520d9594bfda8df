package ui.typography;

import app.util.IconResources;

import app.arrays.ArrayOps;

import app.font.Font;
import app.font.FontFamily;
import app.font.FontWeight;

/**
 * Sixteen fonts in total: eight weights from Black down to ExtraLight, each with an upright and an
 * italic file. Each resource id is used only once, so swapping two ids changes which file serves a
 * weight or style.
 */
public abstract class FontFamilyFactory {
    // Upright (style 0) and italic (style 1) font resources for each weight.
    public static final FontFamily family = new FontFamily(ArrayOps.asList(new Font[]{IconResources.font(2131230720, FontWeight.Black, 0, 8), IconResources.font(2131230721, FontWeight.Black, 1, 8), IconResources.font(2131230724, FontWeight.ExtraBold, 0, 8), IconResources.font(2131230725, FontWeight.ExtraBold, 1, 8), IconResources.font(2131230722, FontWeight.Bold, 0, 8), IconResources.font(2131230723, FontWeight.Bold, 1, 8), IconResources.font(2131230734, FontWeight.SemiBold, 0, 8), IconResources.font(2131230735, FontWeight.SemiBold, 1, 8), IconResources.font(2131230731, FontWeight.Medium, 0, 8), IconResources.font(2131230732, FontWeight.Medium, 1, 8), IconResources.font(2131230733, FontWeight.Normal, 0, 8), IconResources.font(2131230728, FontWeight.Normal, 1, 8), IconResources.font(2131230729, FontWeight.Light, 0, 8), IconResources.font(2131230730, FontWeight.Light, 1, 8), IconResources.font(2131230726, FontWeight.ExtraLight, 0, 8), IconResources.font(2131230727, FontWeight.ExtraLight, 1, 8)}));
}
