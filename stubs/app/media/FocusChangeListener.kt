// Stand-in for ExoPlayer's AudioFocusManager, its focus listener and the player it drives (no media engine).
package app.media

class FocusChangeListener(val focusManager: AudioFocusManager)

class AudioFocusManager(var playerListener: PlayerListener?) {
    /** 0 no focus, 1 focused, 2 lost transiently, 3 ducking. */
    var focusState = 0
        private set

    fun setFocusState(state: Int) {
        focusState = state
    }

    fun abandonFocus() {
        focusState = 0
    }
}

class PlayerListener(val player: Player)

class Player(private var playWhenReady: Boolean) {
    /** True while the player wants to play but audio focus holds it back. */
    var suppressed = false
        private set

    /** The reason of the last change: 1 user request, 2 audio focus loss. */
    var changeReason = 0
        private set

    fun getPlayWhenReady(): Boolean = playWhenReady

    /** [command]: -1 do not play, 0 wait for focus, 1 play when ready. */
    fun updatePlayWhenReady(command: Int, reason: Int, playWhenReady: Boolean) {
        this.playWhenReady = playWhenReady && command != -1
        suppressed = this.playWhenReady && command != 1
        changeReason = reason
    }
}
