package app.compose

/**
 * What the alert service is asked to show: an alert (TcgAlertConfig) or a modal (TcgModalConfig).
 */
interface AlertConfig
