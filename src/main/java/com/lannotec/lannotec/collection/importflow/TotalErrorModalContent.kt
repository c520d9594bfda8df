package com.lannotec.lannotec.collection.importflow

import app.compose.TcgModalAction

/**
 * Title, message and primary button of the modal shown when an import fails entirely.
 */
data class TotalErrorModalContent(
    val title: String,
    val message: String,
    val primaryButton: TcgModalAction,
)
