package com.jaldefen.jk;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131296257;
        public static final int app_icon = 2131296256;
        public static final int ic_launcher_background = 2131296258;
        public static final int ic_launcher_foreground = 2131296259;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131361809;

        private string() {
        }
    }
}
