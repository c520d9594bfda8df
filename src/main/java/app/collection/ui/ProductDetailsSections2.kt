/*
 * Builds the variants area of a product details screen. ProductVariantsList shows either a loading
 * skeleton or ProductSummarySection, depending on which VariantsState subclass it receives. The
 * summary stacks the totals row, a divider and the variant cards, passing the caller's callbacks
 * through to the cards. The only local state is held in ProductVariantItems: the key of the
 * variant being edited, which decides the selected flag of every card.
 */
package app.collection.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.collection3.ProductKey
import app.collection5.ProductItem
import app.collection5.ProductItemAction
import app.collection5.ProductItemCard
import app.collection5.key
import app.onboarding.ListState
import app.productdetails2.LoadedState
import app.productdetails2.VariantsState
import app.scan.ListEntryOptions
import app.theme.defaultContentModifier
import app.theme.tcgColors
import app.ui.compose.ButtonSize
import app.ui.compose.LabeledActionButton
import app.ui.productitem.ItemType
import ui.typography.AppTextStyles
import ui.typography.LabelTextStyles
import app.theme.Dimens
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.core.testTag
import kotlin.reflect.KFunction1
import kotlinx.collections.immutable.ImmutableList

/**
 * Product summary: total value, copies and variants counts, the add-another action and the
 * variant list.
 */
@Composable
fun ProductSummarySection(
    state: LoadedState,
    onProductQuantityAction: (ProductItemAction) -> Unit,
    onQuantityClick: (Int, Int) -> Unit,
    onAddAnotherClick: () -> Unit,
    onEditVariantClick: KFunction1<ProductItem, Unit>,
    onDeleteVariantClick: (ProductItem) -> Unit,
    modifier: Modifier
) {
    // The colours are read once here, for the divider only; TotalAndAddAnotherSection reads
    // tcgColors itself.
    val colors = tcgColors()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.paddingMedium),
        horizontalAlignment = Alignment.Start
    ) {
        // This vertical padding is added on top of the Column's paddingMedium spacing between
        // children.
        TotalAndAddAnotherSection(
            copiesCount = state.copiesCount,
            variantsCount = state.variantsCount,
            totalValue = state.totalValue,
            onAddAnotherClick = onAddAnotherClick,
            modifier = Modifier.padding(vertical = Dimens.paddingSmall)
        )
        HorizontalDivider(color = colors.divider)
        // The editing state lives inside ProductVariantItems, so it is lost whenever this section
        // leaves composition, for example when the list switches back to the skeleton.
        ProductVariantItems(
            items = state.items,
            onProductQuantityAction = onProductQuantityAction,
            onQuantityClick = onQuantityClick,
            onEditVariantClick = onEditVariantClick,
            onDeleteVariantClick = onDeleteVariantClick,
            modifier = defaultContentModifier()
        )
    }
}

/**
 * Skeleton shown while the variants are loading.
 */
@Composable
fun VariantsLoadingSkeleton() {
    // Matches the shape of TotalAndAddAnotherSection: two stacked 20dp bars stand in for the two
    // text lines, and a 32dp bar stands in for the button.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(ProductDetailsTestTag.FocusedProductVariantsLoading)
    ) {
        Column {
            // Total value
            SkeletonBase(
                modifier = Modifier.width(150.dp).height(20.dp)
            )
            // Copies and variants
            SkeletonBase(
                modifier = Modifier.width(150.dp).height(20.dp)
            )
        }
        // The weighted spacer takes all remaining width, which pushes the button placeholder to
        // the right edge.
        Spacer(modifier = Modifier.weight(1f))
        // Add another button
        SkeletonBase(
            modifier = Modifier.width(150.dp).height(32.dp)
        )
    }
}

/**
 * Any VariantsState other than LoadedState falls into the else branch and shows the skeleton.
 */
@Composable
fun ProductVariantsList(
    variants: VariantsState,
    onProductQuantityAction: (ProductItemAction) -> Unit,
    onQuantityClick: (Int, Int) -> Unit,
    onAddAnotherClick: () -> Unit,
    onEditVariantClick: KFunction1<ProductItem, Unit>,
    onDeleteVariantClick: (ProductItem) -> Unit,
    modifier: Modifier
) {
    // The content key is the state's class, so a new LoadedState with different data keeps the
    // same key and updates in place. Only a change of subclass, such as loading to loaded, runs
    // the animated swap.
    AnimatedContent(
        targetState = variants,
        modifier = modifier,
        contentKey = { it::class }
    ) { state ->
        when (state) {
            is LoadedState -> ProductSummarySection(
                state = state,
                onProductQuantityAction = onProductQuantityAction,
                onQuantityClick = onQuantityClick,
                onAddAnotherClick = onAddAnotherClick,
                onEditVariantClick = onEditVariantClick,
                onDeleteVariantClick = onDeleteVariantClick,
                modifier = Modifier
            )
            else -> VariantsLoadingSkeleton()
        }
    }
}

/**
 * Lists the variants as [ProductItemCard]s and tracks which variant is currently being edited.
 */
@Composable
fun ProductVariantItems(
    items: ImmutableList<ProductItem>,
    onProductQuantityAction: (ProductItemAction) -> Unit,
    onQuantityClick: (Int, Int) -> Unit,
    onEditVariantClick: KFunction1<ProductItem, Unit>,
    onDeleteVariantClick: (ProductItem) -> Unit,
    modifier: Modifier
) {
    // Holds the key of the card that last reported editing, or null. Only one key is kept, and any
    // card that reports editing=false clears it, even if another card set it.
    var editingVariantKey by remember { mutableStateOf<ProductKey?>(null) }
    // Remembered without keys, so the same lambda instance is reused on every recomposition.
    // Writing the delegated state recomposes the Column below.
    val onVariantQuantityChanged: (ProductItem, Boolean) -> Unit = remember {
        { item, editing -> editingVariantKey = if (editing) item.key() else null }
    }
    Column(
        modifier = modifier.animateContentSize()
    ) {
        // selected is true only for cards other than the one being edited. For example, with
        // variants A, B and C and B editing, A and C are selected and B is not. When nothing is
        // edited, all three are unselected.
        items.forEach { variant ->
            // Another variant is being edited
            val selected = editingVariantKey != null && editingVariantKey != variant.key()
            // Keying by the string form of the ProductKey ties each card's composition state to
            // its variant, not to its position, when the list changes.
            key(variant.key().toString()) {
                // Quantity edits forward productId and quantity to onQuantityClick, and the step
                // buttons are wrapped into ProductItemAction.Increase or Decrease. The
                // similar-prices and notifications clicks do nothing here.
                ProductItemCard(
                    item = variant,
                    itemType = ItemType.PRODUCT_DETAILS,
                    onSeeSimilarPricesClick = {},
                    onQuantityChange = { item -> onQuantityClick(item.productId, item.quantity) },
                    onIncreaseQuantityClick = { item -> onProductQuantityAction(ProductItemAction.Increase(item)) },
                    onDecreaseQuantityClick = { item -> onProductQuantityAction(ProductItemAction.Decrease(item)) },
                    onProductNotificationsClick = {},
                    listState = ListState.MARKET_PRICE,
                    pricingDetails = null,
                    onDeleteProductClick = { onDeleteVariantClick(it) },
                    onEditingChange = { editing -> onVariantQuantityChanged(variant, editing) },
                    onEditProductClick = { onEditVariantClick(it) },
                    options = ListEntryOptions.Default,
                    showDivider = false,
                    selected = selected
                )
            }
        }
    }
}

/**
 * Shows total value, variants and copies on the left, with the add-another button on the right.
 */
@Composable
fun TotalAndAddAnotherSection(
    copiesCount: Int,
    variantsCount: Int,
    totalValue: Double,
    onAddAnotherClick: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the text column take whatever width remains after the spacer and the
        // button are measured. Long lines are then shortened in the middle.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            val totalLabel = stringResource(R.string.product_total_value_label)
            // The label and a space are followed by the price, formatted through the product_price
            // resource with totalValue as its argument.
            val totalValueText = buildAnnotatedString {
                append(totalLabel)
                append(" ")
                // Starts from the priceEmphasis text style, with only its colour replaced by
                // textEmphasis.
                withStyle(
                    style = AppTextStyles.priceEmphasis.toSpanStyle().copy(color = tcgColors().textEmphasis)
                ) {
                    append(stringResource(id = R.string.product_price, totalValue))
                }
            }
            Text(
                text = totalValueText,
                modifier = Modifier.testTag(ProductDetailsTestTag.TotalValue),
                color = tcgColors().textPrimary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.MiddleEllipsis,
                style = LabelTextStyles.body
            )
            // The count is passed twice: once to pick the plural form and once as the format
            // argument.
            val copiesText = pluralStringResource(
                id = R.plurals.product_copies_count,
                count = copiesCount,
                copiesCount)
            val variantsText = pluralStringResource(
                id = R.plurals.product_variants_count,
                count = variantsCount,
                variantsCount)
            // The variants text comes first, and only the copies text gets the countEmphasis span.
            val summaryText = buildAnnotatedString {
                append(variantsText)
                append(" ")
                withStyle(
                    style = AppTextStyles.countEmphasis.toSpanStyle()
                ) {
                    append(copiesText)
                }
            }
            Text(
                text = summaryText,
                modifier = Modifier.testTag(ProductDetailsTestTag.VariantsAndCopies),
                color = tcgColors().textPrimary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.MiddleEllipsis,
                style = LabelTextStyles.body
            )
        }
        // A fixed gap keeps the button apart from the text column, whose width is flexible.
        Spacer(modifier = Modifier.width(Dimens.paddingMedium))
        // A small labelled button that calls onAddAnotherClick, tagged so tests can find it.
        LabeledActionButton(
            label = stringResource(R.string.product_add_another_variant),
            onClick = onAddAnotherClick,
            modifier = Modifier.testTag(ProductDetailsTestTag.AddAnotherButton),
            size = ButtonSize.Small,
            icon = AddIcon
        )
    }
}
