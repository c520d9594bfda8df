package camera.analysis

/**
 * Hands each YUV_420_888 camera frame, shared by reference count, to its idle analyzers (the
 * card analyzer among them); ImageAnalysisDispatcher drives it.
 */
class YuvAnalysisDispatcher(
    analyzers: List<ImageAnalyzer<RefCountedImage>>,
) : AnalysisDispatcher<RefCountedImage>(analyzers)
