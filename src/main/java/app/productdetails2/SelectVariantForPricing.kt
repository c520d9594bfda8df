/*
 * Carries the ProductKey of a chosen variant as an Anomaly value.
 */
package app.productdetails2

import app.collection3.ProductKey

data class SelectVariantForPricing(val value: ProductKey) : Anomaly
