package org.lorbevex.evative.ui.start

import app.ads.callbacks.ActivityTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.billing.Billing
import com.inmobi.media.OpenUrlListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.CheckRepository
import main.MainViewModel
import org.lorbevex.evative.R
import org.lorbevex.evative.core.CheckData
import org.lorbevex.evative.databinding.StartBinding
import app.start.LifecycleLaunchCoroutine
import app.start.lifecycleCoroutine
import app.start.lifecycleLaunchCoroutine
import app.start.progressCoroutine

class StartFragment : Fragment() {
    var binding: StartBinding? = null
    val viewModel: MainViewModel by activityViewModels()
    private var viewJob: Job? = null
    var detachJob = Job()
    private var loadingStarted = false
    var autoNavigate = false

    /** Inflates the binding and sets the view model's kind to [LifecycleLaunchCoroutine.START] */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = StartBinding.bind(inflater.inflate(R.layout.start, container, false))
        viewModel.kind = LifecycleLaunchCoroutine.START
        return binding!!.root
    }

    /**
     * Jobs are cancelled before super so no coroutine outlives the view; binding is cleared last
     * to drop the view reference.
     */
    override fun onDestroyView() {
        viewJob?.cancelChildren()
        viewJob?.cancel()
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        detachJob.cancelChildren()
        detachJob.cancel()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when {
            binding == null -> {
                viewLifecycleOwner.lifecycleScope.launch { navigateNext() }
            }
            else -> {
                // Stays true from view creation until navigateNext runs, which resets it.
                ActivityTracker.resumeHandled = true
                if (isAdded) {
                    // Cancelling the previous job keeps a recreated view from running two resume
                    // loops at once.
                    viewJob?.cancel()
                    viewJob = Job().apply {
                        lifecycleScope.launch(this) {
                            // Runs the splash progress every time the fragment reaches RESUMED,
                            // until viewJob is cancelled in onDestroyView; it ends in navigateNext.
                            repeatOnLifecycle(Lifecycle.State.RESUMED) { progressCoroutine(this@StartFragment) }
                        }
                    }
                    // Guards across view recreations, so the messages and autoNavigate start at
                    // most once per fragment instance.
                    if (!loadingStarted) {
                        loadingStarted = true
                        // Tied to detachJob, which is cancelled only in onDetach.
                        detachJob = Job().apply { lifecycleScope.launch(this) { lifecycleCoroutine(this@StartFragment) } }
                        // Sets autoNavigate once the subscription state is known; it is never reset.
                        lifecycleScope.launch { lifecycleLaunchCoroutine(this@StartFragment) }
                    }
                }
            }
        }
    }

    /** Shows the update dialog or navigates to the subscription or the next screen */
    fun navigateNext() {
        // requireContext and findNavController need the fragment to be attached.
        if (!isAdded) return
        ActivityTracker.resumeHandled = false
        // When the check data is null, the dialog is skipped.
        val checkData: CheckData? = CheckRepository.checkData.value
        when {
            // A failed check that carries a url shows a dialog instead of navigating
            checkData != null && !checkData.status && !checkData.url.isNullOrEmpty() -> AlertDialog.Builder(
                requireContext()
            ).setTitle(getString(R.string.app_name)).setPositiveButton(
                getString(R.string.ok), OpenUrlListener(checkData.url.orEmpty(), this)
            ).create().show()
            // With auto navigation, users without test mode or admin access go to the subscription screen
            autoNavigate && Billing.testMode != true && Billing.isAdmin.value != true -> navigate(R.id.fragment_sub)
            // Otherwise go on to the next screen
            else -> navigate(R.id.nextActivity)
        }
    }

    /** Navigates to [destination], removing this screen from the back stack */
    private fun navigate(destination: Int) = findNavController().navigate(
        destination, null, NavOptions.Builder().setPopUpTo(R.id.fragment_start, true).build()
    )

    /** Shows three random messages from [R.array.clarc_loader_msgs], five seconds each. */
    suspend fun showLoadingMessages() = requireContext().resources
        .getStringArray(R.array.clarc_loader_msgs).asSequence().shuffled().take(3).toList().forEach {
            // Three messages at 5000 ms each take at most 15 s. With fewer than three entries,
            // fewer are shown.
            binding!!.message.text = it
            delay(5000L)
        }
}
