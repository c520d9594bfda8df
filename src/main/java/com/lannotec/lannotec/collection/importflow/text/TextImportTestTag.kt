package com.lannotec.lannotec.collection.importflow.text

import com.newrelic.agent.android.instrumentation.Instrumented
import com.lannotec.lannotec.core.TestTag

/**
 * Test tags for the text-import screen, grouped by role (button, input, modal, overlay).
 */
@Instrumented
sealed interface TextImportTestTag : TestTag {

    /** Buttons on the text-import screen. */
    @Instrumented sealed interface Button : TextImportTestTag {
        /**
         * Data objects give each tag a single instance whose toString is its plain name, such as
         * Paste.
         */
        @Instrumented data object Paste : Button
        @Instrumented data object FormatTips : Button
        @Instrumented data object Import : Button
        @Instrumented data object Back : Button
    }

    /** Text fields on the text-import screen. */
    @Instrumented sealed interface Input : TextImportTestTag {
        @Instrumented data object Name : Input
        @Instrumented data object Description : Input
        @Instrumented data object TextList : Input
    }

    /** Modal dialogs of the text-import flow. */
    @Instrumented sealed interface Modal : TextImportTestTag {
        /**
         * Distinct from Button.FormatTips despite the shared name; qualify it as Modal.FormatTips.
         */
        @Instrumented data object FormatTips : Modal
    }

    /** Overlays of the text-import flow. */
    @Instrumented sealed interface Overlay : TextImportTestTag {
        @Instrumented data object Loading : Overlay
    }
}
