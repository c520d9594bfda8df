/*
 * Groups the account screen's test tags by dialog, button and text. Because the interfaces are
 * sealed, a when expression over them can be exhaustive, and each data object has value equality
 * and a readable toString.
 */
package com.lannotec.lannotec.account.screen

import com.lannotec.lannotec.core.TestTag

sealed interface AccountTestTag : TestTag {
    
    sealed interface SignOutDialog : AccountTestTag {
        data object Confirm : SignOutDialog
        data object Dismiss : SignOutDialog
    }

    sealed interface Button : AccountTestTag {
        data object Account : Button
        data object Settings : Button
        data object Help : Button
        data object Feedback : Button
        data object RetryMigration : Button
        data object DownloadLegacyData : Button
        data object DataMigrationHelp : Button
        data object SellerInventory : Button
        data object StoreCredit : Button
        data object SignOut : Button
    }

    sealed interface Text : AccountTestTag {
        data object UserName : Text
    }

}
