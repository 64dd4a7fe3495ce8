/*
 * Shows a modal loading dialog built in chained steps: withContext stores the Context,
 * isCancellable optionally sets whether back-press or outside taps may cancel, and showLoader
 * inflates loader_view into a styled AlertDialog and shows it. The cancel label's visibility is a
 * separate flag passed to showLoader. hideLoader dismisses whatever dialog showLoader last
 * created.
 */
package net.garlevel.hbt_wallet.components.loader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.extentions.setSafeOnClickListener

class Loader private constructor() {
    private lateinit var mContext: Context
    private var canCancel = false

    internal lateinit var dialog: AlertDialog

    companion object {
        fun withContext(context: Context) = Loader().apply {
            mContext = context
        }
    }

    fun isCancellable(isCancelable: Boolean): Loader {
        this.canCancel = isCancelable
        return this
    }

    /**
     * isCancelable only shows or hides the cancel label; system cancellation uses canCancel from
     * isCancellable. Tapping the label runs cancelCall first, then dismisses.
     */
    fun showLoader(isCancelable: Boolean = false, cancelCall: () -> Unit) {
        with(getAlertDialog()) {
            setCancelable(canCancel)
            val customView = getDialogView()
            val cancelLoaderView: TextView = customView.findViewById(R.id.cancel_loader)
            cancelLoaderView.visibility = if (isCancelable) View.VISIBLE else View.GONE
            setView(customView)
            // Each call replaces this field, so hideLoader only reaches the most recently shown
            // dialog.
            dialog = create()
            if (null != dialog.window) {
                // The animation is set on the created window before show so it applies to the
                // opening transition.
                dialog.window!!.attributes.windowAnimations = R.style.FilterViewAnimation
            }
            cancelLoaderView.setSafeOnClickListener {
                cancelCall();

                dialog.dismiss()
            };
            dialog.show()
        }
    }

    fun hideLoader() {
        // The dialog only exists once showLoader has been called
        if (::dialog.isInitialized) {
            dialog.dismiss()
        }
    }

    private fun getDialogView(): View {
        return LayoutInflater.from(mContext).inflate(R.layout.loader_view,
            null)
    }

    private fun getAlertDialog(): AlertDialog.Builder {
        return AlertDialog.Builder(mContext, R.style.LightDialog)
    }
}
