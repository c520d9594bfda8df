package com.lannotec.lannotec.main

import com.lannotec.lannotec.R

/**
 * The app's main tabs, in tab row order (NavigationContent's resource ids and the pages' child
 * factory go by this order).
 */
enum class MainTab {
    SHOP,
    SCAN,
    COLLECTION,
    COLLECTION_V2,
    SELL,
    CONTENT,
    ACCOUNT;

    /** The icon drawn while the tab is selected; both collection tabs share one. */
    val selectedIcon: Int
        get() = when (this) {
            SHOP -> R.drawable.ic_main_tab_shop
            SCAN -> R.drawable.ic_main_tab_scan
            COLLECTION, COLLECTION_V2 -> R.drawable.ic_main_tab_collection
            SELL -> R.drawable.ic_main_tab_sell
            CONTENT -> R.drawable.ic_main_tab_content
            ACCOUNT -> R.drawable.ic_main_tab_account
        }

    /** The icon drawn while another tab is selected. */
    val unselectedIcon: Int
        get() = when (this) {
            SHOP -> R.drawable.ic_main_tab_shop_bold
            SCAN -> R.drawable.ic_main_tab_scan_bold
            COLLECTION, COLLECTION_V2 -> R.drawable.ic_main_tab_collection_bold
            SELL -> R.drawable.ic_main_tab_sell_bold
            CONTENT -> R.drawable.ic_main_tab_content_bold
            ACCOUNT -> R.drawable.ic_main_tab_account_bold
        }

    /** The string resource of the tab's label. */
    val label: Int
        get() = when (this) {
            SHOP -> R.string.tab_shop
            SCAN -> R.string.tab_scan
            COLLECTION, COLLECTION_V2 -> R.string.tab_collection
            SELL -> R.string.tab_sell
            CONTENT -> R.string.tab_content
            ACCOUNT -> R.string.tab_account
        }
}
