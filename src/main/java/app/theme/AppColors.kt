/*
 * Converts the theme's TcgColors palette into Compose colours and offers it under many names. An
 * AppColors wraps one TcgColors. Its token getters turn each packed Long into a Color through c on
 * every read, and its role getters forward to those tokens. The companion's current wraps
 * ThemeColors.tokens.current in a new AppColors. The colour getters of LocalAppColors, TextColors,
 * BrandColors, DialogColors, DialogTextColor and IconColors all read through it, as tcgColors()
 * does. Nothing is cached, so each read converts afresh from the palette the enclosing theme
 * supplies.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * The theme's palette as Compose colours. It reads the packed colour longs of the TcgColors that
 * ThemeColors.tokens supplies: under the TcgColors names, and under the names of the roles that screens
 * paint with (text, surface, border, state colours).
 */
class AppColors(val palette: TcgColors) {
    /**
     * Color's ULong constructor takes a packed colour value as it is, so toULong only reinterprets
     * the Long's 64 bits. A Long with its top bit set keeps the same bits rather than being
     * clamped or negated, so the palette's longs must already be in Compose's packed form.
     */
    private fun c(packed: Long): Color = Color(packed.toULong())

    /** Screens read `ThemeColors.current.tokens.x` as well as `ThemeColors.current.x`. */
    val tokens: AppColors get() = this

    /**
     * Token getters: each reads the TcgColors field of the same name, so this list follows
     * TcgColors. A new palette token stays out of reach until a getter for it is added here. Every
     * call makes a new Color value; nothing is stored.
     */
    val colorBgPrimary: Color get() = c(palette.colorBgPrimary)
    val colorBgSecondary: Color get() = c(palette.colorBgSecondary)
    val colorBgBrand: Color get() = c(palette.colorBgBrand)
    val colorBgInverse: Color get() = c(palette.colorBgInverse)
    val colorBgSurfacePrimary: Color get() = c(palette.colorBgSurfacePrimary)
    val colorBgSurfaceSecondary: Color get() = c(palette.colorBgSurfaceSecondary)
    val colorBgSurfaceInverse: Color get() = c(palette.colorBgSurfaceInverse)
    val colorBgSurfaceBrand: Color get() = c(palette.colorBgSurfaceBrand)
    val colorBgSurfaceBrandDark: Color get() = c(palette.colorBgSurfaceBrandDark)
    val colorBgSurfaceOverlay: Color get() = c(palette.colorBgSurfaceOverlay)
    val colorBgSurfaceError: Color get() = c(palette.colorBgSurfaceError)
    val colorBgSurfaceSuccess: Color get() = c(palette.colorBgSurfaceSuccess)
    val colorBgSurfaceCaution: Color get() = c(palette.colorBgSurfaceCaution)
    val colorBgFillDefault: Color get() = c(palette.colorBgFillDefault)
    val colorBgFillDefaultPressed: Color get() = c(palette.colorBgFillDefaultPressed)
    val colorBgFillDefaultSelected: Color get() = c(palette.colorBgFillDefaultSelected)
    val colorBgFillSecondary: Color get() = c(palette.colorBgFillSecondary)
    val colorBgFillSecondaryPressed: Color get() = c(palette.colorBgFillSecondaryPressed)
    val colorBgFillSecondarySelected: Color get() = c(palette.colorBgFillSecondarySelected)
    val colorBgFillAction: Color get() = c(palette.colorBgFillAction)
    val colorBgFillActionPressed: Color get() = c(palette.colorBgFillActionPressed)
    val colorBgFillActionSelected: Color get() = c(palette.colorBgFillActionSelected)
    val colorBgFillDestructive: Color get() = c(palette.colorBgFillDestructive)
    val colorBgFillDestructivePressed: Color get() = c(palette.colorBgFillDestructivePressed)
    val colorBgFillDestructiveSelected: Color get() = c(palette.colorBgFillDestructiveSelected)
    val colorBgFillWarning: Color get() = c(palette.colorBgFillWarning)
    val colorBgFillWarningPressed: Color get() = c(palette.colorBgFillWarningPressed)
    val colorBgFillWarningSelected: Color get() = c(palette.colorBgFillWarningSelected)
    val colorBgFillDisabled: Color get() = c(palette.colorBgFillDisabled)
    val colorBgFillHighlight: Color get() = c(palette.colorBgFillHighlight)
    val colorBgFillFlatPressed: Color get() = c(palette.colorBgFillFlatPressed)
    /**
     * Border tokens. The roles focused, selectedBorder and colorBorderFocused, and
     * IconColors.infoBorder, all end up at colorBorderFocus.
     */
    val colorBorderPrimary: Color get() = c(palette.colorBorderPrimary)
    val colorBorderSecondary: Color get() = c(palette.colorBorderSecondary)
    val colorBorderBrand: Color get() = c(palette.colorBorderBrand)
    val colorBorderFocus: Color get() = c(palette.colorBorderFocus)
    val colorTextPrimary: Color get() = c(palette.colorTextPrimary)
    /**
     * The inverse text token is the one the button-text roles below use: onButton, buttonText and
     * DialogTextColor.BUTTON.
     */
    val colorTextPrimaryInverse: Color get() = c(palette.colorTextPrimaryInverse)
    val colorTextSecondary: Color get() = c(palette.colorTextSecondary)
    val colorTextSecondaryInverse: Color get() = c(palette.colorTextSecondaryInverse)
    val white: Color get() = c(palette.white)
    val colorTextLink: Color get() = c(palette.colorTextLink)
    val colorTextSuccess: Color get() = c(palette.colorTextSuccess)
    val colorTextWarning: Color get() = c(palette.colorTextWarning)
    val colorTextDisabled: Color get() = c(palette.colorTextDisabled)
    val colorSpecialTextPrinting: Color get() = c(palette.colorSpecialTextPrinting)
    val colorSpecialTextNearMint: Color get() = c(palette.colorSpecialTextNearMint)
    val colorSpecialTextLightlyPlayed: Color get() = c(palette.colorSpecialTextLightlyPlayed)
    val colorSpecialTextModeratelyPlayed: Color get() = c(palette.colorSpecialTextModeratelyPlayed)
    val colorSpecialTextHeavilyPlayed: Color get() = c(palette.colorSpecialTextHeavilyPlayed)
    val colorSpecialTextDamaged: Color get() = c(palette.colorSpecialTextDamaged)
    val colorIconPrimary: Color get() = c(palette.colorIconPrimary)
    val colorIconSecondary: Color get() = c(palette.colorIconSecondary)
    val colorIconInverse: Color get() = c(palette.colorIconInverse)
    val colorIconSelected: Color get() = c(palette.colorIconSelected)
    val colorIconDisabled: Color get() = c(palette.colorIconDisabled)
    val colorIconSuccess: Color get() = c(palette.colorIconSuccess)
    val colorIconWarning: Color get() = c(palette.colorIconWarning)
    val colorIconCaution: Color get() = c(palette.colorIconCaution)
    val colorBrandText: Color get() = c(palette.colorBrandText)
    val colorBrandRed: Color get() = c(palette.colorBrandRed)
    val colorBrandYellow: Color get() = c(palette.colorBrandYellow)
    val colorBrandBlue: Color get() = c(palette.colorBrandBlue)
    val colorBrandWhite: Color get() = c(palette.colorBrandWhite)
    val colorSearchFill: Color get() = c(palette.colorSearchFill)
    val colorSearchStroke: Color get() = c(palette.colorSearchStroke)
    /**
     * The three shimmer steps feed the shimmer roles below in order: step 1 to edge, step 2 to mid
     * and step 3 to center.
     */
    val colorShimmerStep1: Color get() = c(palette.colorShimmerStep1)
    val colorShimmerStep2: Color get() = c(palette.colorShimmerStep2)
    val colorShimmerStep3: Color get() = c(palette.colorShimmerStep3)
    /**
     * Counter tokens come in background and text pairs per outcome, and the count roles below pick
     * from them.
     */
    val colorCharacterCounterBgSuccess: Color get() = c(palette.colorCharacterCounterBgSuccess)
    val colorCharacterCounterTextSuccess: Color get() = c(palette.colorCharacterCounterTextSuccess)
    val colorCharacterCounterBgError: Color get() = c(palette.colorCharacterCounterBgError)
    val colorCharacterCounterTextError: Color get() = c(palette.colorCharacterCounterTextError)
    val colorCharacterCounterBgNeutral: Color get() = c(palette.colorCharacterCounterBgNeutral)
    val colorCharacterCounterTextNeutral: Color get() = c(palette.colorCharacterCounterTextNeutral)
    val colorLightboxBg: Color get() = c(palette.colorLightboxBg)
    val colorLightboxButton: Color get() = c(palette.colorLightboxButton)
    val colorLightboxBorder: Color get() = c(palette.colorLightboxBorder)
    val colorGridIdentificationButton: Color get() = c(palette.colorGridIdentificationButton)
    val colorGridIdentificationBorder: Color get() = c(palette.colorGridIdentificationBorder)
    val colorGridIdentificationIcon: Color get() = c(palette.colorGridIdentificationIcon)

    /**
     * From here on, each role alias returns one token, and many roles share a token: background,
     * backgroundPrimary and colorBackground are all colorBgPrimary. Recolouring a token therefore
     * changes every role mapped to it. To move one role alone, point its getter at another token
     * instead of editing the palette.
     */
    val background: Color get() = colorBgPrimary
    val backgroundPrimary: Color get() = colorBgPrimary
    val backgroundSecondary: Color get() = colorBgSecondary
    val colorBackground: Color get() = colorBgPrimary
    val surface: Color get() = colorBgSurfacePrimary
    val surfaceVariant: Color get() = colorBgSurfaceSecondary
    val cardBackground: Color get() = colorBgSurfacePrimary
    val containerBackground: Color get() = colorBgSecondary
    val container: Color get() = colorBgSurfaceSecondary
    val content: Color get() = colorTextPrimary
    val textPrimary: Color get() = colorTextPrimary
    val primaryText: Color get() = colorTextPrimary
    val textSecondary: Color get() = colorTextSecondary
    /**
     * There is no tertiary text token: textTertiary and muted give the same colour as
     * textSecondary.
     */
    val textTertiary: Color get() = colorTextSecondary
    val muted: Color get() = colorTextSecondary
    val textDisabled: Color get() = colorTextDisabled
    val textLink: Color get() = colorTextLink
    val textEmphasis: Color get() = colorTextPrimary
    val priceText: Color get() = colorTextPrimary
    val onBackground: Color get() = colorTextPrimary
    /**
     * Text on action fills uses the inverse text token, set against primary and buttonBackground,
     * which read colorBgFillAction.
     */
    val onButton: Color get() = colorTextPrimaryInverse
    val buttonText: Color get() = colorTextPrimaryInverse
    val onPrimaryContainer: Color get() = colorTextPrimary
    val onSecondaryContainer: Color get() = colorTextPrimary
    val colorTextOnTertiary: Color get() = colorTextPrimary
    /**
     * primary is the action fill, not the brand colour. BrandColors.primary reads colorBgBrand
     * instead, so the two primary names can differ.
     */
    val primary: Color get() = colorBgFillAction
    val primaryVariant: Color get() = colorBgFillActionPressed
    val primaryContainer: Color get() = colorBgSurfaceBrand
    val secondaryContainer: Color get() = colorBgFillSecondary
    val accent: Color get() = colorBorderBrand
    val focused: Color get() = colorBorderFocus
    val border: Color get() = colorBorderPrimary
    val cardBorder: Color get() = colorBorderPrimary
    val buttonBorder: Color get() = colorBorderPrimary
    val colorBorder: Color get() = colorBorderPrimary
    val colorBorderDefault: Color get() = colorBorderPrimary
    val colorBorderFocused: Color get() = colorBorderFocus
    val outline: Color get() = colorBorderPrimary
    val colorOutline: Color get() = colorBorderPrimary
    val divider: Color get() = colorBorderSecondary
    val colorDivider: Color get() = colorBorderSecondary
    /**
     * All three error roles read the destructive fill token. TextColors.error and
     * DialogTextColor.errorCloud reach it through error, so error text and error fills share one
     * colour.
     */
    val error: Color get() = colorBgFillDestructive
    val errorBorder: Color get() = colorBgFillDestructive
    val colorIconError: Color get() = colorBgFillDestructive
    val errorContainer: Color get() = colorBgSurfaceError
    /**
     * success and warning are the text tokens. The matching surfaces are colorBgSurfaceSuccess and
     * colorBgSurfaceCaution, which IconColors reads directly.
     */
    val success: Color get() = colorTextSuccess
    val warning: Color get() = colorTextWarning
    val icon: Color get() = colorIconPrimary
    val iconTint: Color get() = colorIconPrimary
    val colorIcon: Color get() = colorIconPrimary
    val iconSelected: Color get() = colorIconSelected
    val selectedIcon: Color get() = colorIconSelected
    val iconBackground: Color get() = colorBgFillDefault
    /**
     * selectedBackground and colorBgSelected use colorBgFillDefaultSelected, while selectedBorder
     * uses the focus token, not colorBorderBrand.
     */
    val selectedBackground: Color get() = colorBgFillDefaultSelected
    val selectedBorder: Color get() = colorBorderFocus
    val colorBgSelected: Color get() = colorBgFillDefaultSelected
    val fieldBackground: Color get() = colorSearchFill
    val fieldDisabledBackground: Color get() = colorBgFillDisabled
    val disabledBackground: Color get() = colorBgFillDisabled
    val searchBackground: Color get() = colorSearchFill
    val highlight: Color get() = colorBgFillHighlight
    val scrim: Color get() = colorBgSurfaceOverlay
    val imageBackground: Color get() = colorBgSecondary
    val indicatorTrack: Color get() = colorBgFillSecondary
    val tabIndicator: Color get() = colorBorderBrand
    val tabSelected: Color get() = colorTextPrimary
    val colorTabSelected: Color get() = colorTextPrimary
    val tabUnselected: Color get() = colorTextSecondary
    val colorTabUnselected: Color get() = colorTextSecondary
    val buttonBackground: Color get() = colorBgFillAction
    val buttonPrimary: Color get() = colorBgFillAction
    val buttonSecondary: Color get() = colorBgFillSecondary
    val buttonTertiary: Color get() = colorBgFillDefault
    val buttonOutlined: Color get() = colorBorderPrimary
    val deleteBackground: Color get() = colorBgFillDestructive
    val optionsBackground: Color get() = colorBgSurfacePrimary
    /**
     * colorBackgroundPlaceholder, colorBgShimmer and colorShimmerEdge all read shimmer step 1, as
     * placeholder does further down, so a placeholder has the same colour as colorShimmerEdge. Mid
     * and center take steps 2 and 3.
     */
    val colorBackgroundPlaceholder: Color get() = colorShimmerStep1
    val colorBgShimmer: Color get() = colorShimmerStep1
    val colorShimmerEdge: Color get() = colorShimmerStep1
    val colorShimmerMid: Color get() = colorShimmerStep2
    val colorShimmerCenter: Color get() = colorShimmerStep3
    val colorBgContent: Color get() = colorBgSurfacePrimary
    val colorBgTertiary: Color get() = colorBgSurfaceSecondary
    /**
     * colorBgWarning maps to the caution surface, the same token IconColors.warningBackground
     * reads.
     */
    val colorBgWarning: Color get() = colorBgSurfaceCaution
    val colorSurface: Color get() = colorBgSurfacePrimary
    val colorSurfaceAction: Color get() = colorBgFillAction
    /**
     * Mapping: valid uses the success counter pair and invalid the error pair. Empty sets only a
     * text colour and disabled only a background, both from the neutral pair.
     */
    val countValidBackground: Color get() = colorCharacterCounterBgSuccess
    val countValidText: Color get() = colorCharacterCounterTextSuccess
    val countInvalidBackground: Color get() = colorCharacterCounterBgError
    val countInvalidText: Color get() = colorCharacterCounterTextError
    val countEmptyText: Color get() = colorCharacterCounterTextNeutral
    val countDisabledBackground: Color get() = colorCharacterCounterBgNeutral
    val iconPrimary: Color get() = colorIconPrimary
    val iconSecondary: Color get() = colorIconSecondary
    val iconColor: Color get() = colorIconPrimary
    val placeholder: Color get() = colorShimmerStep1
    val sheetBackground: Color get() = colorBgSurfacePrimary
    val titleText: Color get() = colorTextPrimary
    val secondaryText: Color get() = colorTextSecondary
    val labelColor: Color get() = colorTextSecondary

    /**
     * These companion getters read the palette without an AppColors instance at hand. The colour
     * ones are composable and go through current, so they can only be read during composition.
     */
    companion object {
        /** Screens read the palette as `ThemeColors.tokens.current` and `ThemeColors.localColors.current`. */
        val tokens: LocalAppColors get() = LocalAppColors
        val localColors: LocalAppColors get() = LocalAppColors

        /** The palette of the enclosing theme (ThemeColors.tokens). */
        val current: AppColors
            @Composable @ReadOnlyComposable get() = AppColors(ThemeColors.tokens.current)

        val background: Color @Composable @ReadOnlyComposable get() = current.background
        /**
         * On the JVM both background and Background would compile to getBackground, so this getter
         * is renamed getBackgroundAlias, and Java callers must use that name. Both give the same
         * colour.
         */
        @get:JvmName("getBackgroundAlias") val Background: Color @Composable @ReadOnlyComposable get() = current.background
        /**
         * The header uses the primary surface token, not the background token that the two getters
         * above read.
         */
        val HeaderBackground: Color @Composable @ReadOnlyComposable get() = current.colorBgSurfacePrimary
        val divider: Color @Composable @ReadOnlyComposable get() = current.divider
        /**
         * Same JVM name clash as Background: divider and Divider would both compile to getDivider.
         */
        @get:JvmName("getDividerAlias") val Divider: Color @Composable @ReadOnlyComposable get() = current.divider
        /**
         * These forward to instance roles, so they follow the alias mapping above: iconTint is
         * colorIconPrimary and highlight is colorBgFillHighlight.
         */
        val textColor: Color @Composable @ReadOnlyComposable get() = current.textPrimary
        val selectedBorder: Color @Composable @ReadOnlyComposable get() = current.selectedBorder
        val iconTint: Color @Composable @ReadOnlyComposable get() = current.iconTint
        val highlight: Color @Composable @ReadOnlyComposable get() = current.highlight
    }
}

/**
 * The theme's palette, read as `LocalAppColors.current`. AppTheme supplies the palette through
 * ThemeColors.tokens; this wraps whichever palette is supplied.
 */
object LocalAppColors {
    /**
     * Delegates to AppColors.current, so LocalAppColors, LocalThemeColors, LocalTcgColors,
     * tcgColors() and the companion's tokens and localColors all yield the same palette.
     */
    val current: AppColors
        @Composable @ReadOnlyComposable get() = AppColors.current
}

/** The same palette under the name the product screens use. */
val LocalThemeColors: LocalAppColors get() = LocalAppColors

/** The same palette under the name the dialog and collection screens use. */
val LocalTcgColors: LocalAppColors get() = LocalAppColors

/** The palette of the enclosing theme. */
@Composable
@ReadOnlyComposable
fun tcgColors(): AppColors = AppColors.current

/** Text colours of the theme. */
object TextColors {
    val primary: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorTextPrimary
    /**
     * Renamed for the JVM because primary and Primary would both compile to getPrimary; it returns
     * the same colour.
     */
    @get:JvmName("getPrimaryAlias") val Primary: Color @Composable @ReadOnlyComposable get() = primary
    val Secondary: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorTextSecondary
    /**
     * error is AppColors.error, the destructive fill token, not a dedicated text token.
     */
    val error: Color @Composable @ReadOnlyComposable get() = AppColors.current.error
    val colorTextLink: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorTextLink
}

/** The brand's colours. */
object BrandColors {
    val primary: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBgBrand
    val accent: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBorderBrand
    /**
     * The brand gradient runs from the brand surface to its dark variant. Neither end is
     * colorBgBrand, which primary reads.
     */
    val gradientStart: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBgSurfaceBrand
    val gradientEnd: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBgSurfaceBrandDark
}

/** Colours (and the item shapes) of dialogs and sheets. */
object DialogColors {
    val colors: AppColors @Composable @ReadOnlyComposable get() = AppColors.current
    /**
     * The shapes come from AppShapes as plain getters, so unlike the colours here they can be read
     * outside composition; shape is the chip shape.
     */
    val itemShape: androidx.compose.ui.graphics.Shape get() = AppShapes.itemShape
    val shape: androidx.compose.ui.graphics.Shape get() = AppShapes.chip
    val textPrimary: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorTextPrimary
    /**
     * PRIMARY_TEXT and textPrimary are the same colour, and SECONDARY_TEXT matches
     * AppColors.textSecondary.
     */
    val PRIMARY_TEXT: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorTextPrimary
    val SECONDARY_TEXT: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorTextSecondary
    /**
     * The placeholder takes shimmer step 1, as AppColors.placeholder does.
     */
    val PLACEHOLDER_COLOR: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorShimmerStep1
    /**
     * Java reaches this getter as getSheetBackgroundAlias; it reads the primary surface, like
     * AppColors.sheetBackground.
     */
    @get:JvmName("getSheetBackgroundAlias") val SheetBackground: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBgSurfacePrimary
}

/** Text colour of an alert, per alert type; the message always uses base. */
object DialogTextColor {
    val base: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorTextPrimary
    /**
     * info reads the link token, and errorCloud goes through AppColors.error to the destructive
     * fill. value and base give the same primary text colour.
     */
    val info: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorTextLink
    val success: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorTextSuccess
    val warning: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorTextWarning
    val errorCloud: Color @Composable @ReadOnlyComposable get() = AppColors.current.error
    val value: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorTextPrimary
    /**
     * BUTTON is the inverse text token, the same colour as onButton.
     */
    val BUTTON: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorTextPrimaryInverse
}

/** Fill and border colours of an alert, per alert type (the error type's are in DialogShape). */
object IconColors {
    /**
     * One tint serves every alert type; only the fills and borders differ.
     */
    val tint: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorIconPrimary
    val infoBackground: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBgSurfaceSecondary
    /**
     * Each type pairs a surface with a border. Info takes the secondary surface and the focus
     * border, and success and warning draw their borders in their own text tokens. errorCloud sets
     * colorBgSurfaceError against the destructive fill.
     */
    val infoBorder: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBorderFocus
    val successBackground: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBgSurfaceSuccess
    val successBorder: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorTextSuccess
    val warningBackground: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBgSurfaceCaution
    val warningBorder: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorTextWarning
    val errorCloudBackground: Color @Composable @ReadOnlyComposable get() = AppColors.current.colorBgSurfaceError
    val errorCloudBorder: Color @Composable @ReadOnlyComposable get() = AppColors.current.error
}
