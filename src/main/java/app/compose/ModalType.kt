package app.compose

/**
 * Kind of a TcgModalConfig modal: a full-screen error or an information notice.
 */
enum class ModalType {
    FULL_ERROR,
    INFORMATION
}
