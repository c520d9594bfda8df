package app.dordalio

/**
 * Kind of text a TextClassificationController classifies.
 */
enum class ImportViewModel {
    EditableText,
}
