/*
 * Builds the shared Compose pieces of a collection detail screen: shimmer loading placeholders,
 * value and label cards, header rows, an error banner, a two-way tab switcher, a numbered rulings
 * list and a volatility badge with a range bar. Each function reads its colours from the theme's
 * composition local, so they must be called inside that theme. Text falls back to one shared
 * placeholder string resource whenever a value is null. VolatilityIndicator passes one pair of
 * range fractions to two stacked layers in the same Box: RangeMarkers draws the bar and
 * RangeMarkerIcons places the end icons. Ordinal-based `when` tables throw on values they do not
 * list.
 */
@file:SuppressLint("ResourceType")

package app.collection.ui

import android.annotation.SuppressLint
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.collection3.Ruling
import app.collection3.Volatility
import app.productdetails2.ProductDetailsSection as TabType
import app.theme.LocalTcgColors
import app.theme.AppShapes
import app.theme.IconSizes
import app.ui.tokens.Palette
import app.theme.Sizes
import ui.typography.AppTextStyles
import ui.typography.BodyTextStyles
import ui.typography.LabelTextStyles
import app.ui.components.SegmentedTabRow
import app.ui.dashedBorder
import app.theme.tcgColors
import app.theme.Dimens
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.optionalTestTag
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

// ============================================================
// ShimmerPlaceholder: Clipped box with an animated shimmer gradient.
// ============================================================
@Composable
fun ShimmerPlaceholder(
    modifier: Modifier,
    shape: Shape = CircleShape,
) {
    // Clipping comes before the fill so both the base colour and the shimmer drawn later stay
    // inside the shape.
    val background = modifier
        .clip(shape)
        .background(LocalTcgColors.current.colorBgShimmer, shape)
    val colors = LocalTcgColors.current
    // The stops are symmetric around 0.5, so the bright centre band fades out evenly to the edge
    // colour on both sides.
    val colorStops = arrayOf(
        0.0f to colors.colorShimmerEdge,
        0.3f to colors.colorShimmerMid,
        0.5f to colors.colorShimmerCenter,
        0.7f to colors.colorShimmerMid,
        1.0f to colors.colorShimmerEdge,
    )
    // Holds the last measured pixel width. It is 0 until the first layout, so on the first frame
    // the sweep runs from 0 to 0 and stays still.
    val width = remember { mutableIntStateOf(0) }
    // Sweeps the gradient from one measured width left of the box to one width right of it.
    val translate = rememberInfiniteTransition("Shimmer").animateFloat(
        initialValue = -width.intValue.toFloat(),
        targetValue = width.intValue.toFloat(),
        animationSpec = infiniteRepeatable(tween(durationMillis = 2000, easing = LinearEasing)),
    )
    // The modifier order matters: onSizeChanged feeds the width back into the animation bounds,
    // and drawWithCache paints the gradient over the base background.
    Box(
        modifier = background
            .onSizeChanged { width.intValue = it.width }
            .drawWithCache {
                // Reading translate.value inside the cache block means the brush is rebuilt on
                // each animation frame. The gradient runs diagonally across one box width. For
                // example, with a 200 px box the start x moves linearly from -200 to 200 every
                // 2000 ms.
                val brush = Brush.linearGradient(
                    colorStops = colorStops,
                    start = Offset(translate.value, 0f),
                    end = Offset(translate.value + size.width, size.height),
                )
                // Draws behind any content, filling the whole clipped area.
                onDrawBehind { drawRect(brush) }
            },
    )
}

// ============================================================
// ShimmerList: Row of two shimmer placeholders.
// ============================================================
@Composable
fun ShimmerList(
    width: Dp,
) {
    // The two bars are centred as a group with no gap between them. Only the first bar's width can
    // be set by the caller; the second is fixed at 30 dp.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        ShimmerPlaceholder(
            modifier = Modifier
                .width(width)
                .height(12.dp),
        )
        ShimmerPlaceholder(
            modifier = Modifier
                .width(30.dp)
                .height(12.dp),
        )
    }
}

// ============================================================
// StatusCard: Centered card showing a value and its label.
// ============================================================
@Composable
fun StatusCard(
    state: PricingItemColumnState,
    modifier: Modifier,
) {
    // Drives the card background and the fallback text colours. The span styles built below set
    // their own colours, which take precedence.
    val colors = tcgColors()
    Column(
        modifier = modifier
            .background(colors.colorBgSecondary, AppShapes.statusCard)
            .padding(horizontal = Dimens.spacingS, vertical = Dimens.spacingL),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val value = state.value
        val showSuffix = state.hasFootnote
        val textColors = tcgColors()
        // A null value shows this placeholder, the same resource that SectionHeader uses for a
        // null value.
        val placeholder = stringResource(2131755688)
        val suffix = stringResource(2131755340)
        // Keyed on value, showSuffix, the colours and both strings, so the string is rebuilt only
        // when one of those changes.
        val text = remember(value, showSuffix, textColors, placeholder, suffix) {
            // Bold primary value, optionally followed by a regular-weight suffix in the secondary
            // colour, all inside one Text. For example, when hasFootnote is true, the string is
            // the value followed directly by the suffix.
            buildAnnotatedString {
                withStyle(BodyTextStyles.bold.toSpanStyle().copy(color = textColors.colorTextPrimary)) {
                    append(value ?: placeholder)
                }
                if (showSuffix) {
                    withStyle(BodyTextStyles.regular.toSpanStyle().copy(color = textColors.colorTextSecondary)) {
                        append(suffix)
                    }
                }
            }
        }
        // The test tag goes on the value text only, not the title below it.
        Text(
            text = text,
            modifier = Modifier.optionalTestTag(state.valueTestTag),
            color = colors.colorTextPrimary,
            style = BodyTextStyles.bold,
        )
        Text(
            text = state.title,
            color = colors.colorTextSecondary,
            textAlign = TextAlign.Center,
            style = BodyTextStyles.regular,
        )
    }
}

// ============================================================
// SectionHeader: Row with title + value aligned end.
// ============================================================
@Composable
fun SectionHeader(
    title: AnnotatedString,
    value: String?,
    modifier: Modifier = Modifier,
    valueColor: Color = LocalTcgColors.current.colorTextPrimary,
    valueTestTag: TestTag?,
) {
    // The title takes weight 1f, so it fills all leftover width and pushes the value to the end
    // edge. A long title wraps rather than squeezing the value.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = LocalTcgColors.current.colorTextPrimary,
            style = BodyTextStyles.regular,
        )
        // A null value falls back to the placeholder string. valueColor applies only to this text;
        // the title always uses the primary text colour.
        Text(
            text = value ?: stringResource(2131755688),
            modifier = Modifier.optionalTestTag(valueTestTag),
            color = valueColor,
            style = BodyTextStyles.bold,
        )
    }
}

/**
 * Convenience wrapper that turns a plain title into an AnnotatedString with the regular body span
 * style and forwards every other argument unchanged to SectionHeader.
 */
@Composable
fun SectionHeaderText(
    title: String,
    secondText: String?,
    modifier: Modifier = Modifier,
    valueColor: Color = LocalTcgColors.current.colorTextPrimary,
    valueTestTag: TestTag?,
) {
    SectionHeader(
        title = buildAnnotatedString {
            withStyle(BodyTextStyles.regular.toSpanStyle()) {
                append(title)
            }
        },
        value = secondText,
        modifier = modifier,
        valueColor = valueColor,
        valueTestTag = valueTestTag,
    )
}

// ============================================================
// ErrorBanner: Dashed-border box with an icon and error message text
// ============================================================
@Composable
fun ErrorBanner(
    errorText: String,
    modifier: Modifier,
) {
    // The shape is clipped first, and the background uses RectangleShape because the clip already
    // rounds it. The dashed border is drawn with its own cornerRadius of spacingL.
    val colors = LocalTcgColors.current
    Column(
        modifier = modifier
            .clip(AppShapes.errorBanner)
            .background(colors.colorBgTertiary, RectangleShape)
            .dashedBorder(
                strokeWidth = Dimens.strokeWidth,
                color = colors.colorBorderPrimary,
                dashLength = Dimens.spacingXs,
                cornerRadius = Dimens.spacingL,
            )
            .padding(horizontal = Dimens.spacingL, vertical = Dimens.spacingXl),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingS),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Decorative error icon with no content description, so screen readers announce only the
        // message text.
        Icon(
            painter = painterResource(2131165454),
            contentDescription = null,
            modifier = Modifier
                .padding(Dimens.spacingXs)
                .size(IconSizes.small),
            tint = colors.colorIconError,
        )
        Text(
            text = errorText,
            color = colors.colorTextPrimary,
            style = BodyTextStyles.bold,
        )
    }
}

// ============================================================
// TypeTabRow: Tab row for the tab types.
// ============================================================
@Composable
fun TypeTabRow(
    selectedTabType: TabType,
    onTabSelected: (TabType) -> Unit,
    modifier: Modifier,
) {
    // Tab widths come from the Box's measured size. Because onSizeChanged sits after the padding
    // modifier, it reports the inner width without the padding.
    val colors = tcgColors()
    val tabRowSize = remember { mutableStateOf(IntSize(0, 0)) }
    // The tab list is built once from all enum entries and kept across recompositions.
    val tabs = remember { TabType.entries.toPersistentList() }
    val padding = Dimens.spacing2Xs
    Box(
        modifier = modifier
            .border(Dimens.strokeWidth, colors.colorBorderSecondary, CircleShape)
            .background(colors.colorBgTertiary, CircleShape)
            .padding(padding)
            .onSizeChanged { tabRowSize.value = it },
    ) {
        // scrollable = false keeps every tab inside the row. The indicator is inset by the same
        // padding as the outer pill.
        SegmentedTabRow(
            items = tabs,
            selectedItem = selectedTabType,
            tabContent = { tab ->
                // Each tab takes an equal share of the measured row width.
                TypeLabel(
                    tabType = tab,
                    color = tcgColors().colorTextPrimary,
                    modifier = Modifier
                        .width(with(LocalDensity.current) { (tabRowSize.value.width / TabType.entries.size).toDp() })
                        .clickable { onTabSelected(tab) },
                )
            },
            modifier = Modifier.fillMaxWidth(),
            scrollable = false,
            indicatorColor = colors.colorTextSecondary,
            indicatorPadding = padding,
        )
    }
}

// ============================================================
// LabeledValueRow: Header row (label + optional value), divider and text.
// ============================================================
@Composable
fun LabeledValueRow(
    label: String,
    value: String?,
    text: String,
    modifier: Modifier = Modifier,
) {
    // Used by RulingsList for each entry. The surface shape comes from AppShapes.rulingRow.
    val colors = tcgColors()
    Column(
        modifier = modifier
            .background(colors.colorBgSecondary, AppShapes.rulingRow)
            .padding(Dimens.spacingL),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingM),
        horizontalAlignment = Alignment.Start,
    ) {
        // Header row with an icon, the label and, when present, the value at the end edge.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacing2Xs),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(2131165363),
                contentDescription = null,
                tint = colors.colorIconSecondary,
            )
            Text(
                text = label,
                color = colors.colorTextSecondary,
                style = AppTextStyles.subtitle,
            )
            // The weighted spacer absorbs the free width, so the value sits flush right whether or
            // not the label is short.
            Spacer(modifier = Modifier.weight(1f))
            // A null value leaves the header with just the icon and the label.
            if (value != null) {
                Text(
                    text = value,
                    color = colors.colorTextSecondary,
                    style = AppTextStyles.subtitle,
                )
            }
        }
        // Separates the header from the body text, using the primary border colour and the shared
        // stroke width.
        HorizontalDivider(
            thickness = Dimens.strokeWidth,
            color = colors.colorBorderPrimary,
        )
        Text(
            text = text,
            color = colors.colorTextPrimary,
            style = BodyTextStyles.regular,
        )
    }
}

// ============================================================
// RulingsList: Numbered list of ruling entries.
// ============================================================
@Composable
fun RulingsList(
    rulings: ImmutableList<Ruling>,
    modifier: Modifier,
) {
    // The title, the extra spacer and each ruling row are separated by spacedBy(spacingS).
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingS),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(2131755745),
            modifier = Modifier.padding(vertical = Dimens.spacing2Xs),
            color = tcgColors().colorTextPrimary,
            style = AppTextStyles.title,
        )
        // This spacer adds spacing2Xs to the regular gap, so the title sits slightly farther from
        // the first row than the rows sit from each other.
        Spacer(modifier = Modifier.height(Dimens.spacing2Xs))
        // key(ruling) ties each row's composition to its Ruling value rather than its position, so
        // reordering the list moves existing rows instead of recomposing them in place.
        rulings.forEachIndexed { index, ruling ->
            key(ruling) {
                // The label is a formatted string resource numbered from 1: index 0 is passed as
                // 1, index 4 as 5. A null date hides the value text.
                LabeledValueRow(
                    label = stringResource(2131755744, index + 1),
                    value = ruling.date,
                    text = ruling.ruling,
                )
            }
        }
    }
}

// ============================================================
// TypeLabel: Simple label showing the tab type.
// ============================================================
@Composable
fun TypeLabel(
    tabType: TabType,
    color: Color,
    modifier: Modifier,
) {
    // The label is chosen by enum position, not by name. Ordinal 0 and ordinal 1 map to two string
    // resources, and any other ordinal throws NoWhenBranchMatchedException.
    val labelResId = when (tabType.ordinal) {
        0 -> 2131755735
        1 -> 2131755714
        else -> throw NoWhenBranchMatchedException()
    }
    // The caller supplies the width and the click handling through the modifier. The text is
    // centred within that width.
    Text(
        text = stringResource(labelResId),
        modifier = modifier,
        color = color,
        textAlign = TextAlign.Center,
        style = LabelTextStyles.regular,
    )
}

// ============================================================
// VolatilityIndicator: Volatility level shown as a badge + range bar.
// ============================================================
@Composable
fun VolatilityIndicator(
    volatility: Volatility,
    modifier: Modifier = Modifier,
    barColor: Color = LocalTcgColors.current.colorBgSecondary,
) {
    // Both the label and the bar extent are chosen by ordinal, and any ordinal above 3 throws.
    val colors = tcgColors()
    val label = when (volatility.ordinal) {
        0 -> stringResource(2131755767)
        1 -> stringResource(2131755768)
        2 -> stringResource(2131755765)
        3 -> stringResource(2131755766)
        else -> throw NoWhenBranchMatchedException()
    }
    // Each range is centred on 0.5 and widens with the ordinal. For example, ordinal 0 covers
    // 0.375 to 0.625, a quarter of the bar, while ordinal 3 covers 0.05 to 0.95, nine tenths of
    // it.
    val (rangeStart, rangeEnd) = when (volatility.ordinal) {
        0 -> 0.375f to 0.625f
        1 -> 0.25f to 0.75f
        2 -> 0.125f to 0.875f
        3 -> 0.05f to 0.95f
        else -> throw NoWhenBranchMatchedException()
    }
    // INDETERMINATE draws its range in the neutral palette colour. Every other level uses the
    // action fill colour.
    val rangeColor = if (volatility == Volatility.INDETERMINATE) Palette.neutral else colors.colorBgFillAction
    // The badge sits before the bar, separated by the marker spacing.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Sizes.markerSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Pill-shaped badge: the circular background behind horizontal padding gives rounded ends.
        Text(
            text = label,
            modifier = Modifier
                .background(colors.colorBgTertiary, CircleShape)
                .padding(horizontal = Dimens.spacingS),
            color = colors.colorTextOnTertiary,
            style = BodyTextStyles.bold,
        )
        // The bar fills the rest of the row. requiredHeight keeps it at 20 dp even if the incoming
        // constraints ask for something else.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(20.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Draws first, so the marker icons placed afterwards in the same Box appear on top of
            // the bar.
            RangeMarkers(
                rangeStart = rangeStart,
                rangeEnd = rangeEnd,
                trackColor = barColor,
                markerColor = rangeColor,
            )
            // An indeterminate volatility shows the bar without end markers.
            if (volatility == Volatility.INDETERMINATE) return
            // Places the two end icons at the same fractions that the bar uses.
            RangeMarkerIcons(rangeStart, rangeEnd)
        }
    }
}

/**
 * The measure policy is remembered per range pair, so a new MarkerLayoutPolicy is created only
 * when rangeStart or rangeEnd changes. It receives two identical icons, in this order, as its
 * children.
 */
@Composable
fun RangeMarkerIcons(
    rangeStart: Float,
    rangeEnd: Float,
) {
    // Keyed on both fractions. With a fixed key the icons would stay at the first range they were
    // given.
    val measurePolicy = remember(rangeStart, rangeEnd) { MarkerLayoutPolicy(rangeStart, rangeEnd) }
    Layout(
        content = {
            Icon(
                painter = painterResource(2131165337),
                contentDescription = null,
            )
            Icon(
                painter = painterResource(2131165337),
                contentDescription = null,
            )
        },
        measurePolicy = measurePolicy,
    )
}

/**
 * Paints the track and the range on a Canvas. Because of fillMaxSize, it takes the full size of
 * its parent, which in VolatilityIndicator is the full-width 20 dp box.
 */
@Composable
fun RangeMarkers(
    rangeStart: Float,
    rangeEnd: Float,
    trackColor: Color,
    markerColor: Color,
    modifier: Modifier = Modifier,
) {
    // The drawer is recreated only when one of the four inputs changes, so Canvas gets the same
    // onDraw instance across unrelated recompositions.
    val onDraw = remember(rangeStart, rangeEnd, trackColor, markerColor) {
        PriceBarDrawer(rangeStart, rangeEnd, trackColor, markerColor)
    }
    Canvas(
        modifier = modifier.fillMaxSize(),
        onDraw = onDraw,
    )
}
