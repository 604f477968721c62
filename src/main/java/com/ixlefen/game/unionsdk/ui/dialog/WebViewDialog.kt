/*
 * Shows a dialog holding a CsWebView from the dialog_cs_webview layout. Calls run in order:
 * createDialog inflates the content and creates the dialog, initContent asks the web view to load
 * page 0, and show sizes and displays the window. IndulgeDialog opens it from its underlined link
 * text.
 */
package com.ixlefen.game.unionsdk.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.ixlefen.game.unionsdk.R
import com.ixlefen.game.unionsdk.ui.webview.CsWebView

class WebViewDialog(private val mActivity: Activity) {
    private var mDialog: Dialog? = null
    private var content: View? = null
    fun createDialog(): WebViewDialog {
        content = mActivity.layoutInflater.inflate(R.layout.dialog_cs_webview, null)
        mDialog = AlertDialog.Builder(mActivity).create()
        // This forces the AlertDialog layout in early so the following setContentView is not
        // replaced at show.
        mDialog!!.create()
        // Unlike IndulgeDialog, the back key and outside taps can close it.
        mDialog!!.setCancelable(true)
        mDialog!!.setContentView(content!!)
        return this
    }


    fun initContent(): WebViewDialog {
        val mWebView = content?.findViewById<CsWebView>(R.id.cyw_webview)
        // If the layout has no cyw_webview, the safe call skips loading without error.
        mWebView?.loadPage(0)
        return this
    }


    fun show(): WebViewDialog {
        val attributes = mDialog!!.window!!.attributes
        // The height is 60% of the screen, so 2340 px becomes 1404.
        attributes.height = (mActivity.resources.displayMetrics.heightPixels * 0.6f).toInt()
        // Set before show() so the window uses both sizes.
        attributes.width = (mActivity.resources.displayMetrics.widthPixels * 0.9f).toInt()
        mDialog!!.window!!.decorView.background = ColorDrawable(Color.TRANSPARENT)
        mDialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        mDialog!!.show()
        return this
    }

    fun dismiss() {
        mDialog?.dismiss()
    }
}
