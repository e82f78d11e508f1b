// Stand-in for ExoPlayer's DrmSessionManager (shrunk).
package com.google.android.exoplayer2.drm

class a_2
