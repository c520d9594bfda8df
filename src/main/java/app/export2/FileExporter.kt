/*
 * Writes text exports to files and reads metadata of picked documents. exportToFileUri saves
 * content in a cache subfolder under a cleaned, timestamped name and returns a FileProvider
 * content URI. writeFile saves into the public Downloads folder, through MediaStore on Android 10
 * and later. The getters query the content resolver, log failures and fall back to null or
 * UNKNOWN; getFileType builds on getFileName.
 */
package app.export2

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileWriter
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.text.Regex
import kotlin.text.substringAfterLast
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import logging.Logger
import app.settings2.OutputFormat

public class FileExporter(private val application: Application) :
  FileService {
  override fun exportToFileUri(
      content: String,
      filenamePrefix: String,
      outputMode: OutputFormat
  ): Uri {
    val now = Clock.System.now()
    val instance = now.toLocalDateTime(TimeZone.currentSystemDefault())
    val formatter =
      DateTimeFormatter.ofPattern("MMddyy_HHmmss", Locale.ENGLISH)
    // The time comes from the device's current time zone with the pattern MMddyy_HHmmss, so two
    // exports with the same prefix in the same second get the same name, and the later one
    // overwrites the earlier.
    val timestamp = formatter.format(instance.toJavaLocalDateTime())
    // Example: "My Deck: v1.2" is lowercased, each run of separators becomes one underscore, other
    // characters are dropped and edge underscores trimmed, giving "my_deck_v1_2". A prefix with no
    // usable characters leaves the file name starting with an underscore.
    val sanitized =
      filenamePrefix
        .lowercase(Locale.ROOT)
        .replace(Regex("[-\\s.,:;]+"), "_")
        .replace(Regex("[^a-z0-9_]"), "")
        .replace(Regex("_+"), "_")
        .trim('_')
    val fileName = "${sanitized}_$timestamp.${outputMode.fileExtension}"
    val cacheDir = File(application.cacheDir, "file_cache")
    cacheDir.mkdirs()
    val file = File(cacheDir, fileName)
    FileWriter(file).use { writer -> writer.write(content) }
    // The authority has to match a FileProvider declared for this package whose paths cover
    // file_cache, otherwise getUriForFile throws.
    return FileProvider.getUriForFile(
      application,
      application.packageName + ".fileprovider",
      file,
    )
  }

  /** Writes content under fileName into the shared Downloads folder. */
  fun writeFile(fileName: String, content: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
      }
      val resolver = application.contentResolver
      val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
        ?: throw IllegalStateException("Cannot create $fileName in Downloads")
      resolver.openOutputStream(uri)!!.use { it.write(content.toByteArray()) }
    } else {
      val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
      downloads.mkdirs()
      File(downloads, fileName).writeText(content)
    }
  }

  public override fun getFileName(uri: Uri): String? {
    if (uri.scheme == "content") {
      try {
        application.contentResolver.query(
          uri,
          arrayOf("_display_name"),
          null,
          null,
          null,
        )?.use { cursor ->
          val nameIndex = cursor.getColumnIndex("_display_name")
          if (nameIndex >= 0 && cursor.moveToFirst()) {
            return cursor.getString(nameIndex)
          }
        }
      } catch (e: Throwable) {
        Logger.warningLazy(e) {
          "Failed to get file name for: $uri"
        }
      }
    }
    // Reached for non-content URIs and whenever the query gives no row, no column or an error; the
    // last path segment is used, so "/docs/deck.csv" gives "deck.csv".
    val name = uri.path
    return if (name == null) {
      null
    } else {
      name.substringAfterLast('/')
    }
  }

  public override fun getFileSize(uri: Uri): Long? {
    try {
      // Yields the descriptor's length, or null when the provider returns no descriptor or opening
      // fails.
      application.contentResolver.openAssetFileDescriptor(
        uri,
        "r",
      )?.use { assetFileDescriptor ->
        return assetFileDescriptor.getLength()
      }
    } catch (e: Exception) {
      Logger.warningLazy(e) {
        "Failed to get file size for: $uri"
      }
    }
    return null
  }

  public override fun getFileType(uri: Uri): ImportFileType {
    // A name without a dot yields the whole name as its extension. Example: "Deck.CSV" gives
    // "CSV", which is compared as "csv".
    val fileType =
      getFileName(
        uri,
      )?.substringAfterLast('.')?.trim()
    if (fileType != null) {
      return ImportFileType.entries.firstOrNull { it.extension == fileType.lowercase(Locale.ROOT)
      }
          ?: ImportFileType.UNKNOWN
    } else {
      return ImportFileType.UNKNOWN
    }
  }
}
