package appcore

import com.google.android.play.core.review.ReviewManager

/**
 * Gives the Play in-app review client.
 */
interface ClientProvider {
    val client: ReviewManager
}
