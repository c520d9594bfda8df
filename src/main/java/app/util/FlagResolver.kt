/*
 * Orders flag configs so that each flag's dependencies come before it. It works on a copy of the
 * map and removes entries as they are emitted, so each flag appears at most once. A path set of
 * keys on the current branch detects cycles.
 */
package app.util

import flags.CycleException
import flags.FlagConfig
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet

fun resolveFlags(
    flagKeys: Set<String>, flagConfigs: HashMap<String, FlagConfig>
): ArrayList<FlagConfig> {
    // Copying keeps the removals below away from the caller's map.
    val flagConfigs2 = LinkedHashMap(flagConfigs)
    val flagConfigs3 = ArrayList<FlagConfig>()
    // An empty key set resolves every flag; toList snapshots the keys because resolution removes
    // map entries during the loop.
    for (key in flagKeys.ifEmpty { flagConfigs2.keys.toList() }) {
        collectDependencies(key, flagConfigs2, LinkedHashSet())
            ?.let(flagConfigs3::addAll)
    }
    return flagConfigs3
}

fun collectDependencies(
    key: String, flagConfigs: LinkedHashMap<String, FlagConfig>, path: LinkedHashSet<String>
)
    : List<FlagConfig>? {
    // Null means the key is unknown or was already emitted, so nothing is added twice.
    val flagConfig = flagConfigs[key] ?: return null
    val dependencies = flagConfig.dependencies
    val interpolatedKey = flagConfig.key

    // 3 cases:
    // 1. This flag depends on some dependencies
    // 2. This flag does not depend on any dependencies
    // 3. This flag depends on dependencies that are already being resolved (cycle)
    if (!dependencies.isNullOrEmpty()) {
        path.add(interpolatedKey)
        val allDependencies = ArrayList<FlagConfig>()
        // Example: A needs B and B needs C, so the recursion yields [C], then [C, B], then [C, B,
        // A]. If C needed A instead, A would still be in the path and CycleException is thrown.
        for (dependency in dependencies) {
            if (dependency in path) {
                throw CycleException(path)
            }
            collectDependencies(dependency, flagConfigs, path)
                ?.let(allDependencies::addAll)
        }
        allDependencies.add(flagConfig)
        path.remove(interpolatedKey)
        flagConfigs.remove(interpolatedKey)
        return allDependencies
    } else {
        flagConfigs.remove(interpolatedKey)
        return listOf(flagConfig)
    }
}
