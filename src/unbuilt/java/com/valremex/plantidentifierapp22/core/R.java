package com.valremex.plantidentifierapp22.core;

public final class R {
    private R() {
    }

    public static final class color {
        public static int colorAccent = 2131099765;
        public static int colorAction = 2131099766;
        public static int colorNativeBg = 2131099767;
        public static int colorPrimary = 2131099768;
        public static int colorPrimaryDark = 2131099769;
        public static int colorPrimaryLight = 2131099770;

        private color() {
        }
    }

    public static final class drawable {
        public static int circle_white = 2131231030;

        private drawable() {
        }
    }

    public static final class id {
        public static int tres = 2131363153;

        private id() {
        }
    }

    public static final class layout {
        public static int menu_switch = 2131558674;

        private layout() {
        }
    }

    public static final class string {
        public static int backend_1 = 2132017340;
        public static int backend_2 = 2132017341;
        public static int backend_3 = 2132017342;
        public static int backend_primary = 2132017572;
        public static int nav_notification = 2132017756;
        public static int backend_config = 2132017763;

        private string() {
        }
    }

    public static final class style {
        public static int full_screen_dialog = 2132083987;

        private style() {
        }
    }
}
