/*
 * Builds the app's single font family from sixteen font resources, one upright and one italic file
 * for each of eight weights from black down to extra-light. Compose picks from this list by the
 * weight and style a TextStyle asks for. The 400, 600 and 700 weights used by the styles in this
 * package each find an exact entry: Normal, SemiBold and Bold.
 */
package ui.typography;

import app.util.IconResources;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import com.lannotec.lannotec.R;

/**
 * The list is ordered heaviest to lightest in pairs; family is created once at class
 * initialisation and shared by every style that reads AppFontFamilies.family.
 */
public abstract class FontFamilyFactory {
    // Upright (style 0) and italic (style 1) font resources for each weight.
    public static final FontFamily family = FontFamilyKt.FontFamily(new Font[]{IconResources.font(R.font.app_font_black, FontWeight.Companion.getBlack(), 0), IconResources.font(R.font.app_font_black_italic, FontWeight.Companion.getBlack(), 1), IconResources.font(R.font.app_font_extrabold, FontWeight.Companion.getExtraBold(), 0), IconResources.font(R.font.app_font_extrabold_italic, FontWeight.Companion.getExtraBold(), 1), IconResources.font(R.font.app_font_bold, FontWeight.Companion.getBold(), 0), IconResources.font(R.font.app_font_bold_italic, FontWeight.Companion.getBold(), 1), IconResources.font(R.font.app_font_semibold, FontWeight.Companion.getSemiBold(), 0), IconResources.font(R.font.app_font_semibold_italic, FontWeight.Companion.getSemiBold(), 1), IconResources.font(R.font.app_font_medium, FontWeight.Companion.getMedium(), 0), IconResources.font(R.font.app_font_medium_italic, FontWeight.Companion.getMedium(), 1), IconResources.font(R.font.app_font_regular, FontWeight.Companion.getNormal(), 0), IconResources.font(R.font.app_font_italic, FontWeight.Companion.getNormal(), 1), IconResources.font(R.font.app_font_light, FontWeight.Companion.getLight(), 0), IconResources.font(R.font.app_font_light_italic, FontWeight.Companion.getLight(), 1), IconResources.font(R.font.app_font_extralight, FontWeight.Companion.getExtraLight(), 0), IconResources.font(R.font.app_font_extralight_italic, FontWeight.Companion.getExtraLight(), 1)});
}
