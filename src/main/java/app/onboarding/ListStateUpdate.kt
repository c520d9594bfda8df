package app.onboarding

import app.pricing.PriceType
import kotlinx.collections.immutable.ImmutableList

/**
 * The display price the user has chosen and the prices offered for the choice.
 */
data class ListStateUpdate(
    val selected: PriceType,
    val options: ImmutableList<PriceType>,
) : SettingsContent
