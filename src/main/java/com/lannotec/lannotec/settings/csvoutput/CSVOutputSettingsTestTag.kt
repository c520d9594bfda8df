/*
 * Test tags for the CSV output settings screen, grouped under the shared TestTag type so UI code
 * and tests can refer to each toggle row.
 */
package com.lannotec.lannotec.settings.csvoutput

import com.lannotec.lannotec.core.TestTag

sealed interface CSVOutputSettingsTestTag: TestTag {

    /**
     * Each Item is a data object, so it prints as its name and equals only itself. Because the
     * interface is sealed, a when over Item can be exhaustive.
     */
    sealed interface Item: CSVOutputSettingsTestTag {
        data object Name : Item
        data object ProductID : Item
        data object LannoTecID : Item
        data object Printing : Item
        data object Condition : Item
        data object Quantity : Item
        data object ProductLine : Item
        data object Rarity : Item
        data object SetName : Item
        data object CardNumber : Item
        data object TCGMarketPrice : Item
        data object TCGDirectLow : Item
        data object TCGLowPriceWithShipping : Item
        data object TCGLowPrice : Item
        data object TotalQuantity : Item
        data object TCGMarketplacePrice : Item
        data object PhotoUrl : Item
        data object Title : Item
    }
}
