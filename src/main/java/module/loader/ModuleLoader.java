/*
 * Loads a named module using a VersionProvider and reports a LoadResult.
 */
package module.loader;

import android.content.Context;

public interface ModuleLoader {
    LoadResult loadModule(Context context, String moduleName, VersionProvider versionProvider);
}
