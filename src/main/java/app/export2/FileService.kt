package app.export2

import android.net.Uri
import app.settings2.OutputFormat

/**
 * Writes exports to shareable files and reads facts about picked files (FileExporter implements).
 */
interface FileService {
    fun exportToFileUri(content: String, name: String, format: OutputFormat): Uri

    fun getFileName(uri: Uri): String?

    fun getFileSize(uri: Uri): Long?

    fun getFileType(uri: Uri): ImportFileType
}
