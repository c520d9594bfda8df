/*
 * Names every length the screens use as Dp constants. Dimens groups them by purpose, Spacing as a
 * step scale with size words, IconSizes and Sizes by element edge, and TcgSpacing for two screens;
 * a top-level inset and a modifier apply one of them. Most names repeat another's value as their
 * own literal, so changing one literal moves only the screens that read that name. screenPadding
 * and Spacing's capitalised aliases are the exceptions: they read another constant and follow it.
 */
package app.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's lengths, one name per use: an 8dp grid (2, 4, 8, 12, 16, 20, 24, 32, 48) that every screen
 * reads its paddings, gaps, borders and sizes from.
 */
object Dimens {
    /**
     * Entries are sorted by value, then alphabetically with upper case first, so a new name goes
     * into the block of its value. Dp.Hairline takes no layout space, but a stroke of that width
     * draws a single pixel at any density.
     */
    val hairline: Dp = Dp.Hairline
    val spaceNone: Dp = 0.dp
    val borderWidth: Dp = 1.dp
    val dividerHeight: Dp = 1.dp
    val strokeWidth: Dp = 1.dp
    val paddingXXSmall: Dp = 2.dp
    val shadowOffsetX: Dp = 2.dp
    val spacing2Xs: Dp = 2.dp
    val tiny: Dp = 2.dp
    val tooltipArrowOffset: Dp = 2.dp
    val xxSmall: Dp = 2.dp
    val iconTextGap: Dp = 4.dp
    val imageBlurLoaded: Dp = 4.dp
    val paddingXSmall: Dp = 4.dp
    val searchBarIdleOffset: Dp = 4.dp
    val shadowRadius: Dp = 4.dp
    val size4: Dp = 4.dp
    val spaceXSmall: Dp = 4.dp
    val spaceXs: Dp = 4.dp
    val spacing2: Dp = 4.dp
    val spacingXSmall: Dp = 4.dp
    val spacingXs: Dp = 4.dp
    val textSpacing: Dp = 4.dp
    val tooltipOffset: Dp = 4.dp
    val xSmall: Dp = 4.dp
    val ITEM_SPACING: Dp = 8.dp
    val actionEndPadding: Dp = 8.dp
    val actionPadding: Dp = 8.dp
    val buttonTopGap: Dp = 8.dp
    val buttonVerticalPadding: Dp = 8.dp
    val cardSpacing: Dp = 8.dp
    val contentSpacing: Dp = 8.dp
    val descriptionTopPadding: Dp = 8.dp
    val dividerPadding: Dp = 8.dp
    val fabListSpacing: Dp = 8.dp
    val fieldGap: Dp = 8.dp
    val fieldSpacing: Dp = 8.dp
    val gap: Dp = 8.dp
    val gridPadding: Dp = 8.dp
    val headerSpacing: Dp = 8.dp
    val iconEndPadding: Dp = 8.dp
    val iconPadding: Dp = 8.dp
    val iconSpacing: Dp = 8.dp
    val iconStartPadding: Dp = 8.dp
    val imagePadding: Dp = 8.dp
    val imageSpacing: Dp = 8.dp
    val inputGap: Dp = 8.dp
    val itemPadding: Dp = 8.dp
    val itemSpacing: Dp = 8.dp
    val paddingSmall: Dp = 8.dp
    val quickEditEndPadding: Dp = 8.dp
    val quickEditTopPadding: Dp = 8.dp
    val rowSpacing: Dp = 8.dp
    val rowVerticalPadding: Dp = 8.dp
    val sheetIconTopPadding: Dp = 8.dp
    val small: Dp = 8.dp
    val smallPadding: Dp = 8.dp
    val spaceS: Dp = 8.dp
    val spaceSmall: Dp = 8.dp
    val spacerHeight: Dp = 8.dp
    val spacing: Dp = 8.dp
    val spacingS: Dp = 8.dp
    val spacingSm: Dp = 8.dp
    val spacingSmall: Dp = 8.dp
    val statsTopPadding: Dp = 8.dp
    val tabSpacing: Dp = 8.dp
    val textEndPadding: Dp = 8.dp
    val textPadding: Dp = 8.dp
    val titleBarBottomPadding: Dp = 8.dp
    val tooltipPadding: Dp = 8.dp
    val trailingPadding: Dp = 8.dp
    val vertical: Dp = 8.dp
    val verticalSpacing: Dp = 8.dp
    val buttonPadding: Dp = 12.dp
    val contentTopPadding: Dp = 12.dp
    val contentVerticalPadding: Dp = 12.dp
    val fieldPadding: Dp = 12.dp
    val mediumSmall: Dp = 12.dp
    val sheetTopSpacing: Dp = 12.dp
    val smallMedium: Dp = 12.dp
    val textHorizontalPadding: Dp = 12.dp
    val titleBarTopPadding: Dp = 12.dp
    val topPadding: Dp = 12.dp
    val verticalPadding: Dp = 12.dp
    /**
     * PADDING, padding, defaultPadding and the other 16 dp names are separate constants, and
     * DialogShape.PADDING is yet another 16 dp literal rather than a reference to one of these.
     */
    val PADDING: Dp = 16.dp
    val actionListPadding: Dp = 16.dp
    val alertHorizontalPadding: Dp = 16.dp
    val bottomInset: Dp = 16.dp
    val buttonHorizontalPadding: Dp = 16.dp
    val contentPadding: Dp = 16.dp
    val defaultPadding: Dp = 16.dp
    val edgePadding: Dp = 16.dp
    val endPadding: Dp = 16.dp
    val fabEdgePadding: Dp = 16.dp
    val flipButtonTopPadding: Dp = 16.dp
    val gridBottomPadding: Dp = 16.dp
    val gridFabInset: Dp = 16.dp
    val gridHorizontalPadding: Dp = 16.dp
    val gridSelectionBarInset: Dp = 16.dp
    val horizontal: Dp = 16.dp
    val horizontalPadding: Dp = 16.dp
    val horizontalSpacing: Dp = 16.dp
    val iconSmall: Dp = 16.dp
    val imageBlurLoading: Dp = 16.dp
    val inset: Dp = 16.dp
    val listSelectionBarInset: Dp = 16.dp
    val medium: Dp = 16.dp
    val outerPadding: Dp = 16.dp
    val padding: Dp = 16.dp
    val paddingHorizontal: Dp = 16.dp
    val paddingMedium: Dp = 16.dp
    val regular: Dp = 16.dp
    val screenHorizontalPadding: Dp = 16.dp
    /**
     * The top-level screenPadding and Modifier.screenContentPadding read this value, so changing
     * it moves the horizontal inset of every screen that uses the modifier.
     */
    val screenPadding: Dp = 16.dp
    val searchBarActiveOffset: Dp = 16.dp
    val sheetBottomSpacing: Dp = 16.dp
    val spaceM: Dp = 16.dp
    val spaceMedium: Dp = 16.dp
    val spacingM: Dp = 16.dp
    val spacingMd: Dp = 16.dp
    val spacingMedium: Dp = 16.dp
    val spacingRegular: Dp = 16.dp
    val editIconSize: Dp = 20.dp
    val mediumLarge: Dp = 20.dp
    val spacingMediumLarge: Dp = 20.dp
    val defaultSize: Dp = 24.dp
    val iconSize: Dp = 24.dp
    val indicatorSize: Dp = 24.dp
    val large: Dp = 24.dp
    val paddingLarge: Dp = 24.dp
    val sectionSpacing: Dp = 24.dp
    val spaceL: Dp = 24.dp
    val spaceLarge: Dp = 24.dp
    val spacingL: Dp = 24.dp
    val spacingLarge: Dp = 24.dp
    val spacingLg: Dp = 24.dp
    val extraLarge: Dp = 32.dp
    val spaceXl: Dp = 32.dp
    val spacingXLarge: Dp = 32.dp
    val spacingXl: Dp = 32.dp
    val xLarge: Dp = 32.dp
    val searchBarHeight: Dp = 48.dp
    val spaceXXLarge: Dp = 48.dp
    /**
     * At 56 dp, toolbarHeight is the only value here above 48 dp.
     */
    val toolbarHeight: Dp = 56.dp
}

/** Spacing scale; the one-letter names are the scale's steps in order (a smallest). */
object Spacing {
    /**
     * The letters a to g run 2, 4, 8, 12, 16, 24, 32 dp. Each step has a word name too, except a
     * (2 dp) and d (12 dp), and huge (48 dp) has no letter.
     */
    val a: Dp = 2.dp
    val b: Dp = 4.dp
    val c: Dp = 8.dp
    val d: Dp = 12.dp
    val e: Dp = 16.dp
    val f: Dp = 24.dp
    val g: Dp = 32.dp
    val extraSmall: Dp = 4.dp
    val small: Dp = 8.dp
    /**
     * The capitalised aliases need their own JVM getter names, because Small and small would both
     * compile to getSmall and clash. Each alias reads its lower-case source and follows any change
     * to it.
     */
    @get:JvmName("getSmallAlias") val Small: Dp = small
    val medium: Dp = 16.dp
    @get:JvmName("getMediumAlias") val Medium: Dp = medium
    val large: Dp = 24.dp
    @get:JvmName("getLargeAlias") val Large: Dp = large
    val extraLarge: Dp = 32.dp
    @get:JvmName("getExtraLargeAlias") val ExtraLarge: Dp = extraLarge
    val huge: Dp = 48.dp
    val rowGap: Dp = 8.dp
    val iconGap: Dp = 8.dp
    val contentPadding: Dp = 16.dp
    val sectionPadding: Dp = 16.dp
    val titlePadding: Dp = 16.dp
    val leadingPadding: Dp = 16.dp
    val itemStartPadding: Dp = 16.dp
    val alertPadding: Dp = 12.dp
    val messageTop: Dp = 4.dp
    val messageInset: Dp = 28.dp
    val iconSize: Dp = 24.dp
    val trailingIconSize: Dp = 24.dp
    val gridIconSize: Dp = 20.dp
    val iconButtonSize: Dp = 40.dp
}

/** Icon edge lengths. */
object IconSizes {
    /**
     * medium, standard and retry are all 24 dp, as are Sizes.icon and Spacing.iconSize, each as
     * its own literal.
     */
    val small: Dp = 16.dp
    val alert: Dp = 20.dp
    val medium: Dp = 24.dp
    val standard: Dp = 24.dp
    /**
     * The JVM getter is named getLargeAlias, so Java callers must use that name and not getLarge.
     */
    @get:JvmName("getLargeAlias") val Large: Dp = 32.dp
    val retry: Dp = 24.dp
    val closeButton: Dp = 40.dp
}

/** Sizes of single elements; d is the scale step used by the scan screen's markers and gaps. */
object Sizes {
    /**
     * d repeats Spacing.d's 12 dp as its own literal.
     */
    val d: Dp = 12.dp
    val markerSpacing: Dp = 4.dp
    val icon: Dp = 24.dp
}

/** Horizontal inset between a screen's edge and its content. */
val screenPadding: Dp = Dimens.screenPadding

/** Insets a screen's content from the screen's left and right edges. */
fun Modifier.screenContentPadding(): Modifier = padding(horizontal = screenPadding)

/** Spacing of the account and product-details screens, on the same scale as Dimens. */
object TcgSpacing {
    // Java reaches the capitalised names through getters with an Alias suffix, such as
    // getItemSpacingAlias(). All values are literals and do not follow Dimens.
    @get:JvmName("getItemSpacingAlias") val ItemSpacing: Dp = 8.dp
    @get:JvmName("getImageSpacingAlias") val ImageSpacing: Dp = 8.dp
    val BodyPadding: Dp = 16.dp
    @get:JvmName("getEdgePaddingAlias") val EdgePadding: Dp = 16.dp
    @get:JvmName("getScreenPaddingAlias") val ScreenPadding: Dp = 16.dp
    @get:JvmName("getSectionSpacingAlias") val SectionSpacing: Dp = 24.dp
    val sectionGap: Dp = 24.dp
}
