/*
 * Turns a Volley JSON array reply into app models, stores them in shared holders, then asks the
 * mods fragment to redraw its list. For kind 0, mod server records become ModInfo objects saved in
 * FlagHolder.mods. Any other kind turns ad records into AdItem objects saved in AdsHolder.ads.
 * Both paths call showModsList only after the holder is assigned, so the list reads the new data.
 * A failed request is logged and reported with a short toast.
 */
package ui.mods

import android.util.Log
import android.widget.Toast
import app.billing.Billing
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.selleza.config.ModsRemoteConfig
import model.AdItem
import model.ModFile
import model.ModInfo
import org.lorbevex.evative.R
import org.lorbevex.evative.internet.data.ads.AdsItemModel
import org.lorbevex.evative.internet.data.mod.ModServerModel
import org.lorbevex.evative.ui.mods.ModsFragment
import org.json.JSONArray
import state.AdsHolder
import state.FlagHolder

class DataResponseHandler(
    private val fragment: ModsFragment,
    private val kind: Int
) : Response.Listener<JSONArray>, Response.ErrorListener {

    override fun onResponse(response: JSONArray) {
        // For mod files, the part before the last dot has each of . space - ( ) # & replaced by an
        // underscore, and the last extension is added back. For example, "My Mod (v1.2).zip" gives
        // the stem "My Mod (v1.2)", which becomes "My_Mod__v1_2_.zip". A name with no dot is kept
        // whole and gets no extension.
        if (kind == 0) response.let { jsonArray ->
            Gson()
                .fromJson<List<ModServerModel>>(
                    jsonArray.toString(),
                    TypeToken.getParameterized(List::class.java, ModServerModel::class.java).type
                )
                .mapIndexed { index, modServerModel ->
                    ModInfo(
                        id = modServerModel.id,
                        title = modServerModel.titleServerModel.title,
                        description = modServerModel.contentServerModel.description,
                        imageUrl = modServerModel.imageUrl,
                        available = Billing.testMode != true &&
                                if (ModsRemoteConfig.hasSubProduct) {
                                    // A mod is available only if testMode is not true; a null
                                    // testMode also passes. With a subscription product, even
                                    // indexes are available, so indexes 0, 2 and 4 are available
                                    // and 1 and 3 are not. Without one, even indexes also need
                                    // rewardedEnabled. When testMode is true, no mod is available.
                                    index % 2 == 0
                                } else ModsRemoteConfig.rewardedEnabled && index % 2 == 0,
                        files = modServerModel.filesBoxServerModel.files
                            .map { fileServerModel ->
                                ModFile(
                                    name = fileServerModel.name.substringBeforeLast(".")
                                        .replace(".", "_")
                                        .replace(" ", "_")
                                        .replace("-", "_")
                                        .replace("(", "_")
                                        .replace(")", "_")
                                        .replace("#", "_")
                                        .replace("&", "_")
                                        .plus(
                                            if ("." in fileServerModel.name) ".${
                                                fileServerModel.name.substringAfterLast(
                                                    "."
                                                )
                                            }" else ""
                                        ),
                                    url = fileServerModel.url
                                )
                            }
                    )
                }
                .also { FlagHolder.mods = it }
            // Runs after FlagHolder.mods is assigned, so the redraw sees the parsed list.
            fragment.showModsList()
        }
        else response.let { jsonArray ->
            Gson()
                .fromJson<List<AdsItemModel>>(
                    jsonArray.toString(),
                    TypeToken.getParameterized(List::class.java, AdsItemModel::class.java).type
                )
                .map { adsItemModel ->
                    AdItem(
                        title = adsItemModel.title,
                        imageUrl = adsItemModel.imageUrl,
                        url = adsItemModel.url
                    )
                }
                .also { it.forEach { itInner -> Log.i("MYLOG", itInner.toString()) } }
                .also { AdsHolder.ads = it }
            // The ads list is logged item by item and stored in AdsHolder.ads before this redraw.
            fragment.showModsList()
        }
    }

    override fun onErrorResponse(error: VolleyError) {
        // A VolleyError may carry no message, and then the text "null" is logged.
        Log.i("MYLOG", error.message.toString())
        // requireContext throws if the fragment is no longer attached when the error arrives.
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.main_error), Toast.LENGTH_SHORT).show()
    }
}
