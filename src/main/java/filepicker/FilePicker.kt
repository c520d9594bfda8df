package filepicker

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import android.net.Uri
import androidx.compose.runtime.Composable

/** Opens the system file picker; a picked file reaches [onFilePicked] as its uri string. */
@Composable
fun rememberFilePickerLauncher(onFilePicked: (String) -> Unit): ManagedActivityResultLauncher<String, Uri?> =
    rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) onFilePicked(uri.toString())
    }
