package app.util

import image.yuv.PlanarImage

fun PlanarImage.minSize(dst: PlanarImage): Pair<Int, Int> {
    // Width and height are taken separately, so the result can pair one image's width with the
    // other's height.
    val minWidth = arrayOf(cropRect, dst.cropRect).minOfOrNull { it.width() } ?: cropRect.width()
    val minHeight =
        arrayOf(cropRect, dst.cropRect).minOfOrNull { it.height() } ?: cropRect.height()
    return minWidth to minHeight
}

fun PlanarImage.readPlaneValue(
    planeIndex: Int
): Int {
    val plane = planes[planeIndex]
    val buffer = plane.buffer()

    return readValue(
        planeIndex,
        buffer,
        cropRect.left,
        cropRect.top
    )
}
