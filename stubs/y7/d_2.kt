// Stand-in for the CAS adaptive banner size helper.
package y7

import android.content.Context
import com.cleversolutions.ads.AdSize

object d_2 {
    @JvmStatic fun H(context: Context) = AdSize(context.resources.configuration.screenWidthDp, 50)
}
