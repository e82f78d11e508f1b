// Stand-in for Meta Audience Network's media view and its listener.
package com.facebook.ads

open class MediaView

interface MediaViewListener {
    fun onComplete(view: MediaView?)
    fun onEnterFullscreen(view: MediaView?)
    fun onExitFullscreen(view: MediaView?)
    fun onFullscreenBackground(view: MediaView?)
    fun onFullscreenForeground(view: MediaView?)
    fun onPause(view: MediaView?)
    fun onPlay(view: MediaView?)
    fun onVolumeChange(view: MediaView?, volume: Float)
}
