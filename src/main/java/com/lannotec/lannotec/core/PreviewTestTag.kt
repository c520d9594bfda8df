/*
 * A single, field-free TestTag whose toString is simply its own name.
 */
package com.lannotec.lannotec.core

data object PreviewTestTag: TestTag
