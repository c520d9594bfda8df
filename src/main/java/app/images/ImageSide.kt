package app.images

/** The side of a card whose image is asked for. */
enum class ImageSide { FRONT, BACK }
