/*
 * Names the camera as one Permission value, a singleton data object.
 */
package app.camera

import app.permissions.Permission

data object CameraPermission : Permission
