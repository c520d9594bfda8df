/*
 * Builds the child factories for the root's alert and modal slots. Kind 0 makes alert components
 * and any other kind makes modal components, each closed by dismissing its own slot navigator.
 */
package app.navigation

import app.compose.TcgAlertComponent
import app.compose.TcgAlertConfig
import app.compose.TcgModalComponent
import app.compose.TcgModalConfig
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.dismiss
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Neither factory uses the ComponentContext argument.
 */
internal fun SlotConfigFactory(owner: RootComponent, kind: Int): (Any?, ComponentContext) -> Any {
    return when (kind) {
        0 -> { config, _ ->
            val alertConfig = config as TcgAlertConfig
            TcgAlertComponent(
                alertConfig,
                when (alertConfig.type.ordinal) {
                    0, 1 -> 2.toDuration(DurationUnit.SECONDS)
                    2, 3 -> 4.toDuration(DurationUnit.SECONDS)
                    4 -> 2.toDuration(DurationUnit.SECONDS)
                    else -> throw NoWhenBranchMatchedException()
                },
                owner.alertNavigator::dismiss,
            )
        }
        else -> { config, _ ->
            TcgModalComponent(
                config as TcgModalConfig,
                owner.modalNavigator::dismiss,
            )
        }
    }
}
