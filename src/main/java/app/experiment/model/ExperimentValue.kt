package app.experiment.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The value of a two-armed experiment such as CONTROL_MAIN_TABS, decoded from the variant's value:
 * Control keeps the tabs as they are, Treatment hides the CONTENT tab (VisibleTabsFilter reads it by
 * ordinal).
 */
@Serializable
enum class ExperimentValue {
    @SerialName("control")
    Control,

    @SerialName("treatment")
    Treatment,
}
