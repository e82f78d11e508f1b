// Stand-in for ExoPlayer's text Subtitle under another name.
package media

typealias CueTimeline = subtitle.Subtitle
