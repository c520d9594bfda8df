package app.collection4

/** The import text normaliser, the type [CsvImportNormalizer] is bound to. */
interface ImportTextNormalizer

