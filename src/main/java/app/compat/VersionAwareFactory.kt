/*
 * Chooses a ComposerContext by Android SDK level. The level is read once by reflection into
 * SdkVersionHolder, and createVersionedHandler compares it against 34 on every call.
 */
package app.compat

import app.composer.ChildFactory
import app.composer.ComposerContext
import app.factory.BaseFactory
import app.fallback.FallbackVersionHandler

open class VersionAwareFactory : BaseFactory {
    constructor() : super(0)

    constructor(i: Int) : super(0)

    object SdkVersionHolder {
        // Read reflectively so this also works where android.os.Build is absent.
        @JvmField
        val SDK_VERSION: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (e: Throwable) {
            null // not running on Android
        }?.takeIf { it > 0 }
    }

    fun createVersionedHandler(): ComposerContext {
        val version = SdkVersionHolder.SDK_VERSION
        // A null level counts as not below 34, so a missing Build class or a level of 0 gives the
        // fallback. Level 33 gives ChildFactory and level 34 gives FallbackVersionHandler.
        return if (version != null && version < 34) {
            ChildFactory()
        } else {
            FallbackVersionHandler(0)
        }
    }
}
