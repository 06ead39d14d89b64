/*
 * Gives the capture timer a reference back to its CameraFragment.
 */
package app.camera

import listeners.ApiClientHolder

class CaptureTimerListener(@JvmField val fragment: CameraFragment) : ApiClientHolder
