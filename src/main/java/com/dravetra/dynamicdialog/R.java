package com.dravetra.dynamicdialog;

public final class R {

    public static final class anim {
        public static final int dynamicdialog_animation_in = 2130771988;
        public static final int dynamicdialog_animation_out = 2130771989;
        public static final int dynamicdialog_error_frame_in = 2130771990;
        public static final int dynamicdialog_error_x_in = 2130771991;
        public static final int dynamicdialog_success_bow_roate = 2130771992;
        public static final int dynamicdialog_success_left_mask_layout = 2130771993;
        public static final int dynamicdialog_success_right_mask_layout = 2130771994;
    }

    public static final class attr {
        public static final int circleColor = 2130903169;
        public static final int fromDeg = 2130903295;
        public static final int pivotX = 2130903511;
        public static final int pivotY = 2130903512;
        public static final int rollType = 2130903530;
        public static final int toDeg = 2130903673;
    }

    public static final class color {
        public static final int content_textColor = 2131034166;
        public static final int dynamicdialog_background_color = 2131034197;
        public static final int dynamicdialog_transparent = 2131034198;
        public static final int error_stroke_color = 2131034201;
        public static final int gray_btn_bg_color = 2131034204;
        public static final int gray_btn_bg_pressed_color = 2131034205;
        public static final int red_btn_bg_color = 2131034271;
        public static final int red_btn_bg_pressed_color = 2131034272;
        public static final int trans_success_stroke_color = 2131034291;
        public static final int warning_stroke_color = 2131034302;
        public static final int success_stroke_color = 2131034281;
    }

    public static final class dimen {
        public static final int btn_margin = 2131099726;
        public static final int button_marginTop = 2131099727;
        public static final int cancle_button_height = 2131099728;
        public static final int cancle_button_width = 2131099729;
        public static final int common_circle_width = 2131099733;
        public static final int content_marginTop = 2131099741;
        public static final int content_textSize = 2131099742;
        public static final int dialog_height = 2131099801;
        public static final int dialog_marginTop = 2131099802;
        public static final int dialog_width = 2131099803;
        public static final int progress_circle_radius = 2131099901;
    }

    public static final class drawable {
        public static final int dynamicdialog_background_gray_button = 2131165297;
        public static final int dynamicdialog_background_red_button = 2131165298;
        public static final int dynamicdialog_bg = 2131165299;
        public static final int dynamicdialog_error_center_x = 2131165300;
        public static final int dynamicdialog_error_circle = 2131165301;
        public static final int dynamicdialog_success_bow = 2131165302;
        public static final int dynamicdialog_success_circle = 2131165303;
        public static final int dynamicdialog_warning_circle = 2131165304;
        public static final int dynamicdialog_warning_sigh = 2131165305;
    }

    public static final class id {
        public static final int btn_cancle = 2131230779;
        public static final int btn_confirm = 2131230782;
        public static final int error_frame = 2131230855;
        public static final int error_x = 2131230859;
        public static final int fl_content = 2131230887;
        public static final int mask_left = 2131231006;
        public static final int mask_right = 2131231007;
        public static final int progress_circle = 2131231063;
        public static final int st_view = 2131231136;
        public static final int success_frame = 2131231144;
        public static final int tv_content = 2131231198;
        public static final int warning_frame = 2131231296;
        public static final int x = 2131231305;
        public static final int y = 2131231307;
        public static final int z = 2131231309;
    }

    public static final class layout {
        public static final int dynamicdialog_error = 2131427422;
        public static final int dynamicdialog_loading = 2131427423;
        public static final int dynamicdialog_succcess = 2131427424;
        public static final int dynamicdialog_warn = 2131427425;
    }

    public static final class string {
        public static final int app_name = 2131623992;
    }

    public static final class style {
        public static final int dynamic_dialog = 2131689993;
    }

    public static final class styleable {
        public static final int[] ProgressCircle = {2130903169};
        public static final int ProgressCircle_circleColor = 0;
        public static final int[] Rotate3dAnimation = {2130903295, 2130903511, 2130903512, 2130903530, 2130903673};
        public static final int Rotate3dAnimation_fromDeg = 0;
        public static final int Rotate3dAnimation_pivotX = 1;
        public static final int Rotate3dAnimation_pivotY = 2;
        public static final int Rotate3dAnimation_rollType = 3;
        public static final int Rotate3dAnimation_toDeg = 4;
    }
}
