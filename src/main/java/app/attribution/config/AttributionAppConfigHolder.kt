package app.attribution.config

import app.attribution.AppsFlyerAttribution

/** Holds the attribution app configuration. */
class AttributionAppConfigHolder(
    val attributionAppConfig: AppsFlyerAttribution,
) : AttributionAppConfig
