/*
 * Shows a list of mods built from two shared holders, FlagHolder.items and ModRegistry.items, and
 * requests each one with Volley while it is empty. onCreateView builds the binding by hand and
 * sets the activity-scoped view model's jobKind. onViewCreated then queues a request for each
 * empty holder, or calls showModsList for a holder that is already filled. showModsList builds the
 * adapter only when both holders have data and no adapter is set yet. That makes repeated calls
 * harmless.
 */
package org.lorbevex.evative.ui.mods

import androidx.viewbinding.ViewBindings
import com.android.volley.toolbox.JsonArrayRequest
import errors.ErrorResponseHandler
import catalog.FlagHolder
import catalog.ModRegistry
import main.MainViewModel
import androidx.core.os.ConfigurationCompat
import app.ui.actions.DeferredAction
import bindings.ModsBinding
import app.click.ClickDispatcher
import android.content.res.Resources
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jobs.JobKind
import com.android.volley.RequestQueue
import kotlinx.coroutines.launch
import org.lorbevex.evative.R
import ui.mods.CallbackHolder
import ui.mods.DataResponseHandler
import ui.mods.ModsAdapter
import ui.mods.ModsItemActionHandler
import modlist.ModsLoader

class ModsFragment : Fragment() {
    /**
     * Set only in onCreateView, and only after all three child views are found. showModsList
     * dereferences it with !!, so it must be set before that runs.
     */
    var binding: ModsBinding? = null
    val viewModel: MainViewModel by activityViewModels()

    /**
     * Created on the first read of value, which happens only when a holder is empty and a request
     * must be queued. Each use casts the value to RequestQueue.
     */
    val requestQueueLazy = lazy(DeferredAction(this, 2))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.mods, container, false)
        // Tracks the ID being looked up, so the exception below names the first view that is
        // missing. For example, it names mods_recycler when the progress bar exists but the
        // recycler does not.
        var missingId = R.id.mods_progress
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.mods_progress)
        if (progressBar != null) {
            missingId = R.id.mods_recycler
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.mods_recycler)
            if (recyclerView != null) {
                missingId = R.id.settings_button
                val statusText = ViewBindings.findChildViewById<TextView>(view, R.id.settings_button)
                if (statusText != null) {
                    binding = ModsBinding(view as ConstraintLayout, progressBar, recyclerView, statusText, 8)
                    // The view model is scoped to the activity, so this value outlives the
                    // fragment's view and is set again each time the view is created.
                    viewModel.jobKind = JobKind.MODS
                    return binding!!.root
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the ID into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // run returns the block's last value, which is Unit from setOnClickListener. So the elvis
        // branch that launches ModsLoader in the view's lifecycle scope runs only when binding is
        // null.
        binding?.run {
            // Tied to viewLifecycleOwner, so the back-press callback is removed when this view is
            // destroyed, and each recreated view adds a fresh one.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                CallbackHolder(this@ModsFragment, 0)
            )

            recyclerView.layoutManager = LinearLayoutManager(requireContext())

            if (FlagHolder.items.isEmpty()) {
                val includeIds = requireContext().resources.getString(R.string.mods_include_ids)
                // Uses the device's system locale rather than the app's configuration, taking the
                // first entry. A null locale falls through to the second address.
                val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)
                val decoded = if (locale?.language == "ru") {
                    Base64.decode("YmFzZTY0aHR0cHM6Ly9sdWNreW1vZHMucnUvcnUvd3AtanNvbi93cC92Mi8=", Base64.URL_SAFE)
                } else {
                    Base64.decode("YmFzZTY0aHR0cHM6Ly9sdWNreW1vZHMucnUvd3AtanNvbi93cC92Mi8=", Base64.URL_SAFE)
                }
                // Drop the six-character prefix of the decoded value
                val url = String(decoded, Charsets.UTF_8).substring(6) + "posts?include=" + includeIds + "&per_page=100&orderby=include"
                (requestQueueLazy.value as RequestQueue).add(JsonArrayRequest(url, DataResponseHandler(this@ModsFragment, 0), ErrorResponseHandler(3, url, this@ModsFragment)))
            } else {
                // Does nothing until ModRegistry.items is filled as well.
                showModsList()
            }

            // Checked independently of the first holder, so both requests can be in flight at
            // once. Here DataResponseHandler, with different codes, serves as both the success and
            // the error handler.
            if (ModRegistry.items.isEmpty()) {
                val decoded = Base64.decode("aHR0cHM6Ly9hZmZpbGlhdGVzLm1vcmUtYXBwcy5ydS9hcGkvcHJvamVjdHMvYXBwcy9OMTAw", Base64.URL_SAFE)
                (requestQueueLazy.value as RequestQueue).add(JsonArrayRequest(String(decoded, Charsets.UTF_8), DataResponseHandler(this@ModsFragment, 1), DataResponseHandler(this@ModsFragment, 2)))
            } else {
                // This may run right after the first branch's call. The adapter null check in
                // showModsList prevents a second adapter from being created.
                showModsList()
            }

            statusText.setOnClickListener(
                ClickDispatcher(this@ModsFragment, 4)
            )
        } ?: viewLifecycleOwner.lifecycleScope.launch(block = ModsLoader(this@ModsFragment, null))
    }

    /**
     * Both holders must be non-empty. For example, with flags loaded but the registry still empty,
     * nothing changes and the progress bar stays shown.
     */
    fun showModsList() {
        if (binding!!.recyclerView.adapter == null && FlagHolder.items.isNotEmpty() && ModRegistry.items.isNotEmpty()) {
            ModsAdapter(
                FlagHolder.items,
                ModRegistry.items,
                ModsItemActionHandler(this, 0),
                ModsItemActionHandler(this, 1)
            ).also {
                binding!!.run {
                    recyclerView.adapter = it

                    // INVISIBLE rather than GONE keeps the progress bar's space in the layout.
                    progressBar.visibility = View.INVISIBLE
                    recyclerView.visibility = View.VISIBLE
                }
            }
        }
    }
}
