/*
 * Property keyed tls_version, argument 2; toString prints the name TlsVersion.
 */
package analytics.events2

data class TlsVersion2(
    override val value: String
) : analytics.events2.Property(2, value, "tls_version") {
    override fun toString(): String = "TlsVersion(value=$value)"
}
