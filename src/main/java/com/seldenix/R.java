package com.seldenix;

public final class R {
    private R() {
    }

    public static final class mipmap {
        private mipmap() {
        }
        public static final int sdk_close = 2131034116;
        public static final int web_back = 2131034117;
        public static final int web_close = 2131034118;
        public static final int yw_splash = 2131034119;
    }

    public static final class layout {
        private layout() {
        }
        public static final int activity_channel_splash = 2130968576;
        public static final int activity_web_view = 2130968577;
        public static final int dialog_cs_webview = 2130968578;
        public static final int dialog_indulge = 2130968579;
        public static final int layout_web_view = 2130968580;
        public static final int webview_layer = 2130968581;
        public static final int xsdk_download_commdlg = 2130968582;
        public static final int xsdk_download_dialog = 2130968583;
    }

    public static final class color {
        private color() {
        }
        public static final int black = 2130771969;
        public static final int bt_bg = 2130771970;
        public static final int bg_white = 2130771968;
        public static final int bt_blue = 2130771971;
        public static final int bt_text = 2130771972;
        public static final int clear_text = 2130771973;
        public static final int tv_red = 2130771974;
        public static final int tv_yellow = 2130771975;
        public static final int white = 2130771976;

    }

    public static final class string {
        private string() {
        }
        public static final int app_name = 2131099661;
    }

    public static final class xml {
        private xml() {
        }
        public static final int backup_rules = 2131230720;
        public static final int data_extraction_rules = 2131230721;
        public static final int network_security_config = 2131230722;
    }

    public static final class id {
        private id() {
        }
        public static final int tv_title = 2130903059;
        public static final int webviewId = 2130903062;
        public static final int closeBtn = 2130903042;

        public static final int download_comm_desc = 2130903046;
        public static final int download_title = 2130903051;
        public static final int download_desc = 2130903048;
        public static final int download_progressbar = 2130903050;
        public static final int download_progress = 2130903049;
        public static final int web_box = 2130903061;
        public static final int cyw_webview = 2130903043;
        public static final int download_comm_btn_cancel = 2130903044;
        public static final int tv_line_text = 2130903058;
        public static final int download_comm_title = 2130903047;

        public static final int bt_sure = 2130903041;
        public static final int tv_alert_text = 2130903057;
        public static final int iv_back = 2130903054;
        public static final int download_comm_btn_confirm = 2130903045;
        public static final int iv_close = 2130903055;
        public static final int ivSplash = 2130903053;
    }

    public static final class style {
        private style() {
        }

        public static final int fyutil_button = 2131165192;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int bg_r5_blue_w2 = 2130837509;
        public static final int bg_blue_r5 = 2130837505;
        public static final int xsdk_dload_dlg_bg = 2130837525;
        public static final int bg_grey_r50 = 2130837507;
        public static final int bg_r5_black_w2 = 2130837508;
        public static final int bg_white_r5 = 2130837510;
        public static final int bg_f5f5f5_tr_r20 = 2130837506;
    }
}
