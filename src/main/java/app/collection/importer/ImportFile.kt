/*
 * Holds the chosen file's name, printed under the short name File.
 */
package app.collection.importer

internal data class ImportFile(
  val name: String,
) {
  override fun toString(): String = "File(name=$name)"
}
