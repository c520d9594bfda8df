package app.valvolix.model

import com.google.android.gms.common.api.Status

/**
 * A failed age check: the mapped error kind and the Play Status it came with.
 */
class ValvoLixException(val errorCode: ValvoLixStatusCode, val status: Status) :
    Exception("Age signals check failed: $errorCode")
