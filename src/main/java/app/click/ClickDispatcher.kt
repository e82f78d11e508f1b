/*
 * Routes one View click to one of many actions, chosen by the kind number fixed at construction.
 * Each branch casts target to the type that its kind expects, so a mismatched pair only fails with
 * ClassCastException when the view is clicked. Kind 5 builds a dialog and gives its buttons new
 * kind 6 dispatchers that hold that dialog, so dispatchers can create further dispatchers. The
 * class keeps no state besides the two constructor values.
 */
package app.click

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.o1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.chartboost.sdk.impl.o5_2
import com.google.android.material.datepicker.s_2
import com.google.android.material.textfield.r_2
import com.inmobi.media.O6
import com.inmobi.media.k2_2
import com.inmobi.media.o8
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity

import flags.FlagHolder

import holders.EntryViewHolder
import holders.OptionViewHolder

import listdialog.ListDialogFragment

import listeners.DialogActionListener

import menu.MenuPopupHelper
import menu.PopupMenuModel

import menuclick.MenuCallback
import menuclick.MenuItemClickListener

import menumodel.MenuItemModel

import menus.MenuContext


import org.lorbevex.evative.R

import org.lorbevex.evative.ui.mods.ModsFragment
import org.lorbevex.evative.ui.subcontrol.SubControlFragment

import popup.KebabMenu

import selection.SelectionUtils

/**
 * target and kind never change after construction, and nothing checks that they match. Any kind
 * outside 0 to 21, including a negative one, reaches the else branch and casts target to o5_2.
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * Kinds 8, 17 to 21 and the else branch use v; the other branches ignore it.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // copy the current state with its first flag set
                val holder = (target as StateOwner).stateHolder
                // The state is not changed in place: a new value comes from copy and is passed to
                // update. The cast requires holder.state to be a UiState.
                val next = (holder.state as UiState).copy(true)
                holder.update(next)
            }
            1 -> {
                val dialog = target as androidx.appcompat.app.AppCompatDialog
                // The flag store is written before the dialog is cancelled.
                FlagHolder.store.update(null, true)
                dialog.cancel()
            }
            2 -> {
                val holder = (target as EntryViewHolder)
                // adapterPosition is read at click time, so it gives the holder's current
                // position, not the one it was bound at. It can be RecyclerView.NO_POSITION (-1)
                // while the item is being removed, and that value is passed on unchanged.
                val position = holder.adapterPosition
                holder.onItemClick(position)
            }
            3 -> {
                // Same as kind 2, for an OptionViewHolder.
                val holder = (target as OptionViewHolder)
                val position = holder.adapterPosition
                holder.onItemClick(position)
            }
            4 -> {
                val fragment = target as ModsFragment
                // Navigates with no arguments and no NavOptions. findNavController throws if the
                // fragment is not hosted under a NavHostFragment.
                NavHostFragment.findNavController(fragment).navigate(R.id.settingsFragment, null, null)
            }
            5 -> {
                val fragment = target as SubControlFragment
                // The layout is inflated with no parent and not attached, so the dialog is the
                // only owner of this view. Each click inflates a new view and builds a new dialog.
                val dialogView = fragment.layoutInflater.inflate(R.layout.dialog_controls, null, false)
                // A missing view throws a NullPointerException that names the resource, so a
                // layout that does not match fails at once rather than leaving a dead button.
                val buttonShowAdsIDs = ViewBindings.findChildViewById<TextView>(dialogView, R.id.buttonShowAdsIDs)
                    ?: throw NullPointerException((("Missing required view with ID: ")+(dialogView.getResources().getResourceName(R.id.buttonShowAdsIDs))))
                val buttonShowUUID = ViewBindings.findChildViewById<TextView>(dialogView, R.id.buttonShowUUID)
                    ?: throw NullPointerException((("Missing required view with ID: ")+(dialogView.getResources().getResourceName(R.id.buttonShowUUID))))
                // buttonClearAd is only required to be present
                ViewBindings.findChildViewById<TextView>(dialogView, R.id.buttonClearAd)
                    ?: throw NullPointerException((("Missing required view with ID: ")+(dialogView.getResources().getResourceName(R.id.buttonClearAd))))
                val buttonClose = ViewBindings.findChildViewById<TextView>(dialogView, R.id.buttonClose)
                    ?: throw NullPointerException((("Missing required view with ID: ")+(dialogView.getResources().getResourceName(R.id.buttonClose))))
                // The inflated root must be a ConstraintLayout or this cast throws. The dialog is
                // created before the listeners so that the buttons can hold it.
                val alert = AlertDialog.Builder(fragment.requireContext()).setView(dialogView as ConstraintLayout).create()
                // Kind 6 on the same alert means that a click on this button dismisses the dialog.
                buttonShowAdsIDs.setOnClickListener(ClickDispatcher(alert, 6))
                buttonClose.setOnClickListener(ClickDispatcher(alert, 6))
                // Action 1 of DialogActionListener gets both the dialog and the fragment.
                buttonShowUUID.setOnClickListener(DialogActionListener(1, alert, fragment))
                // The dialog is shown only after every listener has been attached.
                alert.show()
            }
            // Dismisses the dialog passed as target by kind 5.
            6 -> {
                (target as AlertDialog).dismiss()
            }
            7 -> {
                val fragment = target as ListDialogFragment
                val currentItem = fragment.currentItem
                // With no current item the selection step is skipped, but the popup is still
                // shown.
                if (currentItem != null) {
                    SelectionUtils.applySelection(fragment, currentItem)
                }
                val dialog = fragment.popup
                val listView = dialog.listView
                if (listView != null) {
                    // Moves the list back to the first item after any header views before the
                    // popup appears. This step is skipped if the list view does not exist yet.
                    listView.setSelectionAfterHeaderView()
                }
                dialog.show()
            }
            8 -> {
                // Passes the ad and the clicked view to the static helper b.
                MaxNativeAdView.b(target as MaxNativeAd, v)
            }
            9 -> {
                val ad = target as com.cleveradssolutions.adapters.exchange.api.rendering.g_2
                // k is set to 2 before d() runs, and that order is kept.
                ad.k = 2
                ad.d()
            }
            10 -> {
                val holder = target as StateHolder
                val webView = holder.view as com.cleveradssolutions.adapters.exchange.rendering.views.webview.i
                val context = webView.getContext()
                val rootData = com.cleveradssolutions.adapters.exchange.rendering.models.d_2(
                    context,
                    (holder.controller as com.cleveradssolutions.adapters.exchange.rendering.views.webview.mraid.c_2),
                    webView
                )
                // rootData is built even when the context is null. In that case only the error is
                // logged and nothing is posted.
                if (context == null) {
                    Log.e("d", "Context is null")
                } else {
                    // Posting to the main looper runs the action on the UI thread after onClick
                    // returns.
                    Handler(Looper.getMainLooper()).post((com.cleveradssolutions.adapters.exchange.rendering.mraid.methods.a_2(rootData, 0)))
                }
                (holder.callback as o1_2).b(webView)
            }
            11 -> {
                val label = target as TextView
                // Only GONE becomes VISIBLE. INVISIBLE counts as not GONE, so a hidden label
                // becomes GONE, not shown.
                if (label.visibility == View.GONE) {
                    label.visibility = View.VISIBLE
                } else {
                    label.visibility = View.GONE
                }
            }
            12 -> {
                val binding = target as com.cleveradssolutions.adapters.exchange.rendering.views.c_2
                // When b is 1 the call passes 2. Any other value of b, including 2, leads to a(1).
                if (binding.b == 1) {
                    binding.a(2)
                } else {
                    binding.a(1)
                }
            }
            13 -> {
                val picker = target as s_2
                val listItem = picker.c()
                // Reads the result of c() first and sets C enabled from isSelectionComplete before
                // A is toggled.
                picker.C.setEnabled(listItem.isSelectionComplete())
                picker.A.toggle()
                // p flips between 1 and 0. Any value other than 1, for example 5, becomes 1.
                picker.p = if (picker.p == 1) 0 else 1
                picker.g(picker.A)
                picker.f()
            }
            14 -> {
                val endIcon = target as com.google.android.material.textfield.c_2
                val editText = endIcon.i
                // If i is null nothing happens and q() is not called. clear() empties the existing
                // text in place instead of setting new text.
                if (editText != null) {
                    val text = editText.getText()
                    if (text != null) {
                        text.clear()
                    }
                    endIcon.q()
                }
            }
            15 -> {
                (target as com.google.android.material.textfield.h_2).u()
            }
            16 -> {
                // toggles the password visibility and keeps the cursor position
                val endIcon = target as r_2
                val editText = endIcon.f
                if (editText != null) {
                    // The cursor end is read before the transformation is swapped, because the
                    // swap re-applies the text and would otherwise move the cursor.
                    val selectionEnd = editText.getSelectionEnd()
                    val text = endIcon.f
                    if ((text != null) && (text.transformationMethod is PasswordTransformationMethod)) {
                        endIcon.f.setTransformationMethod(null)
                    } else {
                        endIcon.f.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    // getSelectionEnd returns -1 when there is no selection, so the cursor is then
                    // left where the swap put it.
                    if (selectionEnd>= 0) {
                        endIcon.f.setSelection(selectionEnd)
                    }
                    endIcon.q()
                }
            }
            17 -> {
                // Kinds 17 to 20 each pass their target and the clicked view to a static helper.
                O6.a(target as O6, v)
            }
            18 -> {
                k2_2.a(target as k2_2, v)
            }
            19 -> {
                o8.a(target as o8, v)
            }
            20 -> {
                IntegrationInspectorActivity.d(target as IntegrationInspectorActivity, v)
            }
            21 -> {
                // builds a popup menu from the item models and shows it at the clicked view
                val menuHolder = (target as KebabMenu)
                // A new menu, anchored to the clicked view, is built on each click. The target
                // only supplies the data.
                val popupMenu = KebabMenu(v.getContext(), v)
                // If the data is null, no items are added and the popup is still shown empty.
                val menuData = menuHolder.data as com.cleveradssolutions.adapters.exchange.rendering.models.d_2?
                if (menuData != null) {
                    val menuContext = menuData.c as MenuContext
                    val owner = menuContext.owner
                    val menu = popupMenu.menu as PopupMenuModel
                    for (menuItemModel in menuData.d as List<MenuItemModel>) {
                        // count is the size before this item is added, so the first item's
                        // listener gets 0 and the second gets 1. Every item is added with group,
                        // id and order 0, so this index is the only thing that tells the items
                        // apart.
                        val count = menu.items.size
                        val menuItemAction = menuItemModel.action
                        val itemTarget = menuContext.target
                        menu.addItem(0, 0, 0, menuItemAction.title(itemTarget) as CharSequence).clickListener =
                            MenuItemClickListener(owner, menuItemModel, itemTarget, menuData.f as MenuCallback, count)
                    }
                }
                val menuPopupHelper = popupMenu.data as MenuPopupHelper
                // A popup that is already showing is left alone.
                if (!menuPopupHelper.isShowing()) {
                    if (menuPopupHelper.mAnchorView == null) {
                        throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                    }
                    // Shown with no x or y offset.
                    menuPopupHelper.showPopup(0, 0, false, false)
                }
            }
            else -> {
                // Fallback for any kind not listed above.
                o5_2.a(target as o5_2, v)
            }
        }
    }
}
