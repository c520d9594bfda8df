package app.crashlytics

/** The app's Crashlytics access, as a dependency of the services that report to it. */
interface CrashlyticsService
