package app.util

import image.yuv.PlanarImage

internal fun PlanarImage.minSize(dst: PlanarImage): Pair<Int, Int> {
    // Width and height are taken separately, so the result can pair one image's width with the
    // other's height.
    val minWidth = arrayOf(cropRect, dst.cropRect).minOfOrNull { it.width() } ?: cropRect.width()
    val minHeight =
        arrayOf(cropRect, dst.cropRect).minOfOrNull { it.height() } ?: cropRect.height()
    return minWidth to minHeight
}

internal fun PlanarImage.readPlaneValue(
    planeIndex: Int
): Int {
    // The byte offset of the crop's top-left sample in this plane; rows are counted in the
    // luma plane's stride, which planeOffset scales down for subsampled chroma planes.
    val stride = planes[0].rowStride

    return planeOffset(
        planeIndex,
        cropRect.top,
        cropRect.left,
        stride
    )
}
