/*
 * Lists this screen's element tags as singleton objects in a sealed hierarchy under TestTag,
 * grouped into inputs, buttons, an overlay and text. Because the hierarchy is sealed, a when over
 * a tag can be exhaustive.
 */
package com.lannotec.lannotec.collection.createimport

import com.newrelic.agent.android.instrumentation.Instrumented
import com.lannotec.lannotec.core.TestTag

@Instrumented
sealed interface CreateImportCollectionTestTag : TestTag {

    @Instrumented
    sealed interface Input : CreateImportCollectionTestTag {
        @Instrumented
        data object Title : Input

        @Instrumented
        data object Description : Input

        @Instrumented
        data object Details : Input
    }

    @Instrumented
    sealed interface Button : CreateImportCollectionTestTag {
        @Instrumented
        data object Back : Button

        @Instrumented
        data object Save : Button
    }

    @Instrumented
    sealed interface Overlay : CreateImportCollectionTestTag {
        @Instrumented
        data object Loading : Overlay
    }

    @Instrumented
    sealed interface Text : CreateImportCollectionTestTag {
        /**
         * This is apart from Input.Title: the enclosing interface makes the two Title objects
         * distinct types.
         */
        @Instrumented
        data object Title : Text
    }
}
