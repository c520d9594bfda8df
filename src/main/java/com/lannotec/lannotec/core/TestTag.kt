package com.lannotec.lannotec.core

/**
 * An interface for being able to add hierarchy to tags.
 */
interface TestTag
