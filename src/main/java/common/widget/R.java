package common.widget;

public final class R {

    public static final class style {
        public static final int Dialog_tran = 2131296264;
        public static final int Dialog_untran = 2131296265;
        public static final int Dialog_untran_d80 = 2131296266;
    }

    public static final class string {
        public static final int app_name = 2131034225;
        public static final int img_desc = 2131034286;
        public static final int loadingbar_empty = 2131034307;
        public static final int loadingbar_noconnection = 2131034308;
        public static final int loadingbar_reload = 2131034309;
        public static final int loadingbar_start = 2131034310;
        public static final int loadingbar_success = 2131034311;
    }

    public static final class styleable {
        public static final int CircleImageView_borderColor = 1;
        public static final int CircleImageView_borderWidth = 0;
        public static final int DashLine_strokeColor2 = 1;
        public static final int DashLine_strokeWidth2 = 0;
        public static final int RationBar_normalStar = 6;
        public static final int RationBar_numStars = 5;
        public static final int RationBar_rating = 1;
        public static final int RationBar_selStar = 7;
        public static final int RationBar_starPadding = 4;
        public static final int RationBar_stepSize = 0;
        public static final int RationBar_targetH = 3;
        public static final int RationBar_targetW = 2;
        public static final int scaleable_scaleRatio = 0;
        public static final int[] CircleImageView = {R.attr.borderWidth, R.attr.borderColor};
        public static final int[] DashLine = {R.attr.strokeWidth2, R.attr.strokeColor2};
        public static final int[] RationBar = {R.attr.stepSize, R.attr.rating, R.attr.targetW, R.attr.targetH, R.attr.starPadding, R.attr.numStars, R.attr.normalStar, R.attr.selStar};
        public static final int[] scaleable = {R.attr.scaleRatio};
    }

    public static final class layout {
        public static final int common_dialog = 2130903063;
        public static final int common_floatingbar = 2130903064;
        public static final int common_indicator_layout = 2130903066;
        public static final int common_loadingbar = 2130903070;
        public static final int common_wrapviewpager = 2130903078;
        public static final int dialog_loading = 2130903087;
        public static final int refresh_listview = 2130903116;
        public static final int refresh_scrollview = 2130903117;
    }

    public static final class id {
        public static final int c_viewPager = 2131230923;
        public static final int container = 2131230887;
        public static final int floatingBar = 2131230888;
        public static final int floatingBar_bg = 2131230889;
        public static final int floatingBar_content = 2131230890;
        public static final int indicator_sel = 2131230894;
        public static final int indictorGroup = 2131230893;
        public static final int loading_img = 2131230855;
        public static final int loading_progressbar = 2131230859;
        public static final int loading_text = 2131230856;
        public static final int loading_topbar = 2131230899;
        public static final int loadingbar = 2131230921;
        public static final int loadingbar_txt = 2131231002;
        public static final int main = 2131230886;
        public static final int scrollview = 2131231075;
        public static final int android_refresh_listview = 2131231074;
    }

    public static final class drawable {
        public static final int loading_bar = 2130837644;
        public static final int progress_circle = 2130837675;
        public static final int progressbar_loadingbar = 2130837677;
        public static final int shadow_left = 2130837689;
        public static final int shape_dialog_loading_bg = 2130837695;
        public static final int transparent = 2130837904;
        public static final int wheel_bg = 2130837898;
        public static final int wheel_layout_bg = 2130837899;
        public static final int wheel_val = 2130837900;
    }

    public static final class dimen {
        public static final int dialog_paddingLeft = 2131165217;
        public static final int dialog_paddingTop = 2131165218;
        public static final int loadingbar_progress_size = 2131165222;
        public static final int loadingbar_textsize = 2131165223;
        public static final int titlebar_height = 2131165236;
        public static final int titlebar_txtsize = 2131165237;
    }

    public static final class color {
        public static final int black = 2131099648;
        public static final int black_a04 = 2131099649;
        public static final int black_a10 = 2131099650;
        public static final int black_a15 = 2131099651;
        public static final int black_a20 = 2131099652;
        public static final int black_a30 = 2131099653;
        public static final int black_a40 = 2131099654;
        public static final int black_a60 = 2131099656;
        public static final int black_a70 = 2131099657;
        public static final int black_a75 = 2131099658;
        public static final int black_a80 = 2131099659;
        public static final int black_a90 = 2131099660;
        public static final int gray = 2131099691;
        public static final int grays = 2131099692;
        public static final int green = 2131099693;
        public static final int loadingbar_progress_centercolor = 2131099694;
        public static final int loadingbar_progress_endcolor = 2131099695;
        public static final int loadingbar_progress_startcolor = 2131099696;
        public static final int loadingbar_textcolor = 2131099697;
        public static final int transparent = 2131099701;
        public static final int white = 2131099718;
        public static final int white_a10 = 2131099719;
        public static final int white_a15 = 2131099720;
        public static final int white_a20 = 2131099721;
        public static final int white_a30 = 2131099722;
        public static final int white_a40 = 2131099723;
        public static final int white_a50 = 2131099724;
        public static final int white_a60 = 2131099725;
        public static final int white_a80 = 2131099726;
        public static final int white_a90 = 2131099727;
        public static final int white_a95 = 2131099728;
    }

    public static final class attr {
        public static final int borderColor = 2130771974;
        public static final int borderWidth = 2130771973;
        public static final int normalStar = 2130771988;
        public static final int numStars = 2130771987;
        public static final int rating = 2130771983;
        public static final int scaleRatio = 2130772009;
        public static final int selStar = 2130771989;
        public static final int starPadding = 2130771986;
        public static final int stepSize = 2130771982;
        public static final int strokeColor2 = 2130771981;
        public static final int strokeWidth2 = 2130771980;
        public static final int targetH = 2130771985;
        public static final int targetW = 2130771984;
    }

    public static final class anim {
        public static final int anim_bottom_in = 2130968582;
        public static final int anim_bottom_out = 2130968583;
        public static final int anim_fade_in = 2130968584;
        public static final int anim_fade_out = 2130968585;
    }
}
