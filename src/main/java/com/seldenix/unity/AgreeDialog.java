/*
 * Shows an agreement dialog that the user must answer before the game goes on, and reports the
 * answer through a callback. The static showDialog answers yes at once when the config flag is off
 * or an agreement is already stored. Otherwise it reuses or creates one dialog per activity and
 * shows it. When the dialog is created, onCreate builds its content from layout and id names
 * looked up at run time and sizes the window. A button click stores a yes, passes the result to
 * the listener and dismisses the dialog.
 */
package com.seldenix.unity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.seldenix.base.AppCfg;
import com.seldenix.base.LogUtil;

public class AgreeDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Ids resolved by name in initView; onClick compares the clicked view only against btnConfirm,
     * so any other clickable view counts as a refusal.
     */
    private int btnCancel, btnConfirm;
    private AgreeListener agreeListener;
    private Activity mContext;
    private View view;

    protected AgreeDialog(Activity context) {
        super(context);
        mContext = context;
    }

    private void initView() {
        // Ids are looked up by name in the host package, so the layout and view ids must exist
        // under exactly these names; getIdentifier returns 0 for a missing name.
        final int root = mContext.getResources().getIdentifier("xsdk_privacy_agreement", "layout", mContext.getPackageName());
        btnCancel = mContext.getResources().getIdentifier("noagree_btn", "id", mContext.getPackageName());
        btnConfirm = mContext.getResources().getIdentifier("agree_btn", "id", mContext.getPackageName());
        final int contentId = mContext.getResources().getIdentifier("fyagreedlg_content", "id", mContext.getPackageName());

        view = View.inflate(mContext, root, null);
        setContentView(view);

        findViewById(btnCancel).setOnClickListener(this);
        findViewById(btnConfirm).setOnClickListener(this);

        final TextView textView = findViewById(contentId);
        // The content is the config's HTML agreement text, and LinkMovementMethod makes its links
        // tappable inside the dialog.
        textView.setText(Html.fromHtml(AppCfg.getCfg(mContext).optString(AppCfg.userAgreeContent)));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openUrl(String str) {
        Uri uri = Uri.parse(str);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(it);
    }

    private void setStyle() {
        // Neither the back key nor a touch outside closes the dialog, so the user leaves it
        // through the buttons.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        DisplayMetrics dm = new DisplayMetrics(); //获取屏幕信息
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        // Width is a share of the screen width: on a 1080-pixel-wide screen, 972 in portrait
        // (9/10) and 540 in landscape (1/2).
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
            lp.width = dm.widthPixels * 9 / 10;
        else
            lp.width = dm.widthPixels / 2;

    }

    private static AgreeDialog dlg;

    public interface AgreeListener {
        void onAgree(boolean agree);
    }

    public static void showDialog(Activity context, AgreeListener agreeListener) {

        boolean showUserAgree = AppCfg.getCfg(context).optBoolean(AppCfg.showUserAgree);
        LogUtil.v("showUserAgree:" + showUserAgree);
        final boolean agreed = UserAgreeLocalStorage.userAgreed(context);
        LogUtil.v("agreed:" + agreed);

        if (!showUserAgree || agreed) {
            agreeListener.onAgree(true);
            return;
        }

        // A dialog is bound to the activity that built it, so a call from a different activity
        // replaces it with a new one.
        if (dlg == null || dlg.mContext != context)
            dlg = new AgreeDialog(context);

        if (!dlg.isShowing()) {
            dlg.setAgreeListener(agreeListener);
            dlg.show();
        }
    }

    @Override
    public void onClick(View v) {
        // A confirmation is stored, so later showDialog calls skip the dialog; a refusal stores
        // nothing, so the dialog appears again next time.
        boolean agreed = v.getId() == btnConfirm;
        if (agreed)
            UserAgreeLocalStorage.setUserAgreed(mContext, true);

        agreeListener.onAgree(agreed);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setStyle();
    }

    public void setAgreeListener(AgreeListener agreeListener) {
        this.agreeListener = agreeListener;
    }
}
