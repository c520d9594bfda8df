package app.settings

import app.collection3.SealedInterfaceSerializer
import kotlinx.serialization.KSerializer

/** ScanListKey's sealed serializer (Collection, ScanningTab); see [SealedInterfaceSerializer]. */
@Suppress("UNCHECKED_CAST")
object ScanListKeySealedSerializer :
    SealedInterfaceSerializer<ScanListKey>(ScanListKey.Companion.serializer() as KSerializer<ScanListKey>)
