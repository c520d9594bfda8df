/*
 * Adapts a java.util.regex.Matcher over an input to Kotlin's MatchResult, reading the range, value
 * and group values from the matcher on each access. Group lookups go through a MatchGroups built
 * around this result. next() searches again with a fresh matcher from the same pattern, so each
 * result keeps its own matcher state.
 */
package kotlin.text

import matching.GroupValueList
import matching.MatchGroups
import java.util.regex.Matcher

class h_2(@JvmField val matcher: Matcher, @JvmField val input: CharSequence) : MatchResult {

    @JvmField
    var groupValuesCache: GroupValueList? = null

    @JvmField
    val groupCollection: MatchGroups = MatchGroups(4, this)

    override val range: IntRange
        get() = kotlin.ranges.f_2.f(matcher.start(), matcher.end())

    override val value: String
        get() = matcher.group()

    override val groups: MatchGroupCollection
        get() = groupCollection

    /**
     * The list has one entry per group plus group 0 for the whole match; optional groups that did
     * not match appear as empty strings.
     */
    override val groupValues: List<String>
        get() = List(matcher.groupCount() + 1) { matcher.group(it) ?: "" }

    /**
     * For example, after an empty match at index 3 the search resumes at 4. It returns null once
     * the resume index passes the input length or no further match is found.
     */
    override fun next(): h_2? {
        val matcher = this.matcher
        // An empty match advances by one so the search does not repeat it.
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        val input = this.input
        if (nextIndex <= input.length) {
            val nextMatcher = matcher.pattern().matcher(input)
            if (!nextMatcher.find(nextIndex)) {
                return null
            }
            return h_2(nextMatcher, input)
        }
        return null
    }
}
