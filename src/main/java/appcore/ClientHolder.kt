package appcore

import android.app.Application

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/** Holds a [ReviewManager] client created from the application context, or from the application itself if that is null. */
class ClientHolder(application: Application) : ClientProvider {
    /**
     * Created once when the holder is built; every read of client returns this same instance.
     */
    override val client: ReviewManager = ReviewManagerFactory.create(
        application.applicationContext ?: application
    )
}
