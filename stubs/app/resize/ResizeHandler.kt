// Stand-in for an ad SDK's MRAID resize handler (its close button).
package app.resize

import android.view.View

class ResizeHandler(@JvmField var closeButton: View?)
