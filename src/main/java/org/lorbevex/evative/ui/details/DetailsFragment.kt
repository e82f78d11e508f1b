/*
 * Shows the details of the item held in `Session.item`: its title, its HTML description with image
 * tags removed, a cover image loaded with Picasso, and either a promo layout or a banner ad.
 * `onCreateView` looks up every required view, builds the binding, marks the shared page as
 * `DETAILS` and starts `detailsViewModel.load()`. `onViewCreated` relies on that binding to fill
 * the views, attach click listeners and launch two collectors tied to the view lifecycle. The
 * progress helpers below are public, so the collectors and job helpers that receive this fragment
 * can call them. `onDestroy` resets the `Session` flags and cancels `animationJob`, which stops
 * every animation launched under it.
 */
package org.lorbevex.evative.ui.details

import ads.BannerAdListener
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.cleversolutions.ads.AdError
import com.cleversolutions.ads.android.CASBannerView
import com.squareup.picasso.Picasso
import config.AppConfig
import databinding.FragmentDetailsBinding
import details.BoxedNumber
import details.jobs.DetailsClickListener
import details.DetailsViewModel
import details.LoadRequest
import details.jobs.ProgressCollector
import details.jobs.progressDelayJob
import details.jobs.progressFlowJob
import details.jobs.progressTickDelayJob
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import main.MainViewModel
import main.Session
import org.lorbevex.evative.MyApp
import org.lorbevex.evative.R

class DetailsFragment : Fragment() {
    /**
     * Scoped to the activity, so setting `page` here is seen by anything else that shares this
     * view model.
     */
    val viewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to this fragment; its `downloadResult` flow and `requests` value drive the loading
     * state shown here.
     */
    val detailsViewModel: DetailsViewModel by viewModels()
    /**
     * Set only once every required view has been found; the helpers use `binding!!`, so they throw
     * if called before `onCreateView` succeeds.
     */
    var binding: FragmentDetailsBinding? = null
    /**
     * One job for the whole life of the fragment, used as the parent of every animation coroutine
     * so that a single cancel in `onDestroy` stops them all.
     */
    val animationJob = Job()

    companion object {
        // Lives in the companion object, so one value is shared by every instance of this fragment
        // in the process and survives recreation of the fragment.
        var firstLaunch: Boolean = true
    }

    /**
     * Run this in a coroutine scope to observe events in the ViewModel
     */
    suspend fun observeState(): Nothing =
        detailsViewModel.downloadResult.collect(ProgressCollector(this, 0))

    /**
     * Animate the progress bar over ten seconds in 50 steps
     */
    fun startProgressAnimation() {
        val progressBar = binding!!.progressBar
        // 10000 / 50 gives 200 ms between steps.
        val stepDelay = 10000L / 50
        // Integer division: with a max of 100 each step adds 2, so 50 steps reach 100.
        val stepSize = progressBar.max / 50
        // The animationJob is the parent here, so cancelling it ends the animation. Each
        // step starts the next one until the bar is full.
        CoroutineScope(Dispatchers.Main + animationJob).launch {
            progressDelayJob(stepDelay, this@DetailsFragment, progressBar, stepSize)
        }
    }

    /**
     * Animate the progress bar again over ten seconds in 50 steps
     */
    fun restartProgressAnimation() {
        // The same 200 ms timing and step size as startProgressAnimation.
        val progressBar = binding!!.progressBar
        val stepDelay = 10000L / 50
        val stepSize = progressBar.max / 50
        CoroutineScope(Dispatchers.Main + animationJob).launch {
            // Uses `progressTickDelayJob` instead of `progressDelayJob`, but under the same
            // `animationJob` parent, so `onDestroy` stops this animation too.
            progressTickDelayJob(stepDelay, this@DetailsFragment, progressBar, stepSize)
        }
    }

    /**
     * Show placeholder text and the progress bar
     */
    fun showPlaceholderText() {
        binding!!.actionText.text = getString(R.string.fragment_details_placeholder_text)
        binding!!.progressBar.visibility = View.VISIBLE
    }

    /**
     * Set the progress of [android.widget.ProgressBar]
     */
    fun setProgress(input: Int) {
        // `ProgressBar` clamps values outside its min and max range.
        binding!!.progressBar.progress = input
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here, because the fragment manager adds the returned view to the container
        // itself.
        val rootView = inflater.inflate(R.layout.fragment_details, container, false)

        // Each required view is looked up; the id of the first missing one is reported
        var missingId = R.id.ad_label
        // `missingId` is moved forward before each lookup, so a null result falls through to the
        // throw below with the right id. The lookups for `ad_label`, `app_icon` and the three
        // `label_*` views only check that those views exist; the binding does not keep them.
        if (ViewBindings.findChildViewById<TextView>(rootView, R.id.ad_label) != null) {
            missingId = R.id.banner_view
            val bannerView = ViewBindings.findChildViewById<CASBannerView>(rootView, R.id.banner_view)
            if (bannerView != null) {
                missingId = R.id.app_icon
                if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.app_icon) != null) {
                    missingId = R.id.back_button
                    val iconButton = ViewBindings.findChildViewById<ImageView>(rootView, R.id.back_button)
                    if (iconButton != null) {
                        missingId = R.id.cover_image
                        val coverImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.cover_image)
                        if (coverImage != null) {
                            missingId = R.id.promo_layout
                            val promoLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.promo_layout)
                            if (promoLayout != null) {
                                missingId = R.id.details_progress
                                val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.details_progress)
                                if (progressBar != null) {
                                    missingId = R.id.caption_text
                                    val infoText = ViewBindings.findChildViewById<TextView>(rootView, R.id.caption_text)
                                    if (infoText != null) {
                                        missingId = R.id.label_description
                                        if (ViewBindings.findChildViewById<TextView>(rootView, R.id.label_description) != null) {
                                            missingId = R.id.label_download
                                            if (ViewBindings.findChildViewById<TextView>(rootView, R.id.label_download) != null) {
                                                missingId = R.id.label_promo
                                                if (ViewBindings.findChildViewById<TextView>(rootView, R.id.label_promo) != null) {
                                                    missingId = R.id.description_text
                                                    val descriptionText = ViewBindings.findChildViewById<TextView>(rootView, R.id.description_text)
                                                    if (descriptionText != null) {
                                                        missingId = R.id.action_text
                                                        val actionText = ViewBindings.findChildViewById<TextView>(rootView, R.id.action_text)
                                                        if (actionText != null) {
                                                            missingId = R.id.title_text
                                                            val titleText = ViewBindings.findChildViewById<TextView>(rootView, R.id.title_text)
                                                            if (titleText != null) {
                                                                // Casts the root to `ConstraintLayout`, so a layout
                                                                // with a different root type throws
                                                                // `ClassCastException` here.
                                                                this.binding = FragmentDetailsBinding(
                                                                    rootView as ConstraintLayout, bannerView, iconButton,
                                                                    coverImage, promoLayout, progressBar, infoText,
                                                                    descriptionText, actionText, titleText
                                                                )

                                                                // Reached only once the binding is complete, so a
                                                                // layout that fails the lookups never changes the
                                                                // shared page.
                                                                viewModel.page = BoxedNumber.DETAILS

                                                                // Called each time the view is created, so a
                                                                // fragment whose view is rebuilt, for example when
                                                                // it returns from the back stack, loads again.
                                                                detailsViewModel.load()

                                                                return binding!!.root
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // `getResourceName` gives the full `package:type/name` form, so the message names the
        // exact view that was missing.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onDestroy() {
        // Tied to the fragment's destruction rather than its view's, so the `Session` flags and
        // the animations stay alive while only the view is torn down.
        Session.isOpen = false
        Session.pending = null
        animationJob.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no binding, only the state collector starts; every later step needs the views.
        if (binding == null) {
            viewLifecycleOwner.lifecycleScope.launch {
                observeState()
            }
            return
        }

        // Each clickable view gets the same listener class with a different integer: 1 here, 2 for
        // the action text and 0 for the promo layout.
        binding!!.iconButton.setOnClickListener(DetailsClickListener(this, 1))

        val asset = Session.item
        // With no item, the method returns early, so no views are filled and neither collector
        // below is launched.
        if (asset == null) {
            // Show that this failed
            if (this.isAdded && this.context != null) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_fragment_main_toast_load_progress_bar),
                    Toast.LENGTH_LONG
                ).show()
            }
            return
        }

        binding!!.titleText.text = asset.title

        // Strip <img> tags from the description before rendering it as HTML
        val pattern = Pattern.compile("<img(.+?)src=\"(.+?)\"(.+?)(onload=\"(.+?)\")?([^\"]+?)>")
        var description = asset.description
        val matcher = pattern.matcher(description)
        while (matcher.find()) {
            description = matcher.replaceAll("")
        }

        // Compact mode separates block elements with single line breaks.
        binding!!.descriptionText.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_COMPACT)

        // Set the image
        val imgURLString = asset.imageUrl
        // An empty URL loads the fallback drawable directly; otherwise that drawable serves as the
        // placeholder while the remote image loads.
        val picasso = if(imgURLString.isNotEmpty())
            Picasso.get().load(imgURLString).placeholder(R.drawable.no_connection)
        else
            Picasso.get().load(R.drawable.no_connection)
        picasso.into(binding!!.coverImage)

        if(asset.autoLoad)
            // Posts a load request straight away when the item asks for it, instead of waiting for
            // a tap on the action text.
            detailsViewModel.requests.value = LoadRequest

        binding!!.actionText.setOnClickListener(DetailsClickListener(this, 2))

        // Tied to the view's lifecycle, so each new view has one collector and it stops with the
        // view.
        viewLifecycleOwner.lifecycleScope.launch {
            this@DetailsFragment.observeState()
        }
        // The action button's label and animations follow the view model's state.
        viewLifecycleOwner.lifecycleScope.launch {
            progressFlowJob(this@DetailsFragment)
        }

        // When the token is non-empty, the promo layout replaces the banner and none of the ad
        // setup below runs.
        if(AppConfig.token.isNotEmpty()) {
            binding!!.bannerView.visibility = View.GONE
            binding!!.promoLayout.visibility = View.VISIBLE
            binding!!.promoLayout.setOnClickListener(DetailsClickListener(this, 0))
        }
        else{

            binding!!.promoLayout.visibility = View.GONE
            binding!!.bannerView.visibility = View.VISIBLE
            
            // `requireActivity` throws if the fragment is not attached at this point.
            val context = requireActivity()

			val bannerAdView = binding!!.bannerView
			// Comparing with `true` treats a null flag as false, and then the banner stays visible
			// without a manager or size.
			if(androidx.appcompat.app.a_2.adsEnabled == true) {

				// With no ad manager, the banner is hidden rather than left empty.
				if(MyApp.adManager == null) {
					// Disable AD visibility
					bannerAdView.visibility = View.GONE
				} else {
					val bannerSize = y7.d_2.H(context)

					bannerAdView.setManager(MyApp.adManager)
					bannerAdView.setSize(bannerSize)
					val errorCode = bannerAdView.d()
					if (errorCode > -1) { // A non-negative value is an error code
						// Only code 1002 also writes a warning; every non-negative code, including
						// 1002, is still passed on as an `AdError`.
						if (errorCode == 1002) // ERROR_NOT_INITIALIZED
							Log.w("CAS.AI", "BannerView Load ad ignored because CAS are not initialized yet")
						bannerAdView.b(AdError(errorCode))
					}

					bannerAdView.setAdListener(BannerAdListener(bannerAdView, 4))
				}
			}
        }
    }

}
