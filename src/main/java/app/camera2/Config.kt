package app.camera2

/** The camera-provider factory the scan screen is given (TabsComponentFactory). */
interface Config
