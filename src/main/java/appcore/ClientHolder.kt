package appcore

import android.app.Application

import app.holder.d_2
import r6.f_2

/** Holds a [d_2] client created from the application context, or from the application itself if that is null. */
class ClientHolder(application: Application) : ClientProvider {
    /**
     * Created once when the holder is built; every read of client returns this same instance.
     */
    override val client: d_2 = d_2(
        f_2(application.applicationContext ?: application)
    )
}
