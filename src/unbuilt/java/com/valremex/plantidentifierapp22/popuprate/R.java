package com.valremex.plantidentifierapp22.popuprate;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int mym_pop_rate_zoom_in = 2130772014;
        public static int mym_pop_rate_zoom_out = 2130772015;

        private anim() {
        }
    }

    public static final class color {
        public static int mym_popup_rate_dialog_submit_bg_color_1 = 2131100596;
        public static int mym_popup_rate_dialog_submit_bg_color_2 = 2131100597;

        private color() {
        }
    }

    public static final class dimen {
        public static int popup_rate_button_corner_radius = 2131166108;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int design_rate_emoji_1 = 2131231079;
        public static int design_rate_emoji_2 = 2131231080;
        public static int design_rate_emoji_3 = 2131231081;
        public static int design_rate_emoji_4 = 2131231082;
        public static int design_rate_emoji_5 = 2131231083;
        public static int design_rate_emoji_6 = 2131231084;

        private drawable() {
        }
    }

    public static final class id {
        public static int emoji_background = 2131362230;
        public static int rate_close = 2131362865;
        public static int rate_dialog = 2131362866;
        public static int rate_img = 2131362867;
        public static int rate_no = 2131362869;
        public static int rate_stars = 2131362870;
        public static int rate_title = 2131362871;
        public static int rate_yes = 2131362872;
        public static int secondary_background = 2131362947;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_popup_rate = 2131558561;
        public static int dialog_popup_rate_to_store = 2131558562;

        private layout() {
        }
    }

    public static final class string {
        public static int mym_popup_rate_feedback = 2132017741;
        public static int mym_popup_rate_submit = 2132017742;
        public static int mym_popup_rate_thanks = 2132017743;

        private string() {
        }
    }
}
