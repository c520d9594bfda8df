package app.scan

/**
 * An entry of the scan list that a click can be about (ProductItem).
 */
interface ListClickData
