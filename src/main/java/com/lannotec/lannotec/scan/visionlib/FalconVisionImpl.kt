/*
 * Binds the FalconVision interface to native code: both methods are JNI functions implemented in
 * the vision library, which the companion initializer loads.
 */
package com.lannotec.lannotec.scan.visionlib

import app.camera2.FalconVision

class FalconVisionImpl : FalconVision {
    companion object {
        init {
            // Runs once, in the class's static initialization, so the library is loaded before any
            // external call; a missing library throws UnsatisfiedLinkError.
            System.loadLibrary("vision")
        }
    }

    external override fun findAndHash(
        inputBuffer: ByteArray,
        width: Int,
        height: Int,
        rowStride: Int,
        pixStride: Int,
        box1x: IntArray,
        box1y: IntArray,
        box2x: IntArray,
        box2y: IntArray,
        box3x: IntArray,
        box3y: IntArray,
        box4x: IntArray,
        box4y: IntArray,
        hash: ByteArray
    ): Int

    external override fun detailedSimilarity(hash0: ByteArray, hash1: ByteArray): Int
}
