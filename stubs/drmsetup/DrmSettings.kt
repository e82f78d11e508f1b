// Stand-in for ExoPlayer's DRM configuration.
package drmsetup

class DrmSettings
