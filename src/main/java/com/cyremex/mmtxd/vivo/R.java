package com.cyremex.mmtxd.vivo;

public final class R {

    public static final class id {
        public static int container_splash_ad_view = 2131034118;
        public static int fl_container = 2131034122;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_banner = 2131099648;
        public static int activity_splash = 2131099649;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131165184;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131230720;

        private string() {
        }
    }

    private R() {
    }
}
