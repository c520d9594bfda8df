package app.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The groups of the rate-this-app experiments, decoded from the variant's value, which [value] also reports. */
@Serializable
enum class RateExperimentValue(val value: String) {
    /** No prompt. */
    @SerialName("control")
    CONTROL("control"),

    /** The Play in-app review straight away. */
    @SerialName("native")
    NATIVE("native"),

    /** A soft primer first; the native review only after an order. */
    @SerialName("soft_primer")
    SOFT_PRIME("soft_primer"),
}
