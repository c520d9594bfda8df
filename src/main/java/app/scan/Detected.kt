package app.scan

import app.camera2.CardEdges

/** A [ScanScreenBase] carrying the detected card edges. */
data class Detected(val edges: CardEdges) : ScanScreenBase()
