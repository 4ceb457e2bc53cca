package com.valremex.plantidentifierapp22.admost;

/**
 * Hold resource identifiers of the admost module.
 */
public final class R {
    private R() {
        // This class is not publicly instantiable
    }

    /**
     * Hold color resource identifiers of the admost module.
     */
    public static final class color {
        private color() {
            // This class is not publicly instantiable
        }

        public static int design_consent_checkbox_color = 2131099815;

        public static int design_consent_continue_bg_color_1 = 2131099816;

        public static int design_consent_continue_bg_color_2 = 2131099817;

        public static int design_consent_text_1_color = 2131099818;

        public static int design_consent_text_2_color = 2131099819;

        public static int design_consent_title_color = 2131099820;
    }

    /**
     * Hold id resource identifiers of the admost module.
     */
    public static final class id {
        private id() {
            // This class is not publicly instantiable
        }

        public static int ad_app_icon = 2131361884;

        public static int ad_attribution = 2131361885;

        public static int ad_back = 2131361886;

        public static int ad_body = 2131361887;

        public static int ad_call_to_action = 2131361888;

        public static int ad_headline = 2131361895;

        public static int ad_image = 2131361896;

        public static int ad_privacy_icon = 2131361901;

        public static int consent_button = 2131362134;

        public static int consent_checkbox = 2131362135;

        public static int consent_dialog = 2131362136;

        public static int consent_image = 2131362137;

        public static int consent_image_layout = 2131362138;

        public static int consent_text = 2131362139;

        public static int consent_text_2 = 2131362140;

        public static int consent_title = 2131362141;
    }

    /**
     * Hold layout resource identifiers of the admost module.
     */
    public static final class layout {
        private layout() {
            // This class is not publicly instantiable
        }

        public static int custom_gdpr_dialog = 2131558511;

        public static int custom_layout_native_145 = 2131558512;

        public static int custom_layout_native_180 = 2131558513;

        public static int custom_layout_native_250 = 2131558514;

        public static int custom_layout_native_50 = 2131558515;

        public static int custom_layout_native_75 = 2131558516;

        public static int custom_layout_native_90 = 2131558517;
    }
}
