/*
 * Builds two fixed color sets, light and dark, once in the static initializer from named
 * constants. It exposes them through a Compose CompositionLocal whose default is the light set.
 * Both sets go to the TcgColors constructor by position, so each argument's slot is fixed by its
 * place in the list of 80. A provider can supply dark, or any other TcgColors, for part of a
 * composition; reads outside any provider get light.
 */
package app.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ThemeColors {
 public final static TcgColors light;
 public final static TcgColors dark;
 /**
  * staticCompositionLocalOf does not track individual reads. Providing a different value
  * recomposes the whole content under that provider.
  */
 public final static ProvidableCompositionLocal<TcgColors> tokens;

 static {
  // The 80 arguments follow TcgColors field order. In many slots the dark call below swaps grey0
  // and grey8 relative to this one. The warning fills, the four brand colors other than
  // colorBrandText, and the lightbox and grid slots get the same constants in both palettes.
  TcgColors lightColors = new TcgColors(Grayscale.grey8, Grayscale.grey7, Material.darkColor, Grayscale.grey0, Grayscale.grey8, Grayscale.grey7, Grayscale.grey0, Material.darkColor, Material.mediumColor, BlackColor.BLACK.tone4, Pastels.ember, Surfaces.iconColor, Greens.indigo, Grayscale.grey0, Grayscale.grey0, Grayscale.grey0, Grayscale.grey8, Grayscale.grey8, Grayscale.grey8, Material.darkColor, Material.darkColor, Material.darkColor, Pastels.foam, Pastels.foam, Pastels.foam, Greens.violet, Greens.violet, Greens.violet, Grayscale.grey6, Material.shadowColor, BlackColor.BLACK.tone2, Brand.accentColor, Grayscale.grey5, Material.darkColor, Grayscale.grey0, Grayscale.grey0, Grayscale.grey8, Grayscale.grey3, Grayscale.grey6, Grayscale.grey8, Material.darkColor, Surfaces.borderColor, Pastels.foam, Grayscale.grey4, Blues.teal, Surfaces.borderColor, Reds.rose, Accents.hoverColor, Tones.tintColor, Pastels.mist, Grayscale.grey0, Grayscale.grey3, Grayscale.grey8, Material.darkColor, Grayscale.grey4, Surfaces.borderColor, Pastels.foam, Greens.olive, Grayscale.grey0, Pastels.cloud, Greens.violet, Material.darkColor, Grayscale.grey8, Grayscale.grey8, Grayscale.grey6, WhiteColor.WHITE.tone0, WhiteColor.WHITE.tone5, WhiteColor.WHITE.tone6, Surfaces.iconColor, Surfaces.surfaceColor, Pastels.amber, Pastels.ice, Grayscale.grey7, Grayscale.grey1, Grayscale.grey0, Grayscale.grey1, Grayscale.grey2, Grayscale.grey8, Brand.accentColor, Grayscale.grey0);
  light = lightColors;
  // The dark set is built independently of light, so editing one call is not mirrored in the
  // other.
  dark = new TcgColors(Grayscale.grey0, Grayscale.grey1, Material.darkColor, Grayscale.grey8, Grayscale.grey0, Grayscale.grey1, Grayscale.grey8, Material.darkColor, Material.mediumColor, WhiteColor.WHITE.tone3, Pastels.ice, Surfaces.surfaceColor, Greens.lime, Grayscale.grey8, Grayscale.grey8, Grayscale.grey8, Grayscale.grey1, Grayscale.grey1, Grayscale.grey1, Material.highlightColor, Material.highlightColor, Material.highlightColor, Pastels.cloud, Pastels.cloud, Pastels.cloud, Greens.violet, Greens.violet, Greens.violet, Grayscale.grey1, Overlays.overlayColor, WhiteColor.WHITE.tone2, Grayscale.grey2, Grayscale.grey3, Material.highlightColor, Grayscale.grey8, Grayscale.grey8, Grayscale.grey0, Grayscale.grey6, Material.lightColor, Grayscale.grey8, Material.secondaryColor, Surfaces.textColor, Pastels.snow, Grayscale.grey5, Blues.azure, Surfaces.textColor, Reds.peach, Accents.pressedColor, Tones.contrastColor, Pastels.snow, Grayscale.grey8, Grayscale.grey6, Grayscale.grey0, Material.secondaryColor, Grayscale.grey5, Surfaces.textColor, Pastels.snow, Greens.violet, Grayscale.grey8, Pastels.cloud, Greens.violet, Material.darkColor, Grayscale.grey8, Grayscale.grey1, Grayscale.grey2, WhiteColor.WHITE.tone0, WhiteColor.WHITE.tone1, WhiteColor.WHITE.tone2, Surfaces.surfaceColor, Surfaces.iconColor, Pastels.mist, Pastels.amber, Grayscale.grey1, Grayscale.grey8, Grayscale.grey0, Grayscale.grey1, Grayscale.grey2, Grayscale.grey8, Brand.accentColor, Grayscale.grey0);
  // Created after both palettes exist; the light palette is the value where none is provided.
  tokens = CompositionLocalKt.staticCompositionLocalOf(() -> light);
 }
}
