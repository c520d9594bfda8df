package app.camera2

/**
 * The status codes of the vision library's findAndHash. Only GOOD_MATCH carries corners and a hash;
 * UNKNOWN stands for a code the library does not name.
 */
enum class ScanCategory(val code: Int) {
    GOOD_MATCH(0),
    NO_MATCH(1),
    BAD_EDGES_TOO_SMALL(2),
    BAD_EDGES_TOO_LARGE(3),
    BAD_EDGES_TOUCHING_BORDERS(4),
    BAD_EDGES_NON_OVERLAPPING(5),
    UNKNOWN(-1),
}
