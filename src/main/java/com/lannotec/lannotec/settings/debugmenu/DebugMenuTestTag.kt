/*
 * Enumerates the debug menu's tags as singletons under three sealed groups, so a when over them
 * can be exhaustive.
 */
package com.lannotec.lannotec.settings.debugmenu

import com.lannotec.lannotec.core.TestTag

sealed interface DebugMenuTestTag : TestTag {
    sealed interface Text : DebugMenuTestTag {
        data object Title : Text
        data object UserId : Text
        data object DeviceId : Text
        data object SegmentId : Text
        data object ATTStatus : Text
        data object PushStatus : Text
    }

    sealed interface Button : DebugMenuTestTag {
        data object ClearExperiments : Button
        data object FetchExperiments : Button
    }

    /**
     * Inside DebugMenuTestTag, a bare List refers to this interface, not kotlin.collections.List.
     */
    sealed interface List : DebugMenuTestTag {
        data object Experiments : List
        data object LifecycleEvents : List
    }
}
