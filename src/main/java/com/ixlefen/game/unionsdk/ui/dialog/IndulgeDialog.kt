/*
 * Builds and shows a dialog from the dialog_indulge layout that the user cannot cancel, through
 * chained calls that must run in order. createDialog inflates the content view and creates the
 * dialog. setContent and setListener then look up views inside that content, and show sizes and
 * displays the window. Before createDialog, content is null and lookups quietly do nothing, while
 * any mDialog!! access throws. The underlined line text opens a WebViewDialog on top of this one.
 */
package com.ixlefen.game.unionsdk.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.ixlefen.game.unionsdk.R

class IndulgeDialog(private val mActivity: Activity) {
    private var mDialog: Dialog? = null
    private var content: View? = null

    fun createDialog(): IndulgeDialog {
        content = mActivity.layoutInflater.inflate(R.layout.dialog_indulge, null)
        mDialog = AlertDialog.Builder(mActivity).create()
        // Running the AlertDialog's own create step now keeps its built-in layout from replacing
        // the content set below once show runs.
        mDialog!!.create()
        // The back key and outside taps do not close it, so only the two buttons below dismiss it.
        mDialog!!.setCancelable(false)
        mDialog!!.setContentView(content!!)
        return this
    }

    fun setContent(alert: String?): IndulgeDialog {
        val alertText = content?.findViewById<TextView>(R.id.tv_alert_text)
        alertText?.text = alert
        val lineText = content?.findViewById<TextView>(R.id.tv_line_text)
        // The text is underlined so it reads as a link, and each click opens a new WebViewDialog.
        lineText?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        lineText?.setOnClickListener { WebViewDialog(mActivity).createDialog().initContent().show() }
        return this
    }

    fun setListener(clickListener: ClickListener): IndulgeDialog {
        val sureButton = content?.findViewById<TextView>(R.id.bt_sure)
        val closeButton = content?.findViewById<ImageView>(R.id.iv_close)
        // The dialog is dismissed before the callback runs, so the listener sees it already
        // closed.
        sureButton?.setOnClickListener {
            mDialog!!.dismiss()
            clickListener.click()
        }
        // Close only dismisses and never calls the listener.
        closeButton?.setOnClickListener { mDialog!!.dismiss() }
        return this
    }

    fun show(): IndulgeDialog {
        val attributes = mDialog!!.window!!.attributes
        // The width is 90% of the screen, so 1080 px becomes 972.
        attributes.width = (mActivity.resources.displayMetrics.widthPixels * 0.9f).toInt()
        // A transparent decor lets the layout's own background define the visible shape.
        mDialog!!.window!!.decorView.background = ColorDrawable(Color.TRANSPARENT)
        // Clearing this flag lets views inside the dialog bring up the soft keyboard.
        mDialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        mDialog!!.show()
        return this
    }

    fun dismiss() {
        mDialog?.dismiss()
    }

    interface ClickListener {
        fun click()
    }
}
