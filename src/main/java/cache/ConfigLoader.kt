/*
 * Fills a size-bounded cache of config entries keyed by appId. On a miss, create reads the
 * database through the screen state and feeds the stored log to populateEvents. It then looks the
 * appId up in a copy of the cached events map taken under its lock.
 */
package cache

import com.google.android.gms.internal.measurement.D_2
import memcache.SizedCache
import validation.Checks

internal class ConfigLoader(
    private val screenState: ImportScreenState
) : SizedCache<String, D_2>(20) {
    /**
     * 캐시에 없는 appId의 config를 데이터베이스에서 읽어 채운 뒤, 캐시 스냅샷에서 돌려줌.
     */
    override fun create(appId: String): D_2? {
        Checks.notEmpty(appId)
        return screenState.run {
            checkStorageHasAppKey()
            Checks.notEmpty(appId)
            val database = storage.database
            ComponentChecks.checkReady(database)
            // If askDb has nothing for appId, create returns null.
            database.askDb(appId)?.let { responseDao ->
                val logger = (host as ServiceHost).logger
                ServiceHost.checkReady(logger)
                logger.debugLog.log(appId, "Populate EES config from database on cache miss. appId")
                populateEvents(appId, checkGetLog(appId, responseDao.second))
                // 락을 잡은 채로 캐시 항목을 복사한 스냅샷에서 찾음.
                val snapshot = synchronized(cachedEventsFlow.lock) {
                    val entries = cachedEventsFlow.map.backing.entries
                    val copy = LinkedHashMap<Any?, Any?>(entries.size)
                    for ((key, value) in cachedEventsFlow.map.backing.entries) {
                        copy[key] = value
                    }
                    copy
                }
                // Null if populateEvents added no entry for appId; a value of another type makes
                // the cast throw.
                snapshot[appId] as D_2?
            }
        }
    }

}
