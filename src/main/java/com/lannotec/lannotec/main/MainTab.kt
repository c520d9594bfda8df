package com.lannotec.lannotec.main

/**
 * The app's main tabs.
 */
enum class MainTab {
    ACCOUNT,
    COLLECTION,
    COLLECTION_V2,
    CONTENT,
    SCAN,
    SELL,
    SHOP,
}
