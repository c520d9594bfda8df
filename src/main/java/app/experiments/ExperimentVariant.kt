package app.experiments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The arm of a two-armed experiment such as POKEMON_BOW_OCR, decoded from the variant's value. */
@Serializable
enum class ExperimentVariant {
    @SerialName("control")
    CONTROL,

    @SerialName("treatment")
    EXPERIMENT1,
}
