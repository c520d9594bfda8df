/*
 * Holds one complete, immutable set of 80 named theme colors, each stored as a long, and gives
 * that set value semantics. The constructor copies its 80 arguments into public final fields in
 * declaration order. equals, hashCode and toString then walk those same fields in that same order:
 * comparing through ColorStatics.isEqual, folding through ComposeHashing.combine, and formatting
 * through ColorStatics.describe and TextFormatter. Once an instance exists there is no mutable
 * state and no required order of calls. ThemeColors builds two instances, light and dark, from
 * named constants.
 */
package app.theme;

import format.TextFormatter;
import graphics.ColorStatics;
import app.hashing.ComposeHashing;

/**
 * The class is final, so the instanceof test in equals cannot let through a subclass carrying
 * extra state. Every field is a final primitive, so an instance cannot change after its
 * constructor returns and can be read from any thread once published.
 */
public final class TcgColors {
 /**
  * Base backgrounds. Both palettes in ThemeColors pass Material.darkColor to colorBgBrand. Primary
  * and inverse swap between them: light passes Grayscale.grey8 for colorBgPrimary and grey0 for
  * colorBgInverse, and dark passes the reverse.
  */
 public final long colorBgPrimary;
 public final long colorBgSecondary;
 public final long colorBgBrand;
 public final long colorBgInverse;
 /**
  * Surface backgrounds. In each palette, the surface primary, secondary and inverse slots get the
  * same constants as the matching base slots: grey8, grey7 and grey0 for light, and grey0, grey1
  * and grey8 for dark. colorBgSurfaceBrand and colorBgSurfaceBrandDark are Material.darkColor and
  * Material.mediumColor in both palettes.
  */
 public final long colorBgSurfacePrimary;
 public final long colorBgSurfaceSecondary;
 public final long colorBgSurfaceInverse;
 public final long colorBgSurfaceBrand;
 public final long colorBgSurfaceBrandDark;
 /**
  * The overlay slot draws from BlackColor.BLACK (tone4) in the light palette and from
  * WhiteColor.WHITE (tone3) in the dark one.
  */
 public final long colorBgSurfaceOverlay;
 public final long colorBgSurfaceError;
 public final long colorBgSurfaceSuccess;
 public final long colorBgSurfaceCaution;
 /**
  * Each fill family has a base, a Pressed and a Selected slot. In both palettes the default,
  * secondary, action, destructive and warning families pass one constant three times, so the three
  * slots hold equal values. For example, light passes Grayscale.grey0 three times here and dark
  * passes grey8; giving pressed or selected their own look means changing those constructor
  * arguments.
  */
 public final long colorBgFillDefault;
 public final long colorBgFillDefaultPressed;
 public final long colorBgFillDefaultSelected;
 /**
  * Secondary fills get Grayscale.grey8 in all three slots in light and grey1 in all three in dark.
  */
 public final long colorBgFillSecondary;
 public final long colorBgFillSecondaryPressed;
 public final long colorBgFillSecondarySelected;
 /**
  * Action fills get Material.darkColor three times in light and Material.highlightColor three
  * times in dark.
  */
 public final long colorBgFillAction;
 public final long colorBgFillActionPressed;
 public final long colorBgFillActionSelected;
 /**
  * Destructive fills get Pastels.foam three times in light and Pastels.cloud three times in dark.
  */
 public final long colorBgFillDestructive;
 public final long colorBgFillDestructivePressed;
 public final long colorBgFillDestructiveSelected;
 /**
  * Warning fills get Greens.violet in all three slots in both palettes, so this family is the same
  * whichever palette is active.
  */
 public final long colorBgFillWarning;
 public final long colorBgFillWarningPressed;
 public final long colorBgFillWarningSelected;
 /**
  * Light passes Grayscale.grey6, Material.shadowColor and BlackColor.BLACK.tone2 to these three
  * slots. Dark passes grey1, Overlays.overlayColor and WhiteColor.WHITE.tone2.
  */
 public final long colorBgFillDisabled;
 public final long colorBgFillHighlight;
 public final long colorBgFillFlatPressed;
 /**
  * Borders: light passes Brand.accentColor, grey5, Material.darkColor and grey0 in that order, and
  * dark passes grey2, grey3, Material.highlightColor and grey8.
  */
 public final long colorBorderPrimary;
 public final long colorBorderSecondary;
 public final long colorBorderBrand;
 public final long colorBorderFocus;
 /**
  * Text colors. colorTextPrimary and colorTextPrimaryInverse swap between palettes: grey0 and
  * grey8 in light, grey8 and grey0 in dark.
  */
 public final long colorTextPrimary;
 public final long colorTextPrimaryInverse;
 public final long colorTextSecondary;
 public final long colorTextSecondaryInverse;
 /**
  * Although it sits among the text slots, white receives Grayscale.grey8 in both palettes, so its
  * value does not differ between light and dark.
  */
 public final long white;
 public final long colorTextLink;
 public final long colorTextSuccess;
 public final long colorTextWarning;
 public final long colorTextDisabled;
 /**
  * Six text colors that each palette fills with six different constants. Light uses Blues.teal,
  * Surfaces.borderColor, Reds.rose, Accents.hoverColor, Tones.tintColor and Pastels.mist. Dark
  * uses Blues.azure, Surfaces.textColor, Reds.peach, Accents.pressedColor, Tones.contrastColor and
  * Pastels.snow.
  */
 public final long colorSpecialTextPrinting;
 public final long colorSpecialTextNearMint;
 public final long colorSpecialTextLightlyPlayed;
 public final long colorSpecialTextModeratelyPlayed;
 public final long colorSpecialTextHeavilyPlayed;
 public final long colorSpecialTextDamaged;
 /**
  * In both palettes, iconPrimary, iconSecondary, iconDisabled, iconSuccess and iconWarning get the
  * same constants as the matching colorText slots. Editing one of those text arguments without the
  * icon argument makes text and icon diverge.
  */
 public final long colorIconPrimary;
 public final long colorIconSecondary;
 public final long colorIconInverse;
 public final long colorIconSelected;
 public final long colorIconDisabled;
 public final long colorIconSuccess;
 public final long colorIconWarning;
 public final long colorIconCaution;
 /**
  * colorBrandRed, colorBrandYellow, colorBrandBlue and colorBrandWhite receive Pastels.cloud,
  * Greens.violet, Material.darkColor and Grayscale.grey8 in both palettes. Only colorBrandText
  * changes, from grey0 in light to grey8 in dark.
  */
 public final long colorBrandText;
 public final long colorBrandRed;
 public final long colorBrandYellow;
 public final long colorBrandBlue;
 public final long colorBrandWhite;
 /**
  * Search colors: light passes grey8 for fill and grey6 for stroke, and dark passes grey1 and
  * grey2.
  */
 public final long colorSearchFill;
 public final long colorSearchStroke;
 /**
  * All three shimmer steps come from WhiteColor.WHITE in both palettes: tones 0, 5 and 6 in light,
  * and tones 0, 1 and 2 in dark.
  */
 public final long colorShimmerStep1;
 public final long colorShimmerStep2;
 public final long colorShimmerStep3;
 /**
  * Three background and text pairs. The success pair takes Surfaces.iconColor and
  * Surfaces.surfaceColor in light, and the same two swapped in dark. The error pair is
  * Pastels.amber and ice in light, and mist and amber in dark. The neutral pair is grey7 and grey1
  * in light, and grey1 and grey8 in dark.
  */
 public final long colorCharacterCounterBgSuccess;
 public final long colorCharacterCounterTextSuccess;
 public final long colorCharacterCounterBgError;
 public final long colorCharacterCounterTextError;
 public final long colorCharacterCounterBgNeutral;
 public final long colorCharacterCounterTextNeutral;
 /**
  * The three lightbox slots and the three grid identification slots get identical constants in
  * both palettes: grey0, grey1 and grey2 for the lightbox, then grey8, Brand.accentColor and grey0
  * for the grid.
  */
 public final long colorLightboxBg;
 public final long colorLightboxButton;
 public final long colorLightboxBorder;
 public final long colorGridIdentificationButton;
 public final long colorGridIdentificationBorder;
 /**
  * Last field in declaration order. hashCode adds it outside the combine chain instead of passing
  * it through ComposeHashing.combine.
  */
 public final long colorGridIdentificationIcon;

 /**
  * Takes 80 longs by position, in field declaration order, and stores each unchanged with no range
  * or validity check, so any long is accepted. Every parameter has the same type, so the compiler
  * cannot catch two swapped arguments. The two calls in ThemeColors must match positions by count,
  * and adding or removing a field shifts every later argument in both calls.
  */
 public TcgColors(long colorBgPrimary, long colorBgSecondary, long colorBgBrand, long colorBgInverse, long colorBgSurfacePrimary, long colorBgSurfaceSecondary, long colorBgSurfaceInverse, long colorBgSurfaceBrand, long colorBgSurfaceBrandDark, long colorBgSurfaceOverlay, long colorBgSurfaceError, long colorBgSurfaceSuccess, long colorBgSurfaceCaution, long colorBgFillDefault, long colorBgFillDefaultPressed, long colorBgFillDefaultSelected, long colorBgFillSecondary, long colorBgFillSecondaryPressed, long colorBgFillSecondarySelected, long colorBgFillAction, long colorBgFillActionPressed, long colorBgFillActionSelected, long colorBgFillDestructive, long colorBgFillDestructivePressed, long colorBgFillDestructiveSelected, long colorBgFillWarning, long colorBgFillWarningPressed, long colorBgFillWarningSelected, long colorBgFillDisabled, long colorBgFillHighlight, long colorBgFillFlatPressed, long colorBorderPrimary, long colorBorderSecondary, long colorBorderBrand, long colorBorderFocus, long colorTextPrimary, long colorTextPrimaryInverse, long colorTextSecondary, long colorTextSecondaryInverse, long white, long colorTextLink, long colorTextSuccess, long colorTextWarning, long colorTextDisabled, long colorSpecialTextPrinting, long colorSpecialTextNearMint, long colorSpecialTextLightlyPlayed, long colorSpecialTextModeratelyPlayed, long colorSpecialTextHeavilyPlayed, long colorSpecialTextDamaged, long colorIconPrimary, long colorIconSecondary, long colorIconInverse, long colorIconSelected, long colorIconDisabled, long colorIconSuccess, long colorIconWarning, long colorIconCaution, long colorBrandText, long colorBrandRed, long colorBrandYellow, long colorBrandBlue, long colorBrandWhite, long colorSearchFill, long colorSearchStroke, long colorShimmerStep1, long colorShimmerStep2, long colorShimmerStep3, long colorCharacterCounterBgSuccess, long colorCharacterCounterTextSuccess, long colorCharacterCounterBgError, long colorCharacterCounterTextError, long colorCharacterCounterBgNeutral, long colorCharacterCounterTextNeutral, long colorLightboxBg, long colorLightboxButton, long colorLightboxBorder, long colorGridIdentificationButton, long colorGridIdentificationBorder, long colorGridIdentificationIcon) {
  this.colorBgPrimary = colorBgPrimary;
  this.colorBgSecondary = colorBgSecondary;
  this.colorBgBrand = colorBgBrand;
  this.colorBgInverse = colorBgInverse;
  this.colorBgSurfacePrimary = colorBgSurfacePrimary;
  this.colorBgSurfaceSecondary = colorBgSurfaceSecondary;
  this.colorBgSurfaceInverse = colorBgSurfaceInverse;
  this.colorBgSurfaceBrand = colorBgSurfaceBrand;
  this.colorBgSurfaceBrandDark = colorBgSurfaceBrandDark;
  this.colorBgSurfaceOverlay = colorBgSurfaceOverlay;
  this.colorBgSurfaceError = colorBgSurfaceError;
  this.colorBgSurfaceSuccess = colorBgSurfaceSuccess;
  this.colorBgSurfaceCaution = colorBgSurfaceCaution;
  this.colorBgFillDefault = colorBgFillDefault;
  this.colorBgFillDefaultPressed = colorBgFillDefaultPressed;
  this.colorBgFillDefaultSelected = colorBgFillDefaultSelected;
  this.colorBgFillSecondary = colorBgFillSecondary;
  this.colorBgFillSecondaryPressed = colorBgFillSecondaryPressed;
  this.colorBgFillSecondarySelected = colorBgFillSecondarySelected;
  this.colorBgFillAction = colorBgFillAction;
  this.colorBgFillActionPressed = colorBgFillActionPressed;
  this.colorBgFillActionSelected = colorBgFillActionSelected;
  this.colorBgFillDestructive = colorBgFillDestructive;
  this.colorBgFillDestructivePressed = colorBgFillDestructivePressed;
  this.colorBgFillDestructiveSelected = colorBgFillDestructiveSelected;
  this.colorBgFillWarning = colorBgFillWarning;
  this.colorBgFillWarningPressed = colorBgFillWarningPressed;
  this.colorBgFillWarningSelected = colorBgFillWarningSelected;
  this.colorBgFillDisabled = colorBgFillDisabled;
  this.colorBgFillHighlight = colorBgFillHighlight;
  this.colorBgFillFlatPressed = colorBgFillFlatPressed;
  this.colorBorderPrimary = colorBorderPrimary;
  this.colorBorderSecondary = colorBorderSecondary;
  this.colorBorderBrand = colorBorderBrand;
  this.colorBorderFocus = colorBorderFocus;
  this.colorTextPrimary = colorTextPrimary;
  this.colorTextPrimaryInverse = colorTextPrimaryInverse;
  this.colorTextSecondary = colorTextSecondary;
  this.colorTextSecondaryInverse = colorTextSecondaryInverse;
  // white is the 40th parameter, between colorTextSecondaryInverse and colorTextLink. equals,
  // hashCode and toString handle it at the same position.
  this.white = white;
  this.colorTextLink = colorTextLink;
  this.colorTextSuccess = colorTextSuccess;
  this.colorTextWarning = colorTextWarning;
  this.colorTextDisabled = colorTextDisabled;
  this.colorSpecialTextPrinting = colorSpecialTextPrinting;
  this.colorSpecialTextNearMint = colorSpecialTextNearMint;
  this.colorSpecialTextLightlyPlayed = colorSpecialTextLightlyPlayed;
  this.colorSpecialTextModeratelyPlayed = colorSpecialTextModeratelyPlayed;
  this.colorSpecialTextHeavilyPlayed = colorSpecialTextHeavilyPlayed;
  this.colorSpecialTextDamaged = colorSpecialTextDamaged;
  this.colorIconPrimary = colorIconPrimary;
  this.colorIconSecondary = colorIconSecondary;
  this.colorIconInverse = colorIconInverse;
  this.colorIconSelected = colorIconSelected;
  this.colorIconDisabled = colorIconDisabled;
  this.colorIconSuccess = colorIconSuccess;
  this.colorIconWarning = colorIconWarning;
  this.colorIconCaution = colorIconCaution;
  this.colorBrandText = colorBrandText;
  this.colorBrandRed = colorBrandRed;
  this.colorBrandYellow = colorBrandYellow;
  this.colorBrandBlue = colorBrandBlue;
  this.colorBrandWhite = colorBrandWhite;
  this.colorSearchFill = colorSearchFill;
  this.colorSearchStroke = colorSearchStroke;
  this.colorShimmerStep1 = colorShimmerStep1;
  this.colorShimmerStep2 = colorShimmerStep2;
  this.colorShimmerStep3 = colorShimmerStep3;
  this.colorCharacterCounterBgSuccess = colorCharacterCounterBgSuccess;
  this.colorCharacterCounterTextSuccess = colorCharacterCounterTextSuccess;
  this.colorCharacterCounterBgError = colorCharacterCounterBgError;
  this.colorCharacterCounterTextError = colorCharacterCounterTextError;
  this.colorCharacterCounterBgNeutral = colorCharacterCounterBgNeutral;
  this.colorCharacterCounterTextNeutral = colorCharacterCounterTextNeutral;
  this.colorLightboxBg = colorLightboxBg;
  this.colorLightboxButton = colorLightboxButton;
  this.colorLightboxBorder = colorLightboxBorder;
  this.colorGridIdentificationButton = colorGridIdentificationButton;
  this.colorGridIdentificationBorder = colorGridIdentificationBorder;
  this.colorGridIdentificationIcon = colorGridIdentificationIcon;
 }

 /**
  * Two instances are equal when all 80 fields match under ColorStatics.isEqual, tested one at a
  * time in declaration order. The first mismatch returns false and skips the rest, so the order
  * affects only how much work a mismatch costs, not the result.
  */
 @Override
 public final boolean equals(Object obj) {
  // Comparing an instance with itself returns true at once without running the 80 checks.
  if (this == obj) {
   return true;
  }
  // instanceof is false for null, so equals(null) returns false here. Because the class is final,
  // passing this test means obj is exactly a TcgColors.
  if (!(obj instanceof TcgColors)) {
   return false;
  }
  TcgColors tcgColors = (TcgColors) obj;
  // Each check goes through ColorStatics.isEqual rather than == on the raw longs, so whatever that
  // helper treats as equal decides the result.
  if (!ColorStatics.isEqual(this.colorBgPrimary, tcgColors.colorBgPrimary)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgSecondary, tcgColors.colorBgSecondary)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgBrand, tcgColors.colorBgBrand)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgInverse, tcgColors.colorBgInverse)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgSurfacePrimary, tcgColors.colorBgSurfacePrimary)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgSurfaceSecondary, tcgColors.colorBgSurfaceSecondary)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgSurfaceInverse, tcgColors.colorBgSurfaceInverse)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgSurfaceBrand, tcgColors.colorBgSurfaceBrand)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgSurfaceBrandDark, tcgColors.colorBgSurfaceBrandDark)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgSurfaceOverlay, tcgColors.colorBgSurfaceOverlay)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgSurfaceError, tcgColors.colorBgSurfaceError)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgSurfaceSuccess, tcgColors.colorBgSurfaceSuccess)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgSurfaceCaution, tcgColors.colorBgSurfaceCaution)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillDefault, tcgColors.colorBgFillDefault)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillDefaultPressed, tcgColors.colorBgFillDefaultPressed)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillDefaultSelected, tcgColors.colorBgFillDefaultSelected)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillSecondary, tcgColors.colorBgFillSecondary)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillSecondaryPressed, tcgColors.colorBgFillSecondaryPressed)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillSecondarySelected, tcgColors.colorBgFillSecondarySelected)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillAction, tcgColors.colorBgFillAction)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillActionPressed, tcgColors.colorBgFillActionPressed)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillActionSelected, tcgColors.colorBgFillActionSelected)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillDestructive, tcgColors.colorBgFillDestructive)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillDestructivePressed, tcgColors.colorBgFillDestructivePressed)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillDestructiveSelected, tcgColors.colorBgFillDestructiveSelected)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillWarning, tcgColors.colorBgFillWarning)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillWarningPressed, tcgColors.colorBgFillWarningPressed)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillWarningSelected, tcgColors.colorBgFillWarningSelected)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillDisabled, tcgColors.colorBgFillDisabled)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillHighlight, tcgColors.colorBgFillHighlight)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBgFillFlatPressed, tcgColors.colorBgFillFlatPressed)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBorderPrimary, tcgColors.colorBorderPrimary)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBorderSecondary, tcgColors.colorBorderSecondary)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBorderBrand, tcgColors.colorBorderBrand)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBorderFocus, tcgColors.colorBorderFocus)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorTextPrimary, tcgColors.colorTextPrimary)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorTextPrimaryInverse, tcgColors.colorTextPrimaryInverse)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorTextSecondary, tcgColors.colorTextSecondary)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorTextSecondaryInverse, tcgColors.colorTextSecondaryInverse)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.white, tcgColors.white)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorTextLink, tcgColors.colorTextLink)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorTextSuccess, tcgColors.colorTextSuccess)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorTextWarning, tcgColors.colorTextWarning)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorTextDisabled, tcgColors.colorTextDisabled)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorSpecialTextPrinting, tcgColors.colorSpecialTextPrinting)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorSpecialTextNearMint, tcgColors.colorSpecialTextNearMint)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorSpecialTextLightlyPlayed, tcgColors.colorSpecialTextLightlyPlayed)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorSpecialTextModeratelyPlayed, tcgColors.colorSpecialTextModeratelyPlayed)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorSpecialTextHeavilyPlayed, tcgColors.colorSpecialTextHeavilyPlayed)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorSpecialTextDamaged, tcgColors.colorSpecialTextDamaged)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorIconPrimary, tcgColors.colorIconPrimary)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorIconSecondary, tcgColors.colorIconSecondary)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorIconInverse, tcgColors.colorIconInverse)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorIconSelected, tcgColors.colorIconSelected)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorIconDisabled, tcgColors.colorIconDisabled)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorIconSuccess, tcgColors.colorIconSuccess)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorIconWarning, tcgColors.colorIconWarning)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorIconCaution, tcgColors.colorIconCaution)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBrandText, tcgColors.colorBrandText)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBrandRed, tcgColors.colorBrandRed)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBrandYellow, tcgColors.colorBrandYellow)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBrandBlue, tcgColors.colorBrandBlue)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorBrandWhite, tcgColors.colorBrandWhite)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorSearchFill, tcgColors.colorSearchFill)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorSearchStroke, tcgColors.colorSearchStroke)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorShimmerStep1, tcgColors.colorShimmerStep1)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorShimmerStep2, tcgColors.colorShimmerStep2)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorShimmerStep3, tcgColors.colorShimmerStep3)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorCharacterCounterBgSuccess, tcgColors.colorCharacterCounterBgSuccess)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorCharacterCounterTextSuccess, tcgColors.colorCharacterCounterTextSuccess)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorCharacterCounterBgError, tcgColors.colorCharacterCounterBgError)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorCharacterCounterTextError, tcgColors.colorCharacterCounterTextError)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorCharacterCounterBgNeutral, tcgColors.colorCharacterCounterBgNeutral)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorCharacterCounterTextNeutral, tcgColors.colorCharacterCounterTextNeutral)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorLightboxBg, tcgColors.colorLightboxBg)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorLightboxButton, tcgColors.colorLightboxButton)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorLightboxBorder, tcgColors.colorLightboxBorder)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorGridIdentificationButton, tcgColors.colorGridIdentificationButton)) {
   return false;
  }
  if (!ColorStatics.isEqual(this.colorGridIdentificationBorder, tcgColors.colorGridIdentificationBorder)) {
   return false;
  }
  // A new field needs its own check here, as well as a place in hashCode and toString. Without the
  // check, two instances differing only in that field would compare equal.
  if (!ColorStatics.isEqual(this.colorGridIdentificationIcon, tcgColors.colorGridIdentificationIcon)) {
   return false;
  }
  // Reached only when none of the 80 checks found a difference.
  return true;
 }

 /**
  * Folds all 80 fields into one int in declaration order. The seed is
  * Long.hashCode(colorBgPrimary) times 31. Each of the next 78 fields, colorBgSecondary through
  * colorGridIdentificationBorder, goes to ComposeHashing.combine with the running value and the
  * constant 31; the innermost call takes colorBgSecondary. Finally
  * Long.hashCode(colorGridIdentificationIcon) is added outside the chain. int multiplication and
  * addition wrap on overflow without throwing.
  */
 @Override
 public final int hashCode() {
  // Long.hashCode(v) is (int)(v ^ (v >>> 32)), so a seed field of 0x0000000500000003L gives 5 ^ 3
  // = 6, and the seed becomes 186. The last field is simply added, so changing it from 1L to 2L
  // raises the hash by exactly 1. The 78 opening combine( wrappers must match the 78 closing "31,
  // field)" pairs in number and order. A new field needs one more of each, placed at its
  // declaration position.
  return Long.hashCode(this.colorGridIdentificationIcon) + ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(
    ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(
    ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(
    ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(
    ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(
    ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(
    ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(
    ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(ComposeHashing.combine(
    Long.hashCode(this.colorBgPrimary) * 31, 31, this.colorBgSecondary), 31, this.colorBgBrand), 31, this.colorBgInverse), 31, this.colorBgSurfacePrimary), 31, this.colorBgSurfaceSecondary), 31, this.colorBgSurfaceInverse), 31, this.colorBgSurfaceBrand), 31, this.colorBgSurfaceBrandDark), 31, this.colorBgSurfaceOverlay), 31, this.colorBgSurfaceError), 31, this.colorBgSurfaceSuccess), 31, this.colorBgSurfaceCaution),
    31, this.colorBgFillDefault), 31, this.colorBgFillDefaultPressed), 31, this.colorBgFillDefaultSelected), 31, this.colorBgFillSecondary), 31, this.colorBgFillSecondaryPressed), 31, this.colorBgFillSecondarySelected), 31, this.colorBgFillAction), 31, this.colorBgFillActionPressed), 31, this.colorBgFillActionSelected), 31, this.colorBgFillDestructive), 31, this.colorBgFillDestructivePressed), 31, this.colorBgFillDestructiveSelected),
    31, this.colorBgFillWarning), 31, this.colorBgFillWarningPressed), 31, this.colorBgFillWarningSelected), 31, this.colorBgFillDisabled), 31, this.colorBgFillHighlight), 31, this.colorBgFillFlatPressed), 31, this.colorBorderPrimary), 31, this.colorBorderSecondary), 31, this.colorBorderBrand), 31, this.colorBorderFocus),
    31, this.colorTextPrimary), 31, this.colorTextPrimaryInverse), 31, this.colorTextSecondary), 31, this.colorTextSecondaryInverse), 31, this.white), 31, this.colorTextLink), 31, this.colorTextSuccess), 31, this.colorTextWarning), 31, this.colorTextDisabled),
    31, this.colorSpecialTextPrinting), 31, this.colorSpecialTextNearMint), 31, this.colorSpecialTextLightlyPlayed), 31, this.colorSpecialTextModeratelyPlayed), 31, this.colorSpecialTextHeavilyPlayed), 31, this.colorSpecialTextDamaged),
    31, this.colorIconPrimary), 31, this.colorIconSecondary), 31, this.colorIconInverse), 31, this.colorIconSelected), 31, this.colorIconDisabled), 31, this.colorIconSuccess), 31, this.colorIconWarning), 31, this.colorIconCaution),
    31, this.colorBrandText), 31, this.colorBrandRed), 31, this.colorBrandYellow), 31, this.colorBrandBlue), 31, this.colorBrandWhite), 31, this.colorSearchFill), 31, this.colorSearchStroke), 31, this.colorShimmerStep1), 31, this.colorShimmerStep2), 31, this.colorShimmerStep3),
    31, this.colorCharacterCounterBgSuccess), 31, this.colorCharacterCounterTextSuccess), 31, this.colorCharacterCounterBgError), 31, this.colorCharacterCounterTextError), 31, this.colorCharacterCounterBgNeutral), 31, this.colorCharacterCounterTextNeutral),
    31, this.colorLightboxBg), 31, this.colorLightboxButton), 31, this.colorLightboxBorder), 31, this.colorGridIdentificationButton), 31, this.colorGridIdentificationBorder);
 }

 /**
  * Builds a text form listing all 80 fields as label=value entries separated by commas inside
  * parentheses. The prefix is spelled TCGColors, which differs in case from the class name. All 80
  * descriptions are computed first, in declaration order, before any text is assembled.
  */
 @Override
 public final String toString() {
  // Each long is turned into text by ColorStatics.describe rather than Long.toString, so the
  // printed form of each color is whatever that helper returns.
  String colorBgPrimaryText = ColorStatics.describe(this.colorBgPrimary);
  String colorBgSecondaryText = ColorStatics.describe(this.colorBgSecondary);
  String colorBgBrandText = ColorStatics.describe(this.colorBgBrand);
  String colorBgInverseText = ColorStatics.describe(this.colorBgInverse);
  String colorBgSurfacePrimaryText = ColorStatics.describe(this.colorBgSurfacePrimary);
  String colorBgSurfaceSecondaryText = ColorStatics.describe(this.colorBgSurfaceSecondary);
  String colorBgSurfaceInverseText = ColorStatics.describe(this.colorBgSurfaceInverse);
  String colorBgSurfaceBrandText = ColorStatics.describe(this.colorBgSurfaceBrand);
  String colorBgSurfaceBrandDarkText = ColorStatics.describe(this.colorBgSurfaceBrandDark);
  String colorBgSurfaceOverlayText = ColorStatics.describe(this.colorBgSurfaceOverlay);
  String colorBgSurfaceErrorText = ColorStatics.describe(this.colorBgSurfaceError);
  String colorBgSurfaceSuccessText = ColorStatics.describe(this.colorBgSurfaceSuccess);
  String colorBgSurfaceCautionText = ColorStatics.describe(this.colorBgSurfaceCaution);
  String colorBgFillDefaultText = ColorStatics.describe(this.colorBgFillDefault);
  String colorBgFillDefaultPressedText = ColorStatics.describe(this.colorBgFillDefaultPressed);
  String colorBgFillDefaultSelectedText = ColorStatics.describe(this.colorBgFillDefaultSelected);
  String colorBgFillSecondaryText = ColorStatics.describe(this.colorBgFillSecondary);
  String colorBgFillSecondaryPressedText = ColorStatics.describe(this.colorBgFillSecondaryPressed);
  String colorBgFillSecondarySelectedText = ColorStatics.describe(this.colorBgFillSecondarySelected);
  String colorBgFillActionText = ColorStatics.describe(this.colorBgFillAction);
  String colorBgFillActionPressedText = ColorStatics.describe(this.colorBgFillActionPressed);
  String colorBgFillActionSelectedText = ColorStatics.describe(this.colorBgFillActionSelected);
  String colorBgFillDestructiveText = ColorStatics.describe(this.colorBgFillDestructive);
  String colorBgFillDestructivePressedText = ColorStatics.describe(this.colorBgFillDestructivePressed);
  String colorBgFillDestructiveSelectedText = ColorStatics.describe(this.colorBgFillDestructiveSelected);
  String colorBgFillWarningText = ColorStatics.describe(this.colorBgFillWarning);
  String colorBgFillWarningPressedText = ColorStatics.describe(this.colorBgFillWarningPressed);
  String colorBgFillWarningSelectedText = ColorStatics.describe(this.colorBgFillWarningSelected);
  String colorBgFillDisabledText = ColorStatics.describe(this.colorBgFillDisabled);
  String colorBgFillHighlightText = ColorStatics.describe(this.colorBgFillHighlight);
  String colorBgFillFlatPressedText = ColorStatics.describe(this.colorBgFillFlatPressed);
  String colorBorderPrimaryText = ColorStatics.describe(this.colorBorderPrimary);
  String colorBorderSecondaryText = ColorStatics.describe(this.colorBorderSecondary);
  String colorBorderBrandText = ColorStatics.describe(this.colorBorderBrand);
  String colorBorderFocusText = ColorStatics.describe(this.colorBorderFocus);
  String colorTextPrimaryText = ColorStatics.describe(this.colorTextPrimary);
  String colorTextPrimaryInverseText = ColorStatics.describe(this.colorTextPrimaryInverse);
  String colorTextSecondaryText = ColorStatics.describe(this.colorTextSecondary);
  String colorTextSecondaryInverseText = ColorStatics.describe(this.colorTextSecondaryInverse);
  String whiteText = ColorStatics.describe(this.white);
  String colorTextLinkText = ColorStatics.describe(this.colorTextLink);
  String colorTextSuccessText = ColorStatics.describe(this.colorTextSuccess);
  String colorTextWarningText = ColorStatics.describe(this.colorTextWarning);
  String colorTextDisabledText = ColorStatics.describe(this.colorTextDisabled);
  String colorSpecialTextPrintingText = ColorStatics.describe(this.colorSpecialTextPrinting);
  String colorSpecialTextNearMintText = ColorStatics.describe(this.colorSpecialTextNearMint);
  String colorSpecialTextLightlyPlayedText = ColorStatics.describe(this.colorSpecialTextLightlyPlayed);
  String colorSpecialTextModeratelyPlayedText = ColorStatics.describe(this.colorSpecialTextModeratelyPlayed);
  String colorSpecialTextHeavilyPlayedText = ColorStatics.describe(this.colorSpecialTextHeavilyPlayed);
  String colorSpecialTextDamagedText = ColorStatics.describe(this.colorSpecialTextDamaged);
  String colorIconPrimaryText = ColorStatics.describe(this.colorIconPrimary);
  String colorIconSecondaryText = ColorStatics.describe(this.colorIconSecondary);
  String colorIconInverseText = ColorStatics.describe(this.colorIconInverse);
  String colorIconSelectedText = ColorStatics.describe(this.colorIconSelected);
  String colorIconDisabledText = ColorStatics.describe(this.colorIconDisabled);
  String colorIconSuccessText = ColorStatics.describe(this.colorIconSuccess);
  String colorIconWarningText = ColorStatics.describe(this.colorIconWarning);
  String colorIconCautionText = ColorStatics.describe(this.colorIconCaution);
  String colorBrandTextText = ColorStatics.describe(this.colorBrandText);
  String colorBrandRedText = ColorStatics.describe(this.colorBrandRed);
  String colorBrandYellowText = ColorStatics.describe(this.colorBrandYellow);
  String colorBrandBlueText = ColorStatics.describe(this.colorBrandBlue);
  String colorBrandWhiteText = ColorStatics.describe(this.colorBrandWhite);
  String colorSearchFillText = ColorStatics.describe(this.colorSearchFill);
  String colorSearchStrokeText = ColorStatics.describe(this.colorSearchStroke);
  String colorShimmerStep1Text = ColorStatics.describe(this.colorShimmerStep1);
  String colorShimmerStep2Text = ColorStatics.describe(this.colorShimmerStep2);
  String colorShimmerStep3Text = ColorStatics.describe(this.colorShimmerStep3);
  String colorCharacterCounterBgSuccessText = ColorStatics.describe(this.colorCharacterCounterBgSuccess);
  String colorCharacterCounterTextSuccessText = ColorStatics.describe(this.colorCharacterCounterTextSuccess);
  String colorCharacterCounterBgErrorText = ColorStatics.describe(this.colorCharacterCounterBgError);
  String colorCharacterCounterTextErrorText = ColorStatics.describe(this.colorCharacterCounterTextError);
  String colorCharacterCounterBgNeutralText = ColorStatics.describe(this.colorCharacterCounterBgNeutral);
  String colorCharacterCounterTextNeutralText = ColorStatics.describe(this.colorCharacterCounterTextNeutral);
  String colorLightboxBgText = ColorStatics.describe(this.colorLightboxBg);
  String colorLightboxButtonText = ColorStatics.describe(this.colorLightboxButton);
  String colorLightboxBorderText = ColorStatics.describe(this.colorLightboxBorder);
  String colorGridIdentificationButtonText = ColorStatics.describe(this.colorGridIdentificationButton);
  String colorGridIdentificationBorderText = ColorStatics.describe(this.colorGridIdentificationBorder);
  String colorGridIdentificationIconText = ColorStatics.describe(this.colorGridIdentificationIcon);
  // The first two fields are appended directly with plain StringBuilder calls. After this line the
  // builder holds "TCGColors(colorBgPrimary=", the first description, ", colorBgSecondary=", the
  // second description and ", colorBgBrand=". That last label is left open for the next call to
  // fill.
  StringBuilder start = new StringBuilder("TCGColors(colorBgPrimary=").append(colorBgPrimaryText).append(", colorBgSecondary=").append(colorBgSecondaryText).append(", colorBgBrand=");
  // Each appendPair call receives, in order, the value for the label left open by the previous
  // step, the next label, that label's value, and the label after that. So one call covers two
  // fields and leaves one label open. The 38 calls from here to the last appendPair cover fields 3
  // through 78.
  TextFormatter.appendPair(start, colorBgBrandText, ", colorBgInverse=", colorBgInverseText, ", colorBgSurfacePrimary=");
  TextFormatter.appendPair(start, colorBgSurfacePrimaryText, ", colorBgSurfaceSecondary=", colorBgSurfaceSecondaryText, ", colorBgSurfaceInverse=");
  TextFormatter.appendPair(start, colorBgSurfaceInverseText, ", colorBgSurfaceBrand=", colorBgSurfaceBrandText, ", colorBgSurfaceBrandDark=");
  TextFormatter.appendPair(start, colorBgSurfaceBrandDarkText, ", colorBgSurfaceOverlay=", colorBgSurfaceOverlayText, ", colorBgSurfaceError=");
  TextFormatter.appendPair(start, colorBgSurfaceErrorText, ", colorBgSurfaceSuccess=", colorBgSurfaceSuccessText, ", colorBgSurfaceCaution=");
  TextFormatter.appendPair(start, colorBgSurfaceCautionText, ", colorBgFillDefault=", colorBgFillDefaultText, ", colorBgFillDefaultPressed=");
  TextFormatter.appendPair(start, colorBgFillDefaultPressedText, ", colorBgFillDefaultSelected=", colorBgFillDefaultSelectedText, ", colorBgFillSecondary=");
  TextFormatter.appendPair(start, colorBgFillSecondaryText, ", colorBgFillSecondaryPressed=", colorBgFillSecondaryPressedText, ", colorBgFillSecondarySelected=");
  TextFormatter.appendPair(start, colorBgFillSecondarySelectedText, ", colorBgFillAction=", colorBgFillActionText, ", colorBgFillActionPressed=");
  TextFormatter.appendPair(start, colorBgFillActionPressedText, ", colorBgFillActionSelected=", colorBgFillActionSelectedText, ", colorBgFillDestructive=");
  TextFormatter.appendPair(start, colorBgFillDestructiveText, ", colorBgFillDestructivePressed=", colorBgFillDestructivePressedText, ", colorBgFillDestructiveSelected=");
  TextFormatter.appendPair(start, colorBgFillDestructiveSelectedText, ", colorBgFillWarning=", colorBgFillWarningText, ", colorBgFillWarningPressed=");
  TextFormatter.appendPair(start, colorBgFillWarningPressedText, ", colorBgFillWarningSelected=", colorBgFillWarningSelectedText, ", colorBgFillDisabled=");
  TextFormatter.appendPair(start, colorBgFillDisabledText, ", colorBgFillHighlight=", colorBgFillHighlightText, ", colorBgFillFlatPressed=");
  TextFormatter.appendPair(start, colorBgFillFlatPressedText, ", colorBorderPrimary=", colorBorderPrimaryText, ", colorBorderSecondary=");
  TextFormatter.appendPair(start, colorBorderSecondaryText, ", colorBorderBrand=", colorBorderBrandText, ", colorBorderFocus=");
  TextFormatter.appendPair(start, colorBorderFocusText, ", colorTextPrimary=", colorTextPrimaryText, ", colorTextPrimaryInverse=");
  TextFormatter.appendPair(start, colorTextPrimaryInverseText, ", colorTextSecondary=", colorTextSecondaryText, ", colorTextSecondaryInverse=");
  // This call places white between colorTextSecondaryInverse and colorTextLink, the same position
  // it has in the constructor.
  TextFormatter.appendPair(start, colorTextSecondaryInverseText, ", white=", whiteText, ", colorTextLink=");
  TextFormatter.appendPair(start, colorTextLinkText, ", colorTextSuccess=", colorTextSuccessText, ", colorTextWarning=");
  TextFormatter.appendPair(start, colorTextWarningText, ", colorTextDisabled=", colorTextDisabledText, ", colorSpecialTextPrinting=");
  TextFormatter.appendPair(start, colorSpecialTextPrintingText, ", colorSpecialTextNearMint=", colorSpecialTextNearMintText, ", colorSpecialTextLightlyPlayed=");
  TextFormatter.appendPair(start, colorSpecialTextLightlyPlayedText, ", colorSpecialTextModeratelyPlayed=", colorSpecialTextModeratelyPlayedText, ", colorSpecialTextHeavilyPlayed=");
  TextFormatter.appendPair(start, colorSpecialTextHeavilyPlayedText, ", colorSpecialTextDamaged=", colorSpecialTextDamagedText, ", colorIconPrimary=");
  TextFormatter.appendPair(start, colorIconPrimaryText, ", colorIconSecondary=", colorIconSecondaryText, ", colorIconInverse=");
  TextFormatter.appendPair(start, colorIconInverseText, ", colorIconSelected=", colorIconSelectedText, ", colorIconDisabled=");
  TextFormatter.appendPair(start, colorIconDisabledText, ", colorIconSuccess=", colorIconSuccessText, ", colorIconWarning=");
  TextFormatter.appendPair(start, colorIconWarningText, ", colorIconCaution=", colorIconCautionText, ", colorBrandText=");
  TextFormatter.appendPair(start, colorBrandTextText, ", colorBrandRed=", colorBrandRedText, ", colorBrandYellow=");
  TextFormatter.appendPair(start, colorBrandYellowText, ", colorBrandBlue=", colorBrandBlueText, ", colorBrandWhite=");
  TextFormatter.appendPair(start, colorBrandWhiteText, ", colorSearchFill=", colorSearchFillText, ", colorSearchStroke=");
  TextFormatter.appendPair(start, colorSearchStrokeText, ", colorShimmerStep1=", colorShimmerStep1Text, ", colorShimmerStep2=");
  TextFormatter.appendPair(start, colorShimmerStep2Text, ", colorShimmerStep3=", colorShimmerStep3Text, ", colorCharacterCounterBgSuccess=");
  TextFormatter.appendPair(start, colorCharacterCounterBgSuccessText, ", colorCharacterCounterTextSuccess=", colorCharacterCounterTextSuccessText, ", colorCharacterCounterBgError=");
  TextFormatter.appendPair(start, colorCharacterCounterBgErrorText, ", colorCharacterCounterTextError=", colorCharacterCounterTextErrorText, ", colorCharacterCounterBgNeutral=");
  TextFormatter.appendPair(start, colorCharacterCounterBgNeutralText, ", colorCharacterCounterTextNeutral=", colorCharacterCounterTextNeutralText, ", colorLightboxBg=");
  TextFormatter.appendPair(start, colorLightboxBgText, ", colorLightboxButton=", colorLightboxButtonText, ", colorLightboxBorder=");
  TextFormatter.appendPair(start, colorLightboxBorderText, ", colorGridIdentificationButton=", colorGridIdentificationButtonText, ", colorGridIdentificationBorder=");
  // finish takes the last two fields and passes the closing parenthesis where a further label
  // would go; its String result is returned. Two fields in the opening append, 76 through
  // appendPair and 2 here account for all 80.
  return TextFormatter.finish(start, colorGridIdentificationBorderText, ", colorGridIdentificationIcon=", colorGridIdentificationIconText, ")");
 }
}
