package module.loader;

import android.content.Context;

/**
 * Reports a module's local and remote version numbers for a given Context.
 */
public interface VersionProvider {
    int getLocalVersion(Context context, String moduleName, boolean includeInactive);
    int getRemoteVersion(Context context, String moduleName);
}
