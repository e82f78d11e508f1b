// Stand-in for androidx.core's ConfigurationCompat under its shrunk name.
package N

import android.content.res.Configuration
import androidx.core.os.ConfigurationCompat

object f_2 {
    @JvmStatic fun a(config: Configuration) = ConfigurationCompat.getLocales(config)
}
