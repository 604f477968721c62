package com.zalvaro.doupo.jh;

public final class R{

    private R(){}

    public static final class color{

        private color(){}

        public static final int bg_white = 0x7f030000;

        public static final int black = 0x7f030001;

        public static final int bt_bg = 0x7f030002;

        public static final int bt_blue = 0x7f030003;

        public static final int bt_text = 0x7f030004;

        public static final int clear_text = 0x7f030005;

        public static final int tv_red = 0x7f03000a;

        public static final int tv_yellow = 0x7f03000b;

        public static final int white = 0x7f03000c;
    }

    public static final class drawable{

        private drawable(){}

        public static final int app_icon = 0x7f050045;

        public static final int bg_blue_r5 = 0x7f050046;

        public static final int bg_f5f5f5_tr_r20 = 0x7f050047;

        public static final int bg_grey_r50 = 0x7f050048;

        public static final int bg_r5_black_w2 = 0x7f050049;

        public static final int bg_r5_blue_w2 = 0x7f05004a;

        public static final int bg_white_r5 = 0x7f05004b;

        public static final int xsdk_bg_dialog_title = 0x7f050058;

        public static final int xsdk_bg_dialog_white = 0x7f050059;

        public static final int xsdk_button_border = 0x7f05005a;

        public static final int xsdk_button_border2 = 0x7f05005b;

        public static final int xsdk_button_border_normal = 0x7f05005c;

        public static final int xsdk_button_border_normal2 = 0x7f05005d;

        public static final int xsdk_button_border_pressed = 0x7f05005e;

        public static final int xsdk_button_border_pressed2 = 0x7f05005f;

        public static final int xsdk_button_positive = 0x7f050060;

        public static final int xsdk_button_positive2 = 0x7f050061;

        public static final int xsdk_button_positive_normal = 0x7f050062;

        public static final int xsdk_button_positive_normal2 = 0x7f050063;

        public static final int xsdk_button_positive_pressed = 0x7f050064;

        public static final int xsdk_button_positive_pressed2 = 0x7f050065;

        public static final int xsdk_dload_dlg_bg = 0x7f050066;
    }

    public static final class id{

        private id(){}

        public static final int agree_btn = 0x7f06002f;

        public static final int bt_sure = 0x7f060035;

        public static final int closeBtn = 0x7f060040;

        public static final int cyw_webview = 0x7f060042;

        public static final int download_comm_btn_cancel = 0x7f060046;

        public static final int download_comm_btn_confirm = 0x7f060047;

        public static final int download_comm_desc = 0x7f060048;

        public static final int download_comm_title = 0x7f060049;

        public static final int download_desc = 0x7f06004a;

        public static final int download_progress = 0x7f06004b;

        public static final int download_progressbar = 0x7f06004c;

        public static final int download_title = 0x7f06004d;

        public static final int fyagreedlg_content = 0x7f060059;

        public static final int ivSplash = 0x7f060066;

        public static final int iv_back = 0x7f060067;

        public static final int iv_close = 0x7f060069;

        public static final int noagree_btn = 0x7f06009b;

        public static final int tv_alert_text = 0x7f0600da;

        public static final int tv_line_text = 0x7f0600de;

        public static final int tv_title = 0x7f0600f4;

        public static final int unitySurfaceView = 0x7f0600f8;

        public static final int web_box = 0x7f0600fd;

        public static final int webviewId = 0x7f0600fe;
    }

    public static final class layout{

        private layout(){}

        public static final int activity_web_view = 0x7f080024;

        public static final int dialog_cs_webview = 0x7f080026;

        public static final int dialog_indulge = 0x7f080027;

        public static final int layout_web_view = 0x7f080028;

        public static final int webview_layer = 0x7f080030;

        public static final int xsdk_download_commdlg = 0x7f080031;

        public static final int xsdk_download_dialog = 0x7f080032;

        public static final int xsdk_privacy_agreement = 0x7f080033;
    }

    public static final class mipmap{

        private mipmap(){}

        public static final int app_icon = 0x7f090000;

        public static final int app_icon_round = 0x7f090001;

        public static final int ic_launcher_background = 0x7f090002;

        public static final int ic_launcher_foreground = 0x7f090003;

        public static final int sdk_close = 0x7f090004;

        public static final int web_back = 0x7f090005;

        public static final int web_close = 0x7f090006;
    }

    public static final class string{

        private string(){}

        public static final int FreeformWindowOrientation_landscape = 0x7f0a0000;

        public static final int FreeformWindowOrientation_portrait = 0x7f0a0001;

        public static final int FreeformWindowSize_maximize = 0x7f0a0002;

        public static final int FreeformWindowSize_phone = 0x7f0a0003;

        public static final int FreeformWindowSize_tablet = 0x7f0a0004;

        public static final int agree_xsdk_cancel_btn = 0x7f0a0009;

        public static final int agree_xsdk_desc1 = 0x7f0a000a;

        public static final int agree_xsdk_lbl1 = 0x7f0a000b;

        public static final int agree_xsdk_lbl2 = 0x7f0a000c;

        public static final int agree_xsdk_ok_btn = 0x7f0a000d;

        public static final int agree_xsdk_private_btn = 0x7f0a000e;

        public static final int agree_xsdk_title = 0x7f0a000f;

        public static final int agree_xsdk_user_btn = 0x7f0a0010;

        public static final int app_name = 0x7f0a0011;

        public static final int buildinKey = 0x7f0a0012;

        public static final int exo_download_completed = 0x7f0a0013;

        public static final int exo_download_description = 0x7f0a0014;

        public static final int exo_download_downloading = 0x7f0a0015;

        public static final int exo_download_failed = 0x7f0a0016;

        public static final int exo_download_notification_channel_name = 0x7f0a0017;

        public static final int exo_download_paused = 0x7f0a0018;

        public static final int exo_download_paused_for_network = 0x7f0a0019;

        public static final int exo_download_paused_for_wifi = 0x7f0a001a;

        public static final int exo_download_removing = 0x7f0a001b;

        public static final int fygameCdn = 0x7f0a001c;

        public static final int fygameId = 0x7f0a001d;

        public static final int game_view_content_description = 0x7f0a001e;
    }

    public static final class style{

        private style(){}

        public static final int BaseUnityTheme = 0x7f0b0000;

        public static final int UnityThemeSelector = 0x7f0b0008;

        public static final int UnityThemeSelector_Translucent = 0x7f0b0009;

        public static final int fygame_button = 0x7f0b0011;

        public static final int fygame_button_border = 0x7f0b000d;

        public static final int fygame_button_border2 = 0x7f0b000e;

        public static final int fygame_button_positive = 0x7f0b000f;

        public static final int fygame_button_positive2 = 0x7f0b0010;

        public static final int fyutil_button = 0x7f0b0012;
    }

    public static final class xml{

        private xml(){}

        public static final int backup_rules = 0x7f0d0001;

        public static final int data_extraction_rules = 0x7f0d0002;

        public static final int network_security_config = 0x7f0d0003;
    }
}
