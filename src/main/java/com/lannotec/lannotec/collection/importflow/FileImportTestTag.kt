/*
 * Extends the collection import tags with a file-field input and a file-too-large client error
 * modal.
 */
package com.lannotec.lannotec.collection.importflow

sealed interface FileImportTestTag : CollectionImportTestTag {
    sealed interface ErrorModal : FileImportTestTag {
        sealed interface ClientError : ErrorModal {
            data object FileTooLarge : ClientError
        }
    }

    sealed interface Input : FileImportTestTag {
        data object FileField : Input
    }
}
