/*
 * Lays out a titled, wrapping row of option chips and decodes UTF-8 byte ranges leniently.
 * OptionPicker stacks TitleText above a FlowRow that holds OptionChips, and passes the selection,
 * colour mapper, test tags and callbacks straight through. decodeUtf8 walks the byte range one
 * sequence at a time and writes each decoded character into a preallocated array. It substitutes
 * U+FFFD for any malformed, truncated, overlong or surrogate sequence.
 */
package app.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import kotlinx.collections.immutable.ImmutableList
import app.flow2.currentGestureConfig
import app.ui.compose.OptionChips
import androidx.compose.ui.graphics.Color
import app.theme.Dimens
import ui.typography.AppTextStyles

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OptionPicker(
    title: String,
    options: ImmutableList<String>,
    selection: String?,
    contentDescription: String,
    onSelect: (String) -> Unit,
    textColorMapper: @Composable (String) -> Color,
    testTag: (String) -> String,
    modifier: Modifier = Modifier,
    optionContentDescription: (String) -> String = { it }
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TitleText(text = title)
        FlowRow(
            modifier = Modifier.semantics(mergeDescendants = false) {
                this.contentDescription = contentDescription
            },
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
        ) {
            OptionChips(
                options,
                selection,
                textColorMapper,
                testTag,
                optionContentDescription,
                onSelect
            )
        }
    }
}

@Composable
fun TitleText(text: String) {
    // The label colour comes from the current gesture configuration, not from the caption style.
    val gestureConfig = currentGestureConfig()
    Text(
        text = text,
        style = AppTextStyles.caption,
        color = gestureConfig.labelColor
    )
}

/**
 * The output array is sized to the byte count, and that is always enough: a sequence of n bytes
 * produces at most n chars, and four-byte sequences produce two. Only the first j chars are
 * returned.
 */
fun ByteArray.decodeUtf8(beginIndex: Int, endIndex: Int): String {
    if (beginIndex < 0 || endIndex > size || beginIndex > endIndex) {
        throw IndexOutOfBoundsException("size=$size beginIndex=$beginIndex endIndex=$endIndex")
    }

    var i = beginIndex
    val chars = CharArray(endIndex - beginIndex)
    var j = 0
    while (i < endIndex) {
        val c = this[i].toInt()
        // Bytes are signed, so a non-negative byte is ASCII. The inner loop copies a run of ASCII
        // without going back through the outer branch tests.
        if (c >= 0) { // 0xxxxxxx
            chars[j++] = c.toChar()
            i++

            while (i < endIndex && this[i] >= 0) {
                chars[j++] = this[i++].toInt().toChar()
            }
        } else if (c shr 5 == -2) { // 110xxxxx
            // This branch is reached when the arithmetic shift leaves −2, meaning the lead byte is
            // 110xxxxx; for example, 0xC3 (−61) shr 5 = −2. A lead byte with no following byte
            // becomes one U+FFFD.
            if (endIndex <= i + 1) {
                chars[j++] = '\uFFFD'
                i++
            } else {
                val byte2 = this[i + 1].toInt()
                if ((byte2 and 0xC0) != 0x80) { // isNotContinuation(byte2)
                    chars[j++] = '\uFFFD'
                    i++
                } else {
                    // The xor constant cancels both the sign extension and the 10 continuation
                    // prefix. For C3 A9, 0xFFFFF0C0 xor 0xFFFFF029 = 0xE9 (é).
                    val codePoint = (c shl 6) xor (byte2 xor 0xF80)
                    // Values below 0x80 are overlong encodings, such as C1 81, and are rejected.
                    chars[j++] = if (codePoint < 0x80) '\uFFFD' else codePoint.toChar()
                    i += 2
                }
            }
        } else if (c shr 4 == -2) { // 1110xxxx
            if (endIndex <= i + 2) {
                chars[j++] = '\uFFFD'
                // A truncated sequence yields one U+FFFD but consumes only the lead byte plus any
                // valid continuation byte, so the byte that broke the pattern is decoded afresh.
                i += if (endIndex <= i + 1 || (this[i + 1].toInt() and 0xC0) != 0x80) 1 else 2
            } else {
                val byte2 = this[i + 1].toInt()
                if ((byte2 and 0xC0) != 0x80) { // isNotContinuation(byte2)
                    chars[j++] = '\uFFFD'
                    i++
                } else {
                    val byte3 = this[i + 2].toInt()
                    if ((byte3 and 0xC0) != 0x80) { // isNotContinuation(byte3)
                        chars[j++] = '\uFFFD'
                        i += 2
                    } else {
                        val codePoint = (c shl 12) xor (byte3 xor 0xFFFE1F80.toInt() xor (byte2 shl 6))
                        chars[j++] = when {
                            // A value below 0x800 is an overlong three-byte form.
                            codePoint < 0x800 -> '\uFFFD'
                            codePoint in 0xD800..0xDFFF -> '\uFFFD' // Surrogate range.
                            else -> codePoint.toChar()
                        }
                        i += 3
                    }
                }
            }
        } else if (c shr 3 == -2) { // 11110xxx
            if (endIndex <= i + 3) {
                chars[j++] = '\uFFFD'
                // As with three-byte sequences, consumption stops before the first missing or
                // invalid continuation byte.
                i += if (endIndex <= i + 1 || (this[i + 1].toInt() and 0xC0) != 0x80) {
                    1
                } else if (endIndex <= i + 2 || (this[i + 2].toInt() and 0xC0) != 0x80) {
                    2
                } else {
                    3
                }
            } else {
                val byte2 = this[i + 1].toInt()
                if ((byte2 and 0xC0) != 0x80) { // isNotContinuation(byte2)
                    chars[j++] = '\uFFFD'
                    i++
                } else {
                    val byte3 = this[i + 2].toInt()
                    if ((byte3 and 0xC0) != 0x80) { // isNotContinuation(byte3)
                        chars[j++] = '\uFFFD'
                        i += 2
                    } else {
                        val byte4 = this[i + 3].toInt()
                        if ((byte4 and 0xC0) != 0x80) { // isNotContinuation(byte4)
                            chars[j++] = '\uFFFD'
                            i += 3
                        } else {
                            val codePoint = (c shl 18) xor
                                (byte4 xor 0x381F80 xor (byte3 shl 6) xor (byte2 shl 12))
                            when {
                                codePoint > 0x10FFFF -> chars[j++] = '\uFFFD'  // Reject code points larger than the Unicode maximum.
                                codePoint in 0xD800..0xDFFF -> chars[j++] = '\uFFFD'  // Reject partial surrogates.
                                codePoint >= 0x10000 -> {
                                    if (codePoint != 0xFFFD) {
                                        // Convert codePoint into a surrogate pair.
                                        chars[j++] = ((codePoint ushr 10) + 0xD7C0).toChar()
                                        chars[j++] = ((codePoint and 0x3FF) + 0xDC00).toChar()
                                    } else {
                                        chars[j++] = '\uFFFD'
                                    }
                                }
                                else -> chars[j++] = '\uFFFD'  // Reject overlong code points.
                            }
                            i += 4
                        }
                    }
                }
            }
        } else {
            // Stray continuation bytes and lead bytes of 0xF8 and above each become one U+FFFD.
            chars[j++] = '\uFFFD'
            i++
        }
    }
    return chars.concatToString(0, j)
}
