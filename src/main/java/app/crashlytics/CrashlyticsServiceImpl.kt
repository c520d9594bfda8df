/*
 * An empty implementation of CrashlyticsService that adds no members of its own.
 */
package app.crashlytics

class CrashlyticsServiceImpl : CrashlyticsService
