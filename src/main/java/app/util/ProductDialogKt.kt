/*
 * Shows a product sheet that fades in and out over 100 ms with isVisible and holds the selected
 * variant, condition, language and quantity in remembered state. That selection starts from the
 * variant returned by firstNonNullOrNull, and confirming passes the selection and the item to
 * onConfirm. Two helpers copy a list or map into an unmodifiable form, chosen by its size.
 */
package app.util

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.lannotec.lannotec.core.TestTag
import app.collection3.ProductVariants
import app.collection3.EntryCondition
import app.collection3.EntryLanguage
import app.collection3.EntryVariant
import java.util.Collections

@Composable
public fun ProductDialog(
    title: String,
    item: Any?,
    productId: Long,
    variants: ProductVariants,
    productName: String,
    quantity: Int,
    onDismiss: () -> Unit,
    onQuantityChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    isDismissible: Boolean,
    isVisible: Boolean,
    showVariantSelector: Boolean,
    isEnabled: Boolean = false,
    subtitle: String?,
    testTag: TestTag,
    onConfirm: (Any?, EntryVariant?, EntryCondition?, EntryLanguage?, Int) -> Unit,
    actionLabel: String?,
    onAction: () -> Unit,
) {
    val animationSpec = tween<Float>(durationMillis = 100)
    // Because this and the three selection states are all keyed on variants, passing a new
    // variants object resets the selection to the new default.
    val defaultVariant = remember(variants) {
        variants.firstNonNullOrNull()
    }

    val condition = remember(variants) {
        // This stays null when there is no default variant or the variant has no condition.
        mutableStateOf(defaultVariant?.condition?.let { EntryCondition(it) })
    }
    val language = remember(variants) {
        mutableStateOf(defaultVariant?.language?.let { EntryLanguage(it) })
    }
    val variant = remember(variants) {
        mutableStateOf(defaultVariant?.variant?.let { EntryVariant(it) })
    }
    // The count is keyed on quantity, so a new quantity from the caller replaces any count changed
    // inside the sheet.
    var quantityProvider = remember(quantity) {
        mutableIntStateOf(quantity)
    }
    // Unlike the selection, this is not keyed, so it keeps its value when variants or quantity
    // change.
    var variantDropdownVisible by remember {
        mutableStateOf(false)
    }
    // Hands the current selection back to the caller
    val onConfirmSelection = remember(onConfirm, item, variant, condition, language, quantityProvider) {
        {
            // The dropdown is closed before onConfirm runs. The values are read from the state
            // objects at call time, so the latest selection is sent.
            variantDropdownVisible = false
            onConfirm(item, variant.value, condition.value, language.value, quantityProvider.intValue)
        }
    }
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(animationSpec),
        exit = fadeOut(animationSpec),
    ) {
        AnimatedSheet(
            title = title,
            onDismiss = onDismiss,
            modifier = modifier,
            variantDropdownVisible = variantDropdownVisible,
            onVariantDropdownVisibleChange = { variantDropdownVisible = it },
            onQuantityChange = onQuantityChange,
            productId = productId,
            productName = productName,
            isDismissible = isDismissible,
            variants = variants,
            selectedVariant = variant.value,
            selectedCondition = condition.value,
            selectedLanguage = language.value,
            quantityProvider = quantityProvider,
            showQuantity = showVariantSelector,
            onDone = onConfirmSelection,
            isEnabled = isEnabled,
            actionLabel = actionLabel,
            onAction = onAction,
            onConfirm = onConfirm,
            testTag = testTag,
            subtitle = subtitle,
        )
    }
}

/**
 * Example: a three-item list is copied into a new ArrayList before wrapping, so later changes to
 * the source do not show through. Zero or one items use the shared empty or singleton lists.
 */
public fun <T> toUnmodifiableList(list: List<T>): List<T> = when (list.size) {
    0 -> emptyList()
    1 -> Collections.singletonList(list.first())
    else -> Collections.unmodifiableList(ArrayList(list))
}

/**
 * Larger maps are copied into a LinkedHashMap, which keeps the source's iteration order and cuts
 * the link to later changes in the source.
 */
public fun <K, V> toUnmodifiableMap(map: Map<K, V>): Map<K, V> = when (map.size) {
    0 -> emptyMap()
    1 -> {
        val entry = map.entries.first()
        Collections.singletonMap(entry.key, entry.value)
    }
    else -> Collections.unmodifiableMap(LinkedHashMap(map))
}
