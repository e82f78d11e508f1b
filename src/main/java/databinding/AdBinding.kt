package databinding

import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

/**
 * Views of the ad redirect layout that AdFragment uses.
 */
class AdBinding(val root: ScrollView, val adImg: ImageView, val adTitle: TextView)
