package com.veltato.beautyhelper;

public final class R {

    private R() {}

    public static final class color {
        public static int button_dark = 2131034151;
        public static int surface_white = 2131034878;
        public static int text_body = 2131034885;
        public static int text_primary = 2131034886;
        public static int text_secondary = 2131034887;

        private color() {}
    }

    public static final class drawable {
        public static int app_logo = 2131165303;
        public static int icon = 2131165337;

        private drawable() {}
    }

    public static final class id {
        public static int dialogVersionText = 2131230850;
        public static int updateButton = 2131231161;
        public static int versionText = 2131231163;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int dialog_force_update = 2131427373;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131689500;
        public static int brand_tagline = 2131689508;
        public static int browser_missing = 2131689509;
        public static int update_message = 2131689641;
        public static int update_now = 2131689642;
        public static int version_line = 2131689643;

        private string() {}
    }

    public static final class style {
        public static int Theme_VeltatoBeautyHelper = 2131755636;

        private style() {}
    }
}
