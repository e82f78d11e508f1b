/*
 * Dispatches a menu action from either the details screen or the mods list. With type 0 the value
 * is the clicked TextView, and its current label, matched against string resources, selects
 * download, apply, ad, retry or open; a label matching none of them does nothing. Download, ad and
 * retry hand off to showInterstitial or showInterstitialOrElse with a DetailsBooleanHandler or
 * DetailsAction whose type sets the follow-up progress step, while open hands the downloaded file
 * to another app. Any other type treats the value as a ModInfo, stores it in FlagHolder and opens
 * the details destination.
 */
package details.jobs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.ads.callbacks.AdCallbackAdapter
import app.billing.Billing
import app.firebase.Analytics
import app.selleza.config.ModsRemoteConfig
import model.ModInfo
import state.FlagHolder
import org.lorbevex.evative.MyApp
import org.lorbevex.evative.R
import org.lorbevex.evative.ui.details.DetailsFragment
import org.lorbevex.evative.ui.files.FilesDialog
import org.lorbevex.evative.ui.mods.ModsFragment

class DetailsMenuAction(private val value: Any?,
                        private val fragment: Fragment,
                        private val type: Int) : () -> Unit
{
    override fun invoke() {
        when(type){
            0 -> return with(value as View){
                val fragment = fragment as DetailsFragment
                // Shared between onRewarded and DetailsResultHandler type 0, which starts the
                // progress animation on a true result only if this flag was set first.
                val rewardCompleted = Ref.BooleanRef()
                val text = (this as TextView).text

                when {
                    text == fragment.getString(R.string.action_download) -> {
                        // The subscription gate applies only when a subscription product exists; a
                        // subscribed value of false or null opens the subscription dialog and
                        // stops here.
                        if (ModsRemoteConfig.hasSubProduct) {
                            if (Billing.subscribed.value != true) {
                                fragment.findNavController().navigate(R.id.navigation_subscription_dialog)
                                return@with
                            }
                        }

                        if (ModsRemoteConfig.rewardedEnabled) {
                            val activity = fragment.requireActivity()
                            val downloadFile = DetailsResultHandler(0, rewardCompleted, fragment)
                            val onRewarded: () -> Unit = { rewardCompleted.element = true }
                            // Test mode and a missing ad both report false to the handler, which
                            // takes the showInterstitial path instead of showing a reward.
                            if (Billing.testMode == true) {
                                downloadFile.invoke(false)
                            } else if (MyApp.adManager?.isRewardedAdLoaded() == true) {
                                val callback = AdCallbackAdapter(downloadFile, onRewarded, 2)
                                MyApp.adManager?.showRewardedAd(activity, callback)
                            } else {
                                downloadFile.invoke(false)
                            }
                        } else {
                            // Without rewarded ads, handler type 1 is the callback, and it starts
                            // the view model progress animation whatever Boolean it receives.
                            androidx.appcompat.app.a_2.showInterstitial(
                                "on_action",
                                fragment.requireActivity(),
                                DetailsBooleanHandler(fragment, 1)
                            )
                        }
                    }

                    text == fragment.getString(R.string.apply_mod_pe) -> {
                        // The non-null assertion throws if no mod is selected; a mod with no files
                        // shows a snackbar and opens nothing.
                        val mod = FlagHolder.currentMod!!
                        if (mod.files.isEmpty()) {
                            Snackbar.make(this, fragment.getString(R.string.no_mod_files), Snackbar.LENGTH_SHORT).show()
                            return@with
                        }
                        FilesDialog().show(fragment.parentFragmentManager, "open_file_dialog")
                        // ObserveDetailsJob runs in the view lifecycle scope, so it is cancelled
                        // when the fragment's view is destroyed.
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            ObserveDetailsJob(fragment).run()
                        }
                    }

                    text == fragment.getString(R.string.ad) -> {
                        // The state is set before the interstitial call; handler type 2 and
                        // fallback DetailsAction type 1 both reset progress to 0 and restart the
                        // animation, the fallback only when adUrl is empty.
                        fragment.detailsViewModel.actionState.value = RestartRequested
                        androidx.appcompat.app.a_2.showInterstitialOrElse(
                            fragment.requireActivity(),
                            DetailsBooleanHandler(fragment, 2),
                            DetailsAction(fragment, 1)
                        )
                    }

                    text == fragment.getString(R.string.try_again) -> {
                        // Retry mirrors the ad branch but uses handler type 3 and fallback type 0,
                        // which start the animation instead of restarting it.
                        fragment.detailsViewModel.actionState.value = RetryRequested
                        androidx.appcompat.app.a_2.showInterstitialOrElse(
                            fragment.requireActivity(),
                            DetailsBooleanHandler(fragment, 3),
                            DetailsAction(fragment, 0)
                        )
                    }

                    text == fragment.getString(R.string.add_minecraft_mods) -> {
                        fragment.detailsViewModel.actionState.value = OpenRequested

                        // Clears the pending flag before the file is handed off; currentFile and
                        // currentMod must be set or the assertions throw.
                        FlagHolder.actionPending = false
                        val fileName = FlagHolder.currentFile!!.name
                        val mod = FlagHolder.currentMod!!
                        val file = fragment.detailsViewModel.file.value
                        val context = fragment.requireActivity()

                        if (file != null && !file.javaClass.isPrimitive) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            // FileProvider turns the file into a content URI, and
                            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read it.
                            val uri = FileProvider.getUriForFile(context, "bikini.bob.mods.edition.provider", file as File)

                            intent.type = ".mcpack"
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra(Intent.EXTRA_STREAM, uri)

                            val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                            // The MIME type comes from the URI's extension and falls back to
                            // text/plain when the map has no entry; setDataAndType then sets data
                            // and type together.
                            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "text/plain"

                            intent.setDataAndType(uri, mimeType)

                            try {
                                // setPackage limits the intent to one app, so if that app is
                                // absent startActivity throws ActivityNotFoundException, which is
                                // logged as an analytics event and shown as a toast.
                                intent.setPackage("com.mojang.minecraftpe")
                                context.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                val bundle = bundleOf("android_api" to "4.3.445")
                                Analytics.firebaseAnalytics.logEvent("open_minecraft_error", bundle)

                                val message = context.getString(R.string.error_minecraft_app)
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            // A null file is reported with the file name and mod id before the
                            // error toast.
                            val bundle = bundleOf("file_name" to fileName)
                            bundle.putInt("mod_id", mod.id)
                            Analytics.firebaseAnalytics.logEvent("file_download_error", bundle)

                            val message = context.getString(R.string.feedback_url_error)
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }

                        // Runs after both the success path and the error paths of this branch.
                        fragment.detailsViewModel.startProgressAnimation()
                    }
                }
            }
            else -> return with(value as ModInfo){
                // Selecting a mod from the list stores it as the current mod, which the details
                // branches above read back through FlagHolder.
                val fragment = fragment as ModsFragment
                FlagHolder.currentMod = this
                fragment.findNavController().navigate(R.id.navigation_details)
            }
        }
    }
}
