package com.lannotec.lannotec.core

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Adds a test tag to the composable.
 * */
fun Modifier.testTag(tag: TestTag): Modifier = testTag(tag.toTag())

/**
 * Adds a test tag to the composable, if the tag is not null.
 * */
fun Modifier.optionalTestTag(tag: TestTag?): Modifier {
	// A null tag returns this modifier unchanged.
	return tag?.let { testTag(it.toTag()) } ?: this
}

/**
 * Keeps only the first package segment, then appends toString. A null canonical name (local or
 * anonymous class) gives a "null." prefix.
 */
fun TestTag.toTag() = "${this::class.java.canonicalName?.substringBefore(".")}.$this"
