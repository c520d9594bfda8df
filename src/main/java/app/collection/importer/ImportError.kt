package app.collection.importer

/**
 * Why a file import failed: the server's error details (ApiError) or a file too large to read.
 */
interface ImportError
