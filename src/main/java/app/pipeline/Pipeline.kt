/*
 * Groups interceptors by phase and runs them in phase order for a subject and context. intercept
 * adds a block to the phase's entry, then either appends it to the cached flattened list or drops
 * that cache. execute rebuilds the cache through interceptors() when it is null and hands it to a
 * chain. modCount, lastPhase and isExecuting are shared between intercept and interceptors() and
 * decide when the cache may be appended in place.
 */
package app.pipeline

import common.SerializableEmpty
import errors.PhaseNotFoundException
import kotlin.coroutines.coroutineContext
import io.ktor.util.pipeline.PipelinePhase

abstract class Pipeline<TSubject : Any, TContext : Any>(
    vararg phases: PipelinePhase
) {

    /**
     * Allows debugging of this pipeline, returning a boolean.
     */
    protected abstract val developmentMode: Boolean

    init {
        SerializableEmpty()
    }

    /**
     * Holds bare PipelinePhase objects or PhaseEntry wrappers in phase order; findEntry swaps a
     * bare phase for an entry in place, so every search checks both kinds.
     */
    private val phaseEntries = ArrayList<Any>(phases.asList())
    /**
     * Counts intercept calls and is never lowered; 0 means no block was ever added, and 1 means at
     * most one phase holds interceptors.
     */
    private var modCount = 0
    @Volatile private var cachedInterceptors: List<Interceptor<TSubject, TContext>>? = null
    private var isExecuting = false
    /**
     * Set only when the cache is the list one phase's entry handed out, so intercept can append to
     * it for that phase.
     */
    private var lastPhase: PipelinePhase? = null

    /**
     * Executes this pipeline in the given [context] and [subject]
     */
    public suspend fun execute(context: TContext, subject: TSubject): TSubject {
        val callContext = coroutineContext
        val currentInterceptors = cachedInterceptors ?: interceptors().also {
            cachedInterceptors = it
        }
        isExecuting = true

        val debug = developmentMode
        // developmentMode or the system flag selects InterceptorChain; otherwise FastPipelineChain
        // gets the same cached list.
        val chain = if (sfgDisabled || debug) {
            InterceptorChain(context, currentInterceptors, subject, callContext)
        } else {
            FastPipelineChain(subject, context, currentInterceptors)
        }
        return chain.execute(subject)
    }

    private fun interceptors(): List<Interceptor<TSubject, TContext>> {
        if (modCount == 0) {
            isExecuting = false
            lastPhase = null
            return emptyList()
        }
        val entries = phaseEntries
        if (modCount == 1) {
            // A single populated phase hands out its own list, marked as shared
            for (i in 0..entries.lastIndex) {
                val entry = entries[i]
                if (entry is PhaseEntry<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    val list = (entry as PhaseEntry<TSubject, TContext>).interceptors
                    if (list.isNotEmpty()) {
                        // The entry is flagged as shared because this same list becomes
                        // cachedInterceptors.
                        entry.isShared = true
                        isExecuting = false
                        lastPhase = entry.phase
                        return list
                    }
                }
                if (i == entries.lastIndex) break
            }
        }

        // Otherwise every entry's interceptors are concatenated in entry order; phases A[a1], B
        // bare, C[c1, c2] give [a1, c1, c2].
        val result = ArrayList<Interceptor<TSubject, TContext>>()

        for (i in 0..entries.lastIndex) {
            val phase = entries[i]
            if (phase is PhaseEntry<*, *>) {
                @Suppress("UNCHECKED_CAST")
                result.addAll((phase as PhaseEntry<TSubject, TContext>).interceptors)
            }
            if (i == entries.lastIndex) break
        }
        isExecuting = false
        lastPhase = null
        return result
    }

    /**
     * Returns the [PhaseEntry] registered for specified [phase] or `null` if not found.
     */
    internal fun findEntry(phase: PipelinePhase): PhaseEntry<TSubject, TContext>? {
        val entries = phaseEntries

        for (idx in 0..entries.lastIndex) {
            val entry = entries[idx]
            // A bare phase matched by identity is replaced by a new PhaseEntry, so the first
            // lookup of a phase also creates its entry.
            if (entry === phase) {
                val result = PhaseEntry<TSubject, TContext>(phase, CameraHealthLogger)
                entries[idx] = result
                return result
            }
            if (entry is PhaseEntry<*, *> && entry.phase === phase) {
                @Suppress("UNCHECKED_CAST")
                return entry as PhaseEntry<TSubject, TContext>
            }
        }

        return null
    }

    /**
     * Returns an index of the phase or `-1` if not found.
     */
    internal fun indexOfPhase(phase: PipelinePhase): Int {
        val entries = phaseEntries
        for (index in 0..entries.lastIndex) {
            val entry = entries[index]
            if (entry === phase || entry is PhaseEntry<*, *> && entry.phase === phase) {
                return index
            }
        }
        return -1
    }

    /**
     * Returns `true` if this pipeline contains the [phase]
     */
    internal fun containsPhase(phase: PipelinePhase): Boolean {
        val currentPhases = phaseEntries
        for (index in 0..currentPhases.lastIndex) {
            val entry = currentPhases[index]
            if (entry === phase || entry is PhaseEntry<*, *> && entry.phase === phase) {
                return true
            }
        }

        return false
    }

    internal fun insertPhaseAfter(reference: PipelinePhase, phase: PipelinePhase) {
        if (containsPhase(phase)) return

        var relativeIndex = indexOfPhase(reference)
        if (relativeIndex == -1) {
            throw PhaseNotFoundException("Phase $reference was not registered for this pipeline")
        }

        var targetIndex = relativeIndex + 1

        // Move past phases already inserted after the same reference
        val entries = phaseEntries
        // Entries already placed after the same reference are passed over so the new phase lands
        // after them; with [A, B after A, C bare], inserting D after A moves relativeIndex to B
        // and gives [A, B, D, C]. The scan stops at the first bare phase or entry without a
        // marker.
        inner@ for (index in targetIndex..entries.lastIndex) {
            val element = entries[index] as? PhaseEntry<*, *> ?: break@inner
            val marker = element.marker ?: break@inner
            val relativePhase = (marker as? RelativePhaseMarker)?.relativeTo
            if (relativePhase != null && relativePhase == reference) {
                relativeIndex = index
            }

            if (index == entries.lastIndex) break@inner
        }

        targetIndex = relativeIndex + 1
        entries.add(targetIndex, PhaseEntry<TSubject, TContext>(phase, RelativePhaseMarker(reference)))
    }

    public fun intercept(phase: PipelinePhase, block: Interceptor<TSubject, TContext>) {
        val entry = findEntry(phase) ?: throw PhaseNotFoundException("Phase $phase was not registered for this pipeline")
        val currentInterceptors = cachedInterceptors

        // Appending in place needs a cache that is a MutableList and isExecuting unset; in any
        // other case the cache is dropped below.
        if (phaseEntries.isNotEmpty() && currentInterceptors != null && !isExecuting &&
            currentInterceptors is MutableList
        ) {
            // Here the cache is the list returned by this phase's entry in interceptors(), so the
            // block is added only to that list.
            if (lastPhase == phase) {
                currentInterceptors.add(block)
                modCount++
                return
            }

            // When the phase is the last entry, appending to both its entry and the cache keeps
            // the cache in phase order.
            if (phase == phaseEntries.last() || indexOfPhase(phase) == phaseEntries.lastIndex) {
                entry.addInterceptor(block)
                currentInterceptors.add(block)
                modCount++
                return
            }
        }

        // The block is recorded on the entry and the cache cleared, so the next execute rebuilds
        // it.
        entry.addInterceptor(block)
        modCount++
        cachedInterceptors = null
        isExecuting = false
        lastPhase = null
    }
}
