package com.valremex.plantidentifierapp22.launchernotification;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ln_ic_alarm = 2131231154;
        public static int ln_ic_calendar = 2131231155;
        public static int ln_ic_call = 2131231156;
        public static int ln_ic_contacts = 2131231157;
        public static int ln_ic_gallery = 2131231158;
        public static int ln_ic_messages = 2131231160;

        private drawable() {
        }
    }

    public static final class id {
        public static int mym_ln_image1 = 2131362657;
        public static int mym_ln_image2 = 2131362658;
        public static int mym_ln_image3 = 2131362659;
        public static int mym_ln_image4 = 2131362660;
        public static int mym_ln_image5 = 2131362661;
        public static int mym_ln_image6 = 2131362662;
        public static int mym_ln_item1 = 2131362663;
        public static int mym_ln_item2 = 2131362664;
        public static int mym_ln_item3 = 2131362665;
        public static int mym_ln_item4 = 2131362666;
        public static int mym_ln_item5 = 2131362667;
        public static int mym_ln_item6 = 2131362668;
        public static int mym_ln_title1 = 2131362669;
        public static int mym_ln_title2 = 2131362670;
        public static int mym_ln_title3 = 2131362671;
        public static int mym_ln_title4 = 2131362672;
        public static int mym_ln_title5 = 2131362673;
        public static int mym_ln_title6 = 2131362674;

        private id() {
        }
    }

    public static final class layout {
        public static int layout_launcher_notification = 2131558586;

        private layout() {
        }
    }

    public static final class string {
        public static int ln_alarm = 2132017585;
        public static int ln_calendar = 2132017586;
        public static int ln_contacts = 2132017587;
        public static int ln_gallery = 2132017588;
        public static int ln_messages = 2132017592;
        public static int ln_phone = 2132017595;

        private string() {
        }
    }

    public static final class style {
        public static int LNTheme_Transparent = 2132083034;

        private style() {
        }
    }
}
