package com.calnovex.beauty;

public final class R {
	public static final class anim {
		public static final int activity_alpha_action_in = 0x7f040000;
		public static final int activity_close_enter = 0x7f040001;
		public static final int activity_close_exit = 0x7f040002;
		public static final int activity_open_enter = 0x7f040003;
		public static final int activity_open_exit = 0x7f040004;
		public static final int anim_bottom_fadeout = 0x7f040005;
		public static final int anim_bottom_in = 0x7f040006;
		public static final int anim_bottom_out = 0x7f040007;
		public static final int anim_fade_in = 0x7f040008;
		public static final int anim_fade_out = 0x7f040009;
		public static final int anim_none = 0x7f04000a;
		public static final int base_slide_remain = 0x7f04000b;
		public static final int base_slide_right_in = 0x7f04000c;
		public static final int base_slide_right_out = 0x7f04000d;
		public static final int in = 0x7f04000e;
		public static final int interpolator_decelerate_cubic = 0x7f04000f;
		public static final int interpolator_decelerate_quint = 0x7f040010;
		public static final int option_entry_from_bottom = 0x7f040011;
		public static final int option_entry_from_top = 0x7f040012;
		public static final int option_leave_from_bottom = 0x7f040013;
		public static final int option_leave_from_top = 0x7f040014;
		public static final int out = 0x7f040015;
		public static final int pb_default = 0x7f040016;
		public static final int timepicker_anim_enter_bottom = 0x7f040017;
		public static final int timepicker_anim_exit_bottom = 0x7f040018;
		public static final int translate_down = 0x7f040019;
		public static final int translate_down_current = 0x7f04001a;
		public static final int translate_up = 0x7f04001b;
		public static final int translate_up_current = 0x7f04001c;
		public static final int umeng_socialize_fade_in = 0x7f04001d;
		public static final int umeng_socialize_fade_out = 0x7f04001e;
		public static final int umeng_socialize_shareboard_animation_in = 0x7f04001f;
		public static final int umeng_socialize_shareboard_animation_out = 0x7f040020;
		public static final int umeng_socialize_slide_in_from_bottom = 0x7f040021;
		public static final int umeng_socialize_slide_out_from_bottom = 0x7f040022;
	}
	public static final class attr {
		public static final int centered = 0x7f010000;
		public static final int selectedColor = 0x7f010001;
		public static final int strokeWidth = 0x7f010002;
		public static final int unselectedColor = 0x7f010003;
		public static final int title = 0x7f010004;
		public static final int borderWidth = 0x7f010005;
		public static final int borderColor = 0x7f010006;
		public static final int strokeColor2 = 0x7f01000d;
		public static final int strokeWidth2 = 0x7f01000c;
		public static final int rating = 0x7f01000f;
		public static final int stepSize = 0x7f01000e;
		public static final int targetW = 0x7f010010;
		public static final int targetH = 0x7f010011;
		public static final int starPadding = 0x7f010012;
		public static final int numStars = 0x7f010013;
		public static final int normalStar = 0x7f010014;
		public static final int selStar = 0x7f010015;
		public static final int vpiCirclePageIndicatorStyle = 0x7f010016;
		public static final int vpiIconPageIndicatorStyle = 0x7f010017;
		public static final int vpiLinePageIndicatorStyle = 0x7f010018;
		public static final int vpiTitlePageIndicatorStyle = 0x7f010019;
		public static final int vpiTabPageIndicatorStyle = 0x7f01001a;
		public static final int vpiUnderlinePageIndicatorStyle = 0x7f01001b;
		public static final int column = 0x7f01001c;
		public static final int com_facebook_foreground_color = 0x7f01001d;
		public static final int com_facebook_object_id = 0x7f01001e;
		public static final int com_facebook_object_type = 0x7f01001f;
		public static final int com_facebook_style = 0x7f010020;
		public static final int com_facebook_auxiliary_view_position = 0x7f010021;
		public static final int com_facebook_horizontal_alignment = 0x7f010022;
		public static final int com_facebook_confirm_logout = 0x7f010023;
		public static final int com_facebook_login_text = 0x7f010024;
		public static final int com_facebook_logout_text = 0x7f010025;
		public static final int com_facebook_tooltip_mode = 0x7f010026;
		public static final int com_facebook_preset_size = 0x7f010027;
		public static final int com_facebook_is_cropped = 0x7f010028;
		public static final int pageColor = 0x7f010008;
		public static final int radius = 0x7f010009;
		public static final int snap = 0x7f01000a;
		public static final int strokeColor = 0x7f01000b;
		public static final int fillColor = 0x7f010007;
		public static final int scaleRatio = 0x7f010029;
	}
	public static final class color {
		public static final int black = 0x7f060000;
		public static final int black_a04 = 0x7f060001;
		public static final int black_a10 = 0x7f060002;
		public static final int black_a15 = 0x7f060003;
		public static final int black_a20 = 0x7f060004;
		public static final int black_a30 = 0x7f060005;
		public static final int black_a40 = 0x7f060006;
		public static final int black_a50 = 0x7f060007;
		public static final int black_a60 = 0x7f060008;
		public static final int black_a70 = 0x7f060009;
		public static final int black_a75 = 0x7f06000a;
		public static final int black_a80 = 0x7f06000b;
		public static final int black_a90 = 0x7f06000c;
		public static final int blue_color = 0x7f06000d;
		public static final int c_00FFFF = 0x7f06000e;
		public static final int c_434343 = 0x7f06000f;
		public static final int c_626262 = 0x7f060010;
		public static final int c_666666 = 0x7f060011;
		public static final int c_959595 = 0x7f060012;
		public static final int c_C9C9C9 = 0x7f060013;
		public static final int c_E5E5E5 = 0x7f060014;
		public static final int c_EEEEEE = 0x7f060015;
		public static final int c_F5F5F5 = 0x7f060016;
		public static final int c_F75F44 = 0x7f060017;
		public static final int c_FC836D = 0x7f060018;
		public static final int c_FEA9A6 = 0x7f060019;
		public static final int c_FEAAA7 = 0x7f06001a;
		public static final int c_FEC54B = 0x7f06001b;
		public static final int c_FEF5F5 = 0x7f06001c;
		public static final int c_aaaaaa = 0x7f06001d;
		public static final int com_facebook_blue = 0x7f06001e;
		public static final int com_facebook_button_background_color = 0x7f06001f;
		public static final int com_facebook_button_background_color_disabled = 0x7f060020;
		public static final int com_facebook_button_background_color_pressed = 0x7f060021;
		public static final int com_facebook_button_like_background_color_selected = 0x7f060022;
		public static final int com_facebook_button_login_silver_background_color = 0x7f060023;
		public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f060024;
		public static final int com_facebook_button_send_background_color = 0x7f060025;
		public static final int com_facebook_button_send_background_color_pressed = 0x7f060026;
		public static final int com_facebook_likeboxcountview_border_color = 0x7f060027;
		public static final int com_facebook_likeboxcountview_text_color = 0x7f060028;
		public static final int com_facebook_likeview_text_color = 0x7f060029;
		public static final int com_facebook_share_button_text_color = 0x7f06002a;
		public static final int gray = 0x7f06002b;
		public static final int grays = 0x7f06002c;
		public static final int green = 0x7f06002d;
		public static final int hp_tab_font_selector = 0x7f060051;
		public static final int loadingbar_progress_centercolor = 0x7f06002e;
		public static final int loadingbar_progress_endcolor = 0x7f06002f;
		public static final int loadingbar_progress_startcolor = 0x7f060030;
		public static final int loadingbar_textcolor = 0x7f060031;
		public static final int tab_font_selector = 0x7f060052;
		public static final int tag_categoy_font_selector = 0x7f060053;
		public static final int tb_munion_item_force = 0x7f060032;
		public static final int titlebar_color = 0x7f060033;
		public static final int titlebar_righttxt = 0x7f060034;
		public static final int transparent = 0x7f060035;
		public static final int umeng_socialize_color_group = 0x7f060036;
		public static final int umeng_socialize_comments_bg = 0x7f060037;
		public static final int umeng_socialize_divider = 0x7f060038;
		public static final int umeng_socialize_edit_bg = 0x7f060039;
		public static final int umeng_socialize_grid_divider_line = 0x7f06003a;
		public static final int umeng_socialize_list_item_bgcolor = 0x7f06003b;
		public static final int umeng_socialize_list_item_textcolor = 0x7f06003c;
		public static final int umeng_socialize_text_friends_list = 0x7f06003d;
		public static final int umeng_socialize_text_share_content = 0x7f06003e;
		public static final int umeng_socialize_text_time = 0x7f06003f;
		public static final int umeng_socialize_text_title = 0x7f060040;
		public static final int umeng_socialize_text_ucenter = 0x7f060041;
		public static final int umeng_socialize_ucenter_bg = 0x7f060042;
		public static final int umeng_update_content = 0x7f060043;
		public static final int umeng_update_line = 0x7f060044;
		public static final int umeng_update_title = 0x7f060045;
		public static final int white = 0x7f060046;
		public static final int white_a10 = 0x7f060047;
		public static final int white_a15 = 0x7f060048;
		public static final int white_a20 = 0x7f060049;
		public static final int white_a30 = 0x7f06004a;
		public static final int white_a40 = 0x7f06004b;
		public static final int white_a50 = 0x7f06004c;
		public static final int white_a60 = 0x7f06004d;
		public static final int white_a80 = 0x7f06004e;
		public static final int white_a90 = 0x7f06004f;
		public static final int white_a95 = 0x7f060050;
	}
	public static final class dimen {
		public static final int actionbar_height = 0x7f070000;
		public static final int actionbar_item_height = 0x7f070001;
		public static final int actionbar_item_width = 0x7f070002;
		public static final int albumitem_content_height = 0x7f070003;
		public static final int albumitem_height = 0x7f070004;
		public static final int albumitem_image_height = 0x7f070005;
		public static final int alphabet_size = 0x7f070006;
		public static final int body_padding_large = 0x7f070007;
		public static final int body_padding_medium = 0x7f070008;
		public static final int btn_height = 0x7f070009;
		public static final int category_bar_h = 0x7f07000a;
		public static final int checkbox_height = 0x7f07000b;
		public static final int collection_photo_toolbar_height = 0x7f07000c;
		public static final int com_facebook_likeboxcountview_border_radius = 0x7f07000d;
		public static final int com_facebook_likeboxcountview_border_width = 0x7f07000e;
		public static final int com_facebook_likeboxcountview_caret_height = 0x7f07000f;
		public static final int com_facebook_likeboxcountview_caret_width = 0x7f070010;
		public static final int com_facebook_likeboxcountview_text_padding = 0x7f070011;
		public static final int com_facebook_likeboxcountview_text_size = 0x7f070012;
		public static final int com_facebook_likeview_edge_padding = 0x7f070013;
		public static final int com_facebook_likeview_internal_padding = 0x7f070014;
		public static final int com_facebook_likeview_text_size = 0x7f070015;
		public static final int com_facebook_profilepictureview_preset_size_large = 0x7f070016;
		public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f070017;
		public static final int com_facebook_profilepictureview_preset_size_small = 0x7f070018;
		public static final int com_facebook_share_button_compound_drawable_padding = 0x7f070019;
		public static final int com_facebook_share_button_padding_bottom = 0x7f07001a;
		public static final int com_facebook_share_button_padding_left = 0x7f07001b;
		public static final int com_facebook_share_button_padding_right = 0x7f07001c;
		public static final int com_facebook_share_button_padding_top = 0x7f07001d;
		public static final int com_facebook_share_button_text_size = 0x7f07001e;
		public static final int com_facebook_tooltip_horizontal_padding = 0x7f07001f;
		public static final int d_44 = 0x7f070020;
		public static final int dialog_paddingLeft = 0x7f070021;
		public static final int dialog_paddingTop = 0x7f070022;
		public static final int layout_title_content_heigh = 0x7f070023;
		public static final int layout_title_heigh = 0x7f070024;
		public static final int layout_title_mini_textsize = 0x7f070025;
		public static final int loadingbar_progress_size = 0x7f070026;
		public static final int loadingbar_textsize = 0x7f070027;
		public static final int ptr_txtSize = 0x7f070028;
		public static final int serachbar_h = 0x7f070029;
		public static final int sp_18 = 0x7f07002a;
		public static final int speaker_image_padding = 0x7f07002b;
		public static final int speaker_image_size = 0x7f07002c;
		public static final int sticky_item_horizontalSpacing = 0x7f07002d;
		public static final int sticky_item_verticalSpacing = 0x7f07002e;
		public static final int text_size_large = 0x7f07002f;
		public static final int text_size_medium = 0x7f070030;
		public static final int text_size_small = 0x7f070031;
		public static final int text_size_xlarge = 0x7f070032;
		public static final int title_height = 0x7f070033;
		public static final int titlebar_height = 0x7f070034;
		public static final int titlebar_txtsize = 0x7f070035;
		public static final int umeng_socialize_pad_window_height = 0x7f070036;
		public static final int umeng_socialize_pad_window_width = 0x7f070037;
		public static final int vendor_image_size = 0x7f070038;
		public static final int videobar = 0x7f070039;
	}
	public static final class drawable {
		public static final int alphabet_bg = 0x7f020000;
		public static final int arrow_right = 0x7f020001;
		public static final int back_icon = 0x7f020002;
		public static final int banner_logo_bg = 0x7f020003;
		public static final int bg_above_timepicker = 0x7f020004;
		public static final int bg_album_border = 0x7f020005;
		public static final int bg_back_arrow_white_selector = 0x7f020006;
		public static final int bg_dark = 0x7f020007;
		public static final int bg_dark_selector = 0x7f020008;
		public static final int bg_dark_translucent = 0x7f020009;
		public static final int bg_grey_dark = 0x7f02000a;
		public static final int bg_line_timepicker = 0x7f02000b;
		public static final int bg_title = 0x7f02000c;
		public static final int bg_title_normal = 0x7f02000d;
		public static final int bg_title_pressed = 0x7f02000e;
		public static final int btn_back_selector = 0x7f02000f;
		public static final int btn_black_textcolor_selector = 0x7f020010;
		public static final int btn_camera_selector = 0x7f020011;
		public static final int btn_checkbox_selector = 0x7f020012;
		public static final int btn_dialog_close = 0x7f020013;
		public static final int btn_green_selector_rectangle = 0x7f020014;
		public static final int c_360 = 0x7f020015;
		public static final int c_leshi = 0x7f020016;
		public static final int c_lianxiang = 0x7f020017;
		public static final int c_xiaomi = 0x7f020018;
		public static final int checkbox_n = 0x7f020019;
		public static final int checkbox_s = 0x7f02001a;
		public static final int classification_america = 0x7f02001b;
		public static final int classification_daily = 0x7f02001c;
		public static final int classification_japan = 0x7f02001d;
		public static final int classification_party = 0x7f02001e;
		public static final int classification_school = 0x7f02001f;
		public static final int classification_star = 0x7f020020;
		public static final int classification_trend = 0x7f020021;
		public static final int classification_workplace = 0x7f020022;
		public static final int collect_selector = 0x7f020023;
		public static final int collect_video_selector = 0x7f020024;
		public static final int com_facebook_button_background = 0x7f020025;
		public static final int com_facebook_button_icon = 0x7f020026;
		public static final int com_facebook_button_like_background = 0x7f020027;
		public static final int com_facebook_button_like_icon_selected = 0x7f020028;
		public static final int com_facebook_button_login_silver_background = 0x7f020029;
		public static final int com_facebook_button_send_background = 0x7f02002a;
		public static final int com_facebook_button_send_icon = 0x7f02002b;
		public static final int com_facebook_close = 0x7f02002c;
		public static final int com_facebook_profile_picture_blank_portrait = 0x7f02002d;
		public static final int com_facebook_profile_picture_blank_square = 0x7f02002e;
		public static final int com_facebook_tooltip_black_background = 0x7f02002f;
		public static final int com_facebook_tooltip_black_bottomnub = 0x7f020030;
		public static final int com_facebook_tooltip_black_topnub = 0x7f020031;
		public static final int com_facebook_tooltip_black_xout = 0x7f020032;
		public static final int com_facebook_tooltip_blue_background = 0x7f020033;
		public static final int com_facebook_tooltip_blue_bottomnub = 0x7f020034;
		public static final int com_facebook_tooltip_blue_topnub = 0x7f020035;
		public static final int com_facebook_tooltip_blue_xout = 0x7f020036;
		public static final int comment_reply_bg = 0x7f020037;
		public static final int common_navigate_back_btn = 0x7f020038;
		public static final int content__product_img = 0x7f020039;
		public static final int content_back_collection = 0x7f02003a;
		public static final int content_back_collection_selected = 0x7f02003b;
		public static final int content_back_icon = 0x7f02003c;
		public static final int content_back_share = 0x7f02003d;
		public static final int content_collection_img = 0x7f02003e;
		public static final int content_comment_buttom = 0x7f02003f;
		public static final int content_comment_buttom_selected = 0x7f020040;
		public static final int content_comment_icon = 0x7f020041;
		public static final int content_expression = 0x7f020042;
		public static final int content_head = 0x7f020043;
		public static final int content_head_img = 0x7f020044;
		public static final int content_look_icon = 0x7f020045;
		public static final int content_next_icon = 0x7f020046;
		public static final int content_product_img = 0x7f020047;
		public static final int content_step = 0x7f020048;
		public static final int content_step_img = 0x7f020049;
		public static final int content_step_selected = 0x7f02004a;
		public static final int content_title_bg = 0x7f02004b;
		public static final int content_title_icon = 0x7f02004c;
		public static final int divider_EEEEEE = 0x7f02018e;
		public static final int download_img_def = 0x7f02004d;
		public static final int expand_progressbar_bg = 0x7f02004e;
		public static final int gradient = 0x7f02004f;
		public static final int guide_point_transparent = 0x7f020050;
		public static final int guide_point_white = 0x7f020051;
		public static final int home_banner_carousel = 0x7f020052;
		public static final int home_banner_carousel_selected = 0x7f020053;
		public static final int home_banner_img = 0x7f020054;
		public static final int home_banner_text_bg = 0x7f020055;
		public static final int home_classification = 0x7f020056;
		public static final int home_classification_selected = 0x7f020057;
		public static final int home_classify_img = 0x7f020058;
		public static final int home_collection_icon = 0x7f020059;
		public static final int home_collection_icon_selected = 0x7f02005a;
		public static final int home_college = 0x7f02005b;
		public static final int home_college_selected = 0x7f02005c;
		public static final int home_comment_icon = 0x7f02005d;
		public static final int home_decorate_icon_left = 0x7f02005e;
		public static final int home_decorate_icon_right = 0x7f02005f;
		public static final int home_head = 0x7f020060;
		public static final int home_icon = 0x7f020061;
		public static final int home_icon_selected = 0x7f020062;
		public static final int home_img_left = 0x7f020063;
		public static final int home_img_right = 0x7f020064;
		public static final int home_label_icon = 0x7f020065;
		public static final int home_look_icon = 0x7f020066;
		public static final int home_post = 0x7f020067;
		public static final int home_search_icon = 0x7f020068;
		public static final int home_share_icon = 0x7f020069;
		public static final int home_special = 0x7f02006a;
		public static final int home_special_selected = 0x7f02006b;
		public static final int home_top_icon = 0x7f02006c;
		public static final int home_user = 0x7f02006d;
		public static final int home_user_selected = 0x7f02006e;
		public static final int home_video_icon = 0x7f02006f;
		public static final int homebanner_indictor_selector = 0x7f020070;
		public static final int ic_back_arrow_white_normal = 0x7f020071;
		public static final int ic_back_arrow_white_pressed = 0x7f020072;
		public static final int ic_camera_normal = 0x7f020073;
		public static final int ic_camera_pressed = 0x7f020074;
		public static final int ic_checkbox_normal = 0x7f020075;
		public static final int ic_checkbox_pressed = 0x7f020076;
		public static final int ic_choice_green = 0x7f020077;
		public static final int ic_launcher = 0x7f020078;
		public static final int ic_loading_white = 0x7f020079;
		public static final int ic_logo = 0x7f02007a;
		public static final int ic_picture_loadfailed = 0x7f02007b;
		public static final int ic_picture_loading = 0x7f02007c;
		public static final int ic_spinner_white = 0x7f02007d;
		public static final int ic_title_btn_back = 0x7f02007e;
		public static final int icon_loc1 = 0x7f02007f;
		public static final int icon_loc2 = 0x7f020080;
		public static final int icon_loc3 = 0x7f020081;
		public static final int icon_loc4 = 0x7f020082;
		public static final int icon_loc5 = 0x7f020083;
		public static final int icon_loc6 = 0x7f020084;
		public static final int icon_loc7 = 0x7f020085;
		public static final int icon_loc8 = 0x7f020086;
		public static final int indictor_nor = 0x7f020087;
		public static final int indictor_sel = 0x7f020088;
		public static final int indictor_selector = 0x7f020089;
		public static final int info_icon_1 = 0x7f02008a;
		public static final int inno_img_def = 0x7f02008b;
		public static final int list_divider = 0x7f02018f;
		public static final int loading_bar = 0x7f02008c;
		public static final int loading_fail = 0x7f02008d;
		public static final int loading_normal = 0x7f02008e;
		public static final int me_about_icon = 0x7f02008f;
		public static final int me_collection_delete_icon = 0x7f020090;
		public static final int me_collection_delete_icon_selected = 0x7f020091;
		public static final int me_collection_delete_selector = 0x7f020092;
		public static final int me_collection_expression = 0x7f020093;
		public static final int me_collection_icon = 0x7f020094;
		public static final int me_comment_icon = 0x7f020095;
		public static final int me_edit = 0x7f020096;
		public static final int me_error_expression = 0x7f020097;
		public static final int me_head = 0x7f020098;
		public static final int me_logo_icon = 0x7f020099;
		public static final int me_message_icon = 0x7f02009a;
		public static final int me_next_icon = 0x7f02009b;
		public static final int me_opinion_icon = 0x7f02009c;
		public static final int me_release = 0x7f02009d;
		public static final int me_update_icon = 0x7f02009e;
		public static final int messenger_bubble_large_blue = 0x7f02009f;
		public static final int messenger_bubble_large_white = 0x7f0200a0;
		public static final int messenger_bubble_small_blue = 0x7f0200a1;
		public static final int messenger_bubble_small_white = 0x7f0200a2;
		public static final int messenger_button_blue_bg_round = 0x7f0200a3;
		public static final int messenger_button_blue_bg_selector = 0x7f0200a4;
		public static final int messenger_button_send_round_shadow = 0x7f0200a5;
		public static final int messenger_button_white_bg_round = 0x7f0200a6;
		public static final int messenger_button_white_bg_selector = 0x7f0200a7;
		public static final int navigate_close_btn = 0x7f0200a8;
		public static final int point_transparent = 0x7f0200a9;
		public static final int point_white = 0x7f0200aa;
		public static final int progress_circle = 0x7f0200ab;
		public static final int progressbar_loading = 0x7f0200ac;
		public static final int progressbar_loadingbar = 0x7f0200ad;
		public static final int push = 0x7f0200ae;
		public static final int refresh = 0x7f0200af;
		public static final int search_delete_icon = 0x7f0200b0;
		public static final int search_edit_bg = 0x7f0200b1;
		public static final int search_expression = 0x7f0200b2;
		public static final int search_icon = 0x7f0200b3;
		public static final int search_img = 0x7f0200b4;
		public static final int seekbar = 0x7f0200b5;
		public static final int seekbar_thumb = 0x7f0200b6;
		public static final int seekbar_thumb_normal = 0x7f0200b7;
		public static final int seekbar_thumb_pressed = 0x7f0200b8;
		public static final int shadow_left = 0x7f0200b9;
		public static final int shape_cancel = 0x7f0200ba;
		public static final int shape_circle_log_bg = 0x7f0200bb;
		public static final int shape_comment_confirm = 0x7f0200bc;
		public static final int shape_comment_text = 0x7f0200bd;
		public static final int shape_dialog_bg = 0x7f0200be;
		public static final int shape_dialog_loading_bg = 0x7f0200bf;
		public static final int shape_login_authcode = 0x7f0200c0;
		public static final int shape_login_button = 0x7f0200c1;
		public static final int shape_product_list = 0x7f0200c2;
		public static final int shape_seek_text_bg = 0x7f0200c3;
		public static final int shape_sure = 0x7f0200c4;
		public static final int shape_update_cancel = 0x7f0200c5;
		public static final int shape_update_sure = 0x7f0200c6;
		public static final int share = 0x7f0200c7;
		public static final int share_selector = 0x7f0200c8;
		public static final int share_weibo = 0x7f0200c9;
		public static final int share_wx = 0x7f0200ca;
		public static final int share_wx_friend = 0x7f0200cb;
		public static final int share_zone = 0x7f0200cc;
		public static final int signin_obtain = 0x7f0200cd;
		public static final int sina_web_default = 0x7f0200ce;
		public static final int splash = 0x7f0200cf;
		public static final int ssdk_auth_title_back = 0x7f0200d0;
		public static final int ssdk_back_arr = 0x7f0200d1;
		public static final int ssdk_logo = 0x7f0200d2;
		public static final int ssdk_title_div = 0x7f0200d3;
		public static final int tab_category_btn = 0x7f0200d4;
		public static final int tab_course_btn = 0x7f0200d5;
		public static final int tab_homepage_btn = 0x7f0200d6;
		public static final int tab_personal_btn = 0x7f0200d7;
		public static final int tab_search_btn = 0x7f0200d8;
		public static final int tb_munion_icon = 0x7f0200d9;
		public static final int tb_munion_item_selector = 0x7f0200da;
		public static final int transparent = 0x7f020190;
		public static final int umeng = 0x7f0200db;
		public static final int umeng_common_gradient_green = 0x7f0200dc;
		public static final int umeng_common_gradient_orange = 0x7f0200dd;
		public static final int umeng_common_gradient_red = 0x7f0200de;
		public static final int umeng_launcher = 0x7f0200df;
		public static final int umeng_socialize_action_back = 0x7f0200e0;
		public static final int umeng_socialize_action_back_normal = 0x7f0200e1;
		public static final int umeng_socialize_action_back_selected = 0x7f0200e2;
		public static final int umeng_socialize_alipay = 0x7f0200e3;
		public static final int umeng_socialize_at_button = 0x7f0200e4;
		public static final int umeng_socialize_at_normal = 0x7f0200e5;
		public static final int umeng_socialize_at_selected = 0x7f0200e6;
		public static final int umeng_socialize_bind_bg = 0x7f0200e7;
		public static final int umeng_socialize_button_blue = 0x7f0200e8;
		public static final int umeng_socialize_button_grey = 0x7f0200e9;
		public static final int umeng_socialize_button_grey_blue = 0x7f0200ea;
		public static final int umeng_socialize_button_login = 0x7f0200eb;
		public static final int umeng_socialize_button_login_normal = 0x7f0200ec;
		public static final int umeng_socialize_button_login_pressed = 0x7f0200ed;
		public static final int umeng_socialize_button_red = 0x7f0200ee;
		public static final int umeng_socialize_button_red_blue = 0x7f0200ef;
		public static final int umeng_socialize_button_white = 0x7f0200f0;
		public static final int umeng_socialize_button_white_blue = 0x7f0200f1;
		public static final int umeng_socialize_default_avatar = 0x7f0200f2;
		public static final int umeng_socialize_douban_off = 0x7f0200f3;
		public static final int umeng_socialize_douban_on = 0x7f0200f4;
		public static final int umeng_socialize_evernote = 0x7f0200f5;
		public static final int umeng_socialize_evernote_gray = 0x7f0200f6;
		public static final int umeng_socialize_facebook = 0x7f0200f7;
		public static final int umeng_socialize_facebook_close = 0x7f0200f8;
		public static final int umeng_socialize_facebook_off = 0x7f0200f9;
		public static final int umeng_socialize_fetch_image = 0x7f0200fa;
		public static final int umeng_socialize_flickr = 0x7f0200fb;
		public static final int umeng_socialize_flickr_gray = 0x7f0200fc;
		public static final int umeng_socialize_follow_check = 0x7f0200fd;
		public static final int umeng_socialize_follow_off = 0x7f0200fe;
		public static final int umeng_socialize_follow_on = 0x7f0200ff;
		public static final int umeng_socialize_foursquare = 0x7f020100;
		public static final int umeng_socialize_foursquare_gray = 0x7f020101;
		public static final int umeng_socialize_gmail_off = 0x7f020102;
		public static final int umeng_socialize_gmail_on = 0x7f020103;
		public static final int umeng_socialize_google = 0x7f020104;
		public static final int umeng_socialize_instagram_off = 0x7f020105;
		public static final int umeng_socialize_instagram_on = 0x7f020106;
		public static final int umeng_socialize_kakao = 0x7f020107;
		public static final int umeng_socialize_kakao_gray = 0x7f020108;
		public static final int umeng_socialize_laiwang = 0x7f020109;
		public static final int umeng_socialize_laiwang_dynamic = 0x7f02010a;
		public static final int umeng_socialize_laiwang_dynamic_gray = 0x7f02010b;
		public static final int umeng_socialize_laiwang_gray = 0x7f02010c;
		public static final int umeng_socialize_light_bar_bg = 0x7f02010d;
		public static final int umeng_socialize_light_bar_bg_pad = 0x7f02010e;
		public static final int umeng_socialize_line = 0x7f02010f;
		public static final int umeng_socialize_line_gray = 0x7f020110;
		public static final int umeng_socialize_linkedin = 0x7f020111;
		public static final int umeng_socialize_linkedin_gray = 0x7f020112;
		public static final int umeng_socialize_location_ic = 0x7f020113;
		public static final int umeng_socialize_location_off = 0x7f020114;
		public static final int umeng_socialize_location_on = 0x7f020115;
		public static final int umeng_socialize_nav_bar_bg = 0x7f020116;
		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020117;
		public static final int umeng_socialize_oauth_check = 0x7f020118;
		public static final int umeng_socialize_oauth_check_off = 0x7f020119;
		public static final int umeng_socialize_oauth_check_on = 0x7f02011a;
		public static final int umeng_socialize_pinterest = 0x7f02011b;
		public static final int umeng_socialize_pinterest_gray = 0x7f02011c;
		public static final int umeng_socialize_pocket = 0x7f02011d;
		public static final int umeng_socialize_pocket_gray = 0x7f02011e;
		public static final int umeng_socialize_qq_off = 0x7f02011f;
		public static final int umeng_socialize_qq_on = 0x7f020120;
		public static final int umeng_socialize_qzone_off = 0x7f020121;
		public static final int umeng_socialize_qzone_on = 0x7f020122;
		public static final int umeng_socialize_refersh = 0x7f020123;
		public static final int umeng_socialize_renren_off = 0x7f020124;
		public static final int umeng_socialize_renren_on = 0x7f020125;
		public static final int umeng_socialize_search_icon = 0x7f020126;
		public static final int umeng_socialize_shape_solid_black = 0x7f020127;
		public static final int umeng_socialize_shape_solid_grey = 0x7f020128;
		public static final int umeng_socialize_share_music = 0x7f020129;
		public static final int umeng_socialize_share_pic = 0x7f02012a;
		public static final int umeng_socialize_share_to_button = 0x7f02012b;
		public static final int umeng_socialize_share_transparent_corner = 0x7f02012c;
		public static final int umeng_socialize_share_video = 0x7f02012d;
		public static final int umeng_socialize_shareboard_item_background = 0x7f02012e;
		public static final int umeng_socialize_sidebar_normal = 0x7f02012f;
		public static final int umeng_socialize_sidebar_selected = 0x7f020130;
		public static final int umeng_socialize_sidebar_selector = 0x7f020131;
		public static final int umeng_socialize_sina_off = 0x7f020132;
		public static final int umeng_socialize_sina_on = 0x7f020133;
		public static final int umeng_socialize_sms_off = 0x7f020134;
		public static final int umeng_socialize_sms_on = 0x7f020135;
		public static final int umeng_socialize_title_back_bt = 0x7f020136;
		public static final int umeng_socialize_title_back_bt_normal = 0x7f020137;
		public static final int umeng_socialize_title_back_bt_selected = 0x7f020138;
		public static final int umeng_socialize_title_right_bt = 0x7f020139;
		public static final int umeng_socialize_title_right_bt_normal = 0x7f02013a;
		public static final int umeng_socialize_title_right_bt_selected = 0x7f02013b;
		public static final int umeng_socialize_title_tab_button_left = 0x7f02013c;
		public static final int umeng_socialize_title_tab_button_right = 0x7f02013d;
		public static final int umeng_socialize_title_tab_left_normal = 0x7f02013e;
		public static final int umeng_socialize_title_tab_left_pressed = 0x7f02013f;
		public static final int umeng_socialize_title_tab_right_normal = 0x7f020140;
		public static final int umeng_socialize_title_tab_right_pressed = 0x7f020141;
		public static final int umeng_socialize_tumblr = 0x7f020142;
		public static final int umeng_socialize_tumblr_gray = 0x7f020143;
		public static final int umeng_socialize_twitter = 0x7f020144;
		public static final int umeng_socialize_tx_off = 0x7f020145;
		public static final int umeng_socialize_tx_on = 0x7f020146;
		public static final int umeng_socialize_wechat = 0x7f020147;
		public static final int umeng_socialize_wechat_gray = 0x7f020148;
		public static final int umeng_socialize_whatsapp = 0x7f020149;
		public static final int umeng_socialize_whatsapp_gray = 0x7f02014a;
		public static final int umeng_socialize_window_shadow_pad = 0x7f02014b;
		public static final int umeng_socialize_wxcircle = 0x7f02014c;
		public static final int umeng_socialize_wxcircle_gray = 0x7f02014d;
		public static final int umeng_socialize_x_button = 0x7f02014e;
		public static final int umeng_socialize_yixin = 0x7f02014f;
		public static final int umeng_socialize_yixin_circle = 0x7f020150;
		public static final int umeng_socialize_yixin_circle_gray = 0x7f020151;
		public static final int umeng_socialize_yixin_gray = 0x7f020152;
		public static final int umeng_socialize_ynote = 0x7f020153;
		public static final int umeng_socialize_ynote_gray = 0x7f020154;
		public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020155;
		public static final int umeng_update_btn_check_off_holo_light = 0x7f020156;
		public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020157;
		public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020158;
		public static final int umeng_update_btn_check_on_holo_light = 0x7f020159;
		public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f02015a;
		public static final int umeng_update_button_cancel_bg_focused = 0x7f02015b;
		public static final int umeng_update_button_cancel_bg_normal = 0x7f02015c;
		public static final int umeng_update_button_cancel_bg_selector = 0x7f02015d;
		public static final int umeng_update_button_cancel_bg_tap = 0x7f02015e;
		public static final int umeng_update_button_check_selector = 0x7f02015f;
		public static final int umeng_update_button_close_bg_selector = 0x7f020160;
		public static final int umeng_update_button_ok_bg_focused = 0x7f020161;
		public static final int umeng_update_button_ok_bg_normal = 0x7f020162;
		public static final int umeng_update_button_ok_bg_selector = 0x7f020163;
		public static final int umeng_update_button_ok_bg_tap = 0x7f020164;
		public static final int umeng_update_close_bg_normal = 0x7f020165;
		public static final int umeng_update_close_bg_tap = 0x7f020166;
		public static final int umeng_update_dialog_bg = 0x7f020167;
		public static final int umeng_update_title_bg = 0x7f020168;
		public static final int umeng_update_wifi_disable = 0x7f020169;
		public static final int user_guide_1 = 0x7f02016a;
		public static final int user_guide_2 = 0x7f02016b;
		public static final int user_guide_3 = 0x7f02016c;
		public static final int video_again_icon = 0x7f02016d;
		public static final int video_again_icon_selected = 0x7f02016e;
		public static final int video_again_selector = 0x7f02016f;
		public static final int video_btn_down = 0x7f020170;
		public static final int video_btn_on = 0x7f020171;
		public static final int video_collection = 0x7f020172;
		public static final int video_collection_icon = 0x7f020173;
		public static final int video_collection_icon_selected = 0x7f020174;
		public static final int video_collection_icon_selector = 0x7f020175;
		public static final int video_collection_selected = 0x7f020176;
		public static final int video_collection_selector = 0x7f020177;
		public static final int video_comment_bg_up = 0x7f020178;
		public static final int video_img = 0x7f020179;
		public static final int video_left_icon = 0x7f02017a;
		public static final int video_line01 = 0x7f02017b;
		public static final int video_line02 = 0x7f02017c;
		public static final int video_line_point = 0x7f02017d;
		public static final int video_ling = 0x7f02017e;
		public static final int video_play_icon = 0x7f02017f;
		public static final int video_play_icon_selected = 0x7f020180;
		public static final int video_play_icon_selector = 0x7f020181;
		public static final int video_player_landscape = 0x7f020182;
		public static final int video_player_portical = 0x7f020183;
		public static final int video_right_icon = 0x7f020184;
		public static final int video_seekbar = 0x7f020185;
		public static final int video_share = 0x7f020186;
		public static final int video_share_icon = 0x7f020187;
		public static final int video_share_selected = 0x7f020188;
		public static final int video_top_btnback = 0x7f020189;
		public static final int wheel_bg = 0x7f02018a;
		public static final int wheel_layout_bg = 0x7f02018b;
		public static final int wheel_val = 0x7f02018c;
		public static final int wifi_noconnection = 0x7f02018d;
	}
	public static final class id {
		public static final int about = 0x7f080173;
		public static final int act_root = 0x7f0800a3;
		public static final int ad_image = 0x7f08018f;
		public static final int amend_name = 0x7f0801e0;
		public static final int android_refresh_listview = 0x7f080162;
		public static final int app_auth_douban = 0x7f080033;
		public static final int app_auth_facebook = 0x7f080036;
		public static final int app_auth_linkedin = 0x7f080039;
		public static final int app_auth_linkedin_del = 0x7f080042;
		public static final int app_auth_qq = 0x7f080035;
		public static final int app_auth_renren = 0x7f080032;
		public static final int app_auth_sina = 0x7f080031;
		public static final int app_auth_tencent = 0x7f080038;
		public static final int app_auth_twitter = 0x7f080037;
		public static final int app_auth_weixin = 0x7f080034;
		public static final int app_del_auth_douban = 0x7f08003c;
		public static final int app_del_auth_facebook = 0x7f08003f;
		public static final int app_del_auth_qq = 0x7f08003e;
		public static final int app_del_auth_renren = 0x7f08003b;
		public static final int app_del_auth_sina = 0x7f08003a;
		public static final int app_del_auth_tencent = 0x7f080041;
		public static final int app_del_auth_twitter = 0x7f080040;
		public static final int app_del_auth_weixin = 0x7f08003d;
		public static final int app_open_share = 0x7f080048;
		public static final int app_open_share_custom = 0x7f080049;
		public static final int app_share_alipay = 0x7f08004f;
		public static final int app_share_douban = 0x7f08004c;
		public static final int app_share_email = 0x7f080055;
		public static final int app_share_evernote = 0x7f080059;
		public static final int app_share_facebook = 0x7f080057;
		public static final int app_share_kakao = 0x7f08005d;
		public static final int app_share_laiwang = 0x7f080050;
		public static final int app_share_line = 0x7f08005c;
		public static final int app_share_linkedin = 0x7f08005b;
		public static final int app_share_qq = 0x7f080051;
		public static final int app_share_qzone = 0x7f080052;
		public static final int app_share_sina = 0x7f08004b;
		public static final int app_share_sms = 0x7f080056;
		public static final int app_share_tencent = 0x7f08005e;
		public static final int app_share_twitter = 0x7f080058;
		public static final int app_share_wx = 0x7f08004d;
		public static final int app_share_wx_circle = 0x7f08004e;
		public static final int app_share_yixin = 0x7f080053;
		public static final int app_share_yixin_circle = 0x7f080054;
		public static final int app_share_ynote = 0x7f08005a;
		public static final int automatic = 0x7f080019;
		public static final int bannerPager = 0x7f08012c;
		public static final int banner_gallery_item_imageview = 0x7f08012a;
		public static final int banner_gallery_item_textview = 0x7f08012b;
		public static final int bottom = 0x7f080013;
		public static final int bottom_layout = 0x7f0800f9;
		public static final int bottombar = 0x7f08009e;
		public static final int bottomline = 0x7f08018a;
		public static final int box_count = 0x7f080010;
		public static final int browse_summer = 0x7f0800db;
		public static final int btn = 0x7f0801dd;
		public static final int btnCancel = 0x7f08015d;
		public static final int btnSubmit = 0x7f08015e;
		public static final int btn_back_app = 0x7f080021;
		public static final int btn_getCode = 0x7f08014f;
		public static final int btn_left = 0x7f08010a;
		public static final int btn_login = 0x7f080152;
		public static final int btn_replay = 0x7f080101;
		public static final int btn_right = 0x7f08010f;
		public static final int btn_right_lh = 0x7f080029;
		public static final int btn_single = 0x7f080119;
		public static final int button = 0x7f080011;
		public static final int button1 = 0x7f0801e9;
		public static final int bv_back_lh = 0x7f080025;
		public static final int c_viewPager = 0x7f0800cb;
		public static final int cancel = 0x7f0801d7;
		public static final int captcha = 0x7f08014b;
		public static final int category_txt = 0x7f08016c;
		public static final int cb_photo_lpsi = 0x7f08013f;
		public static final int center = 0x7f080016;
		public static final int checkBox_close_editor = 0x7f08004a;
		public static final int check_item_arrow = 0x7f080176;
		public static final int checkupdate = 0x7f080175;
		public static final int classify = 0x7f08018d;
		public static final int code = 0x7f08014e;
		public static final int college_banner = 0x7f0800ea;
		public static final int college_list = 0x7f0800ed;
		public static final int college_more = 0x7f0800ec;
		public static final int college_title = 0x7f0800eb;
		public static final int com_facebook_body_frame = 0x7f080093;
		public static final int com_facebook_button_xout = 0x7f080095;
		public static final int com_facebook_fragment_container = 0x7f080091;
		public static final int com_facebook_login_activity_progress_bar = 0x7f080092;
		public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f080097;
		public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f080096;
		public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f080094;
		public static final int commentInputBox = 0x7f0800ce;
		public static final int commentList = 0x7f0801d8;
		public static final int comment_banner = 0x7f0800ee;
		public static final int comment_days = 0x7f0800d9;
		public static final int comment_line = 0x7f0800f0;
		public static final int comment_list = 0x7f0800f1;
		public static final int comment_summer = 0x7f0800da;
		public static final int comment_text = 0x7f0800ef;
		public static final int comment_tip = 0x7f0800f4;
		public static final int common_base_top_title_textview = 0x7f0800c6;
		public static final int common_base_toptitle_left_img = 0x7f0800c2;
		public static final int common_base_toptitle_right_img = 0x7f0800c5;
		public static final int common_base_toptitle_right_layout = 0x7f0800c3;
		public static final int common_base_toptitle_right_txt = 0x7f0800c4;
		public static final int common_dialog_app_update_progress = 0x7f0800b8;
		public static final int common_listview = 0x7f080146;
		public static final int common_listview_topbar = 0x7f080148;
		public static final int common_notification_image = 0x7f0800b4;
		public static final int common_notification_progress = 0x7f0800b7;
		public static final int common_notification_title = 0x7f0800b5;
		public static final int common_notification_txt_percent = 0x7f0800b6;
		public static final int common_top_title_part_layout = 0x7f0800c1;
		public static final int container = 0x7f0800a7;
		public static final int content = 0x7f0800a5;
		public static final int contentBar = 0x7f0800cd;
		public static final int contentView = 0x7f0800d3;
		public static final int copy_operate = 0x7f080122;
		public static final int day = 0x7f080136;
		public static final int debugModel = 0x7f0801e1;
		public static final int delete_text = 0x7f080171;
		public static final int detailScrollView = 0x7f0800d2;
		public static final int detail_iv_collect = 0x7f0800e5;
		public static final int detail_iv_share = 0x7f0800e4;
		public static final int detail_operatebar = 0x7f0800e3;
		public static final int detail_video_title = 0x7f0800f8;
		public static final int detail_video_topbar = 0x7f0800f7;
		public static final int deviceToken = 0x7f080121;
		public static final int dialog_content = 0x7f080117;
		public static final int dialog_operation = 0x7f080118;
		public static final int dialog_title = 0x7f080116;
		public static final int dialog_titlebar = 0x7f080115;
		public static final int display_always = 0x7f08001a;
		public static final int emptybar = 0x7f080147;
		public static final int et_captcha = 0x7f08014d;
		public static final int et_code = 0x7f080150;
		public static final int et_keyword = 0x7f080170;
		public static final int et_nickname = 0x7f0801e4;
		public static final int et_phone = 0x7f08014a;
		public static final int facebookinfo = 0x7f080064;
		public static final int fb_submit_success = 0x7f0801dc;
		public static final int feedback = 0x7f080172;
		public static final int feedback_layout_editview = 0x7f0801db;
		public static final int floatingBar = 0x7f0800a8;
		public static final int floatingBar_bg = 0x7f0800a9;
		public static final int floatingBar_content = 0x7f0800aa;
		public static final int focusView = 0x7f08009f;
		public static final int footer_progressbar = 0x7f080144;
		public static final int footer_text = 0x7f080145;
		public static final int getfriend = 0x7f080065;
		public static final int gv_photos_ar = 0x7f08002b;
		public static final int head_portrait = 0x7f0800f3;
		public static final int headerGroup = 0x7f0800af;
		public static final int hl_head_ar = 0x7f080024;
		public static final int hour = 0x7f080137;
		public static final int hp_searchBar = 0x7f080127;
		public static final int hp_tab_newest = 0x7f080125;
		public static final int hp_tab_recommend = 0x7f080124;
		public static final int hp_tab_selected = 0x7f080126;
		public static final int hp_titlebar = 0x7f080123;
		public static final int hp_titlebar_line = 0x7f080128;
		public static final int icon = 0x7f0800c0;
		public static final int id_clipImageLayout = 0x7f08008c;
		public static final int image = 0x7f08011d;
		public static final int imageView = 0x7f0800dd;
		public static final int img = 0x7f08011b;
		public static final int img_banner = 0x7f08008e;
		public static final int indicator = 0x7f0800ac;
		public static final int indicator_sel = 0x7f0800ae;
		public static final int indictorGroup = 0x7f0800ad;
		public static final int inline = 0x7f080014;
		public static final int input_box = 0x7f0800a2;
		public static final int interest_text = 0x7f08015a;
		public static final int isEnabled = 0x7f0801e2;
		public static final int item_arrow = 0x7f080174;
		public static final int item_bottomline = 0x7f080084;
		public static final int item_bottomset = 0x7f080090;
		public static final int item_category = 0x7f08007f;
		public static final int item_commentCount = 0x7f08006f;
		public static final int item_container = 0x7f08017c;
		public static final int item_contenbar = 0x7f08007d;
		public static final int item_content = 0x7f08009b;
		public static final int item_cover = 0x7f0801e5;
		public static final int item_divider = 0x7f080080;
		public static final int item_dividerline = 0x7f0801d9;
		public static final int item_group = 0x7f08017e;
		public static final int item_group_bottomline = 0x7f08017f;
		public static final int item_group_topline = 0x7f08017d;
		public static final int item_hand_collect = 0x7f08006d;
		public static final int item_head = 0x7f080098;
		public static final int item_icon = 0x7f080179;
		public static final int item_icon_collect = 0x7f08006b;
		public static final int item_img = 0x7f08007b;
		public static final int item_img_bar = 0x7f08007a;
		public static final int item_line = 0x7f08018e;
		public static final int item_name = 0x7f080161;
		public static final int item_num = 0x7f08008f;
		public static final int item_reply = 0x7f080099;
		public static final int item_replyList = 0x7f08009c;
		public static final int item_right_txt = 0x7f08017b;
		public static final int item_shortTitle = 0x7f080085;
		public static final int item_subName = 0x7f08017a;
		public static final int item_tag_banner = 0x7f080072;
		public static final int item_tag_collects = 0x7f080073;
		public static final int item_tag_img = 0x7f080082;
		public static final int item_tags = 0x7f080083;
		public static final int item_tags_collect = 0x7f080074;
		public static final int item_text = 0x7f080113;
		public static final int item_time = 0x7f08009a;
		public static final int item_title = 0x7f080081;
		public static final int item_title_collect = 0x7f080071;
		public static final int item_titlebar = 0x7f08007e;
		public static final int item_topbar = 0x7f080076;
		public static final int item_topline = 0x7f080075;
		public static final int item_topset = 0x7f08008d;
		public static final int item_userIcon = 0x7f080077;
		public static final int item_userName = 0x7f080079;
		public static final int item_userName_collect = 0x7f08006e;
		public static final int item_video_collect = 0x7f08006c;
		public static final int item_video_tag = 0x7f08007c;
		public static final int item_viewCount = 0x7f080078;
		public static final int item_viewCount_collect = 0x7f080070;
		public static final int item_viewDetail = 0x7f0801da;
		public static final int iv_album_la = 0x7f08013a;
		public static final int iv_back_vb = 0x7f080026;
		public static final int iv_captcha = 0x7f08014c;
		public static final int iv_collect = 0x7f08010e;
		public static final int iv_content_vpp = 0x7f0801ed;
		public static final int iv_index_la = 0x7f08013d;
		public static final int iv_photo_lpsi = 0x7f08013e;
		public static final int iv_replay = 0x7f08010c;
		public static final int iv_share = 0x7f08010d;
		public static final int laodingbar_container = 0x7f080086;
		public static final int large = 0x7f08001c;
		public static final int layout = 0x7f0801eb;
		public static final int layout_album_ar = 0x7f08002c;
		public static final int layout_left_la = 0x7f080139;
		public static final int layout_toolbar_ar = 0x7f08002a;
		public static final int layout_top_app = 0x7f080020;
		public static final int left = 0x7f080017;
		public static final int line = 0x7f0800a0;
		public static final int list = 0x7f080044;
		public static final int list_empty_view_btn = 0x7f080143;
		public static final int list_empty_view_iv = 0x7f080140;
		public static final int list_empty_view_tv_refer = 0x7f080141;
		public static final int list_empty_view_tv_refer2 = 0x7f080142;
		public static final int listview = 0x7f0800b0;
		public static final int loading = 0x7f080193;
		public static final int loadingBar = 0x7f0800b1;
		public static final int loading_btn = 0x7f080089;
		public static final int loading_img = 0x7f080087;
		public static final int loading_progressbar = 0x7f08008b;
		public static final int loading_text = 0x7f080088;
		public static final int loading_topbar = 0x7f0800b3;
		public static final int loading_txt = 0x7f080103;
		public static final int loadingbar = 0x7f0800c9;
		public static final int loadingbar_txt = 0x7f08011a;
		public static final int locTop = 0x7f0800b2;
		public static final int login_out = 0x7f080000;
		public static final int loginout = 0x7f080178;
		public static final int lv_ablum_ar = 0x7f08002d;
		public static final int main = 0x7f0800a6;
		public static final int market_price = 0x7f08015c;
		public static final int market_price_txt = 0x7f08015b;
		public static final int messenger_send_button = 0x7f080153;
		public static final int min = 0x7f080138;
		public static final int month = 0x7f080135;
		public static final int motif_repository = 0x7f08018c;
		public static final int never_display = 0x7f08001b;
		public static final int nicknameBar = 0x7f0801df;
		public static final int no_data = 0x7f0800f2;
		public static final int normal = 0x7f08001d;
		public static final int note = 0x7f08011f;
		public static final int notification_large_icon = 0x7f080154;
		public static final int notification_small_icon = 0x7f080157;
		public static final int notification_text = 0x7f080156;
		public static final int notification_title = 0x7f080155;
		public static final int obj_tag = 0x7f080001;
		public static final int open_graph = 0x7f08000d;
		public static final int options1 = 0x7f080131;
		public static final int options2 = 0x7f080132;
		public static final int options3 = 0x7f080133;
		public static final int optionspicker = 0x7f08015f;
		public static final int page = 0x7f08000e;
		public static final int pager = 0x7f0800ab;
		public static final int parent = 0x7f080043;
		public static final int pb = 0x7f0800c7;
		public static final int pb_loading_vpp = 0x7f0801ec;
		public static final int phone = 0x7f080149;
		public static final int pickPhoto = 0x7f0801d6;
		public static final int play_btn = 0x7f0800fa;
		public static final int play_time = 0x7f0800fb;
		public static final int privacyPolicy = 0x7f080151;
		public static final int product_banner = 0x7f0800e6;
		public static final int product_list = 0x7f0800e9;
		public static final int product_more = 0x7f0800e8;
		public static final int product_picture = 0x7f080158;
		public static final int product_text = 0x7f0800e7;
		public static final int progressBar = 0x7f08008a;
		public static final int progress_bar_parent = 0x7f0801b3;
		public static final int progress_frame = 0x7f080191;
		public static final int promoter_frame = 0x7f080190;
		public static final int publisher = 0x7f0800d6;
		public static final int qqinfo = 0x7f080062;
		public static final int recom_cover = 0x7f0800cf;
		public static final int recommend_img_left = 0x7f08012e;
		public static final int recommend_img_right1 = 0x7f08012f;
		public static final int recommend_img_right2 = 0x7f080130;
		public static final int refreshLayout = 0x7f0800d1;
		public static final int replay = 0x7f080100;
		public static final int replyList = 0x7f08009d;
		public static final int right = 0x7f080018;
		public static final int scrollview = 0x7f080163;
		public static final int searchBar = 0x7f080164;
		public static final int seek_cancel = 0x7f080166;
		public static final int seek_detel = 0x7f080169;
		public static final int seek_edit = 0x7f08016a;
		public static final int seek_label = 0x7f08016d;
		public static final int seek_result_back = 0x7f08016e;
		public static final int seek_result_sure = 0x7f08016f;
		public static final int seek_sure = 0x7f080167;
		public static final int seek_text = 0x7f080168;
		public static final int seekbar = 0x7f0800ff;
		public static final int send_button = 0x7f0800a1;
		public static final int share_floatingbar = 0x7f0800b9;
		public static final int share_qqspace = 0x7f0800bd;
		public static final int share_sina = 0x7f0800be;
		public static final int share_to = 0x7f0800ba;
		public static final int share_weixin = 0x7f0800bb;
		public static final int share_weixin_friend = 0x7f0800bc;
		public static final int sharecomponent = 0x7f0800ca;
		public static final int sharecomponentv = 0x7f0800d0;
		public static final int sinainfo = 0x7f080061;
		public static final int small = 0x7f08001e;
		public static final int splash = 0x7f0800bf;
		public static final int standard = 0x7f080012;
		public static final int start = 0x7f0801e8;
		public static final int status_msg = 0x7f080192;
		public static final int surface_view = 0x7f0801e6;
		public static final int switch_envirment = 0x7f080120;
		public static final int tab_album = 0x7f080187;
		public static final int tab_album_banner = 0x7f080186;
		public static final int tab_category = 0x7f080183;
		public static final int tab_category_banner = 0x7f080182;
		public static final int tab_homepage = 0x7f080181;
		public static final int tab_homepage_banner = 0x7f080180;
		public static final int tab_post = 0x7f080185;
		public static final int tab_post_banner = 0x7f080184;
		public static final int tab_user = 0x7f080189;
		public static final int tab_user_banner = 0x7f080188;
		public static final int tagArray = 0x7f08012d;
		public static final int tag_banner = 0x7f0800dc;
		public static final int takePhoto = 0x7f0801d5;
		public static final int test = 0x7f08011e;
		public static final int textView = 0x7f080198;
		public static final int time_wheel_view_btn = 0x7f080195;
		public static final int time_wheel_view_left_btn = 0x7f080194;
		public static final int time_wheel_view_pre = 0x7f080196;
		public static final int time_wheel_view_suf = 0x7f080197;
		public static final int timepicker = 0x7f080160;
		public static final int title_text = 0x7f080159;
		public static final int titlebar = 0x7f0800a4;
		public static final int top = 0x7f080015;
		public static final int topbar = 0x7f080165;
		public static final int topline = 0x7f08016b;
		public static final int total_time = 0x7f0800fe;
		public static final int tv_album_ar = 0x7f08002e;
		public static final int tv_camera_vc = 0x7f0801ea;
		public static final int tv_count_la = 0x7f08013c;
		public static final int tv_line_apu = 0x7f080022;
		public static final int tv_line_ar = 0x7f08002f;
		public static final int tv_name_la = 0x7f08013b;
		public static final int tv_percent_app = 0x7f080023;
		public static final int tv_preview_ar = 0x7f080030;
		public static final int tv_title_lh = 0x7f080028;
		public static final int tv_title_vb = 0x7f080027;
		public static final int txt = 0x7f08011c;
		public static final int umeng_auth = 0x7f08005f;
		public static final int umeng_comment = 0x7f080047;
		public static final int umeng_common_icon_view = 0x7f080199;
		public static final int umeng_common_notification = 0x7f08019d;
		public static final int umeng_common_notification_controller = 0x7f08019a;
		public static final int umeng_common_progress_bar = 0x7f0801a0;
		public static final int umeng_common_progress_text = 0x7f08019f;
		public static final int umeng_common_rich_notification_cancel = 0x7f08019c;
		public static final int umeng_common_rich_notification_continue = 0x7f08019b;
		public static final int umeng_common_title = 0x7f08019e;
		public static final int umeng_shake = 0x7f080046;
		public static final int umeng_share = 0x7f080045;
		public static final int umeng_socialize_alert_body = 0x7f0801a2;
		public static final int umeng_socialize_alert_button = 0x7f0801a4;
		public static final int umeng_socialize_alert_footer = 0x7f0801a3;
		public static final int umeng_socialize_first_area = 0x7f0801a8;
		public static final int umeng_socialize_first_area_title = 0x7f0801a7;
		public static final int umeng_socialize_follow = 0x7f0801b0;
		public static final int umeng_socialize_follow_check = 0x7f0801b1;
		public static final int umeng_socialize_follow_layout = 0x7f0801b7;
		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0801ae;
		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0801ab;
		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0801ad;
		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0801ac;
		public static final int umeng_socialize_location_ic = 0x7f0801b9;
		public static final int umeng_socialize_location_progressbar = 0x7f0801ba;
		public static final int umeng_socialize_second_area = 0x7f0801aa;
		public static final int umeng_socialize_second_area_title = 0x7f0801a9;
		public static final int umeng_socialize_share_at = 0x7f0801bb;
		public static final int umeng_socialize_share_bottom_area = 0x7f0801b6;
		public static final int umeng_socialize_share_edittext = 0x7f0801c0;
		public static final int umeng_socialize_share_image = 0x7f0801bc;
		public static final int umeng_socialize_share_location = 0x7f0801b8;
		public static final int umeng_socialize_share_previewImg = 0x7f0801bd;
		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0801bf;
		public static final int umeng_socialize_share_previewImg_remove = 0x7f0801be;
		public static final int umeng_socialize_share_root = 0x7f0801b4;
		public static final int umeng_socialize_share_titlebar = 0x7f0801b5;
		public static final int umeng_socialize_share_word_num = 0x7f0801c1;
		public static final int umeng_socialize_shareboard_image = 0x7f0801c2;
		public static final int umeng_socialize_shareboard_pltform_name = 0x7f0801c3;
		public static final int umeng_socialize_spinner_img = 0x7f0801c4;
		public static final int umeng_socialize_spinner_txt = 0x7f0801c5;
		public static final int umeng_socialize_tipinfo = 0x7f0801a1;
		public static final int umeng_socialize_title = 0x7f0801a5;
		public static final int umeng_socialize_title_bar_leftBt = 0x7f0801c6;
		public static final int umeng_socialize_title_bar_middleTv = 0x7f0801c7;
		public static final int umeng_socialize_title_bar_middle_tab = 0x7f0801c8;
		public static final int umeng_socialize_title_bar_rightBt = 0x7f0801cb;
		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0801cc;
		public static final int umeng_socialize_title_middle_left = 0x7f0801c9;
		public static final int umeng_socialize_title_middle_right = 0x7f0801ca;
		public static final int umeng_socialize_titlebar = 0x7f0801af;
		public static final int umeng_update_content = 0x7f0801d0;
		public static final int umeng_update_frame = 0x7f0801cd;
		public static final int umeng_update_id_cancel = 0x7f0801d3;
		public static final int umeng_update_id_check = 0x7f0801d1;
		public static final int umeng_update_id_close = 0x7f0801cf;
		public static final int umeng_update_id_ignore = 0x7f0801d4;
		public static final int umeng_update_id_ok = 0x7f0801d2;
		public static final int umeng_update_wifi_indicator = 0x7f0801ce;
		public static final int umeng_userinfo = 0x7f080060;
		public static final int umeng_xp_ScrollView = 0x7f0801a6;
		public static final int unknown = 0x7f08000f;
		public static final int url = 0x7f0801e7;
		public static final int user_head_portrait = 0x7f0800d7;
		public static final int user_listview = 0x7f0801e3;
		public static final int user_nickname = 0x7f0800d8;
		public static final int user_photo = 0x7f0801de;
		public static final int usercenter_about = 0x7f080002;
		public static final int usercenter_about_us = 0x7f080003;
		public static final int usercenter_check_update = 0x7f080004;
		public static final int usercenter_collect = 0x7f080005;
		public static final int usercenter_collection = 0x7f080006;
		public static final int usercenter_comment = 0x7f080007;
		public static final int usercenter_feedback = 0x7f080008;
		public static final int usercenter_msgs = 0x7f080009;
		public static final int usercenter_post = 0x7f08000a;
		public static final int usercenter_sjhistory = 0x7f08000b;
		public static final int usercenter_switch = 0x7f08000c;
		public static final int version = 0x7f080177;
		public static final int video_back = 0x7f080108;
		public static final int video_coverView = 0x7f0800f6;
		public static final int video_land_titlebar = 0x7f080104;
		public static final int video_land_titlebar_back = 0x7f080105;
		public static final int video_land_titlebar_collect = 0x7f080106;
		public static final int video_land_titlebar_share = 0x7f080107;
		public static final int video_layout = 0x7f0800cc;
		public static final int video_loading = 0x7f080102;
		public static final int video_port_titlebar = 0x7f080066;
		public static final int video_port_titlebar_back = 0x7f080067;
		public static final int video_port_titlebar_collect = 0x7f080068;
		public static final int video_port_titlebar_share = 0x7f080069;
		public static final int video_port_titlebar_title = 0x7f08006a;
		public static final int video_rightbar = 0x7f08010b;
		public static final int video_switch = 0x7f0800fd;
		public static final int video_switch_bar = 0x7f0800fc;
		public static final int video_tag = 0x7f080112;
		public static final int video_title = 0x7f080109;
		public static final int videos = 0x7f080111;
		public static final int videosplit_banner = 0x7f0800d4;
		public static final int videoview = 0x7f0800f5;
		public static final int viewpager = 0x7f08018b;
		public static final int viewpager_homepage = 0x7f080129;
		public static final int viewpager_videos = 0x7f080110;
		public static final int viewsplits = 0x7f0800d5;
		public static final int volumnView = 0x7f080114;
		public static final int vp_base_app = 0x7f08001f;
		public static final int webView = 0x7f0801b2;
		public static final int web_noconnect_img = 0x7f0800e0;
		public static final int web_noconnect_progressbar = 0x7f0800e1;
		public static final int web_noconnect_txt = 0x7f0800e2;
		public static final int web_view = 0x7f0800de;
		public static final int webview = 0x7f0800c8;
		public static final int webview_noconnect = 0x7f0800df;
		public static final int wxinfo = 0x7f080063;
		public static final int year = 0x7f080134;
	}
	public static final class layout {
		public static final int activity_photopreview = 0x7f030000;
		public static final int activity_photoselector = 0x7f030001;
		public static final int app_auth = 0x7f030002;
		public static final int app_demo = 0x7f030003;
		public static final int app_main = 0x7f030004;
		public static final int app_share = 0x7f030005;
		public static final int app_share_auth = 0x7f030006;
		public static final int app_user = 0x7f030007;
		public static final int base = 0x7f030008;
		public static final int beauty_detail_titlebar = 0x7f030009;
		public static final int beauty_list_h = 0x7f03000a;
		public static final int beauty_list_v = 0x7f03000b;
		public static final int beauty_loadingbar = 0x7f03000c;
		public static final int clipimage_layout = 0x7f03000d;
		public static final int college_list_item = 0x7f03000e;
		public static final int com_facebook_activity_layout = 0x7f03000f;
		public static final int com_facebook_login_fragment = 0x7f030010;
		public static final int com_facebook_tooltip_bubble = 0x7f030011;
		public static final int comment_item = 0x7f030012;
		public static final int comment_reply_layout = 0x7f030013;
		public static final int comment_sendbar_layout = 0x7f030014;
		public static final int common_act = 0x7f030015;
		public static final int common_act_translucent = 0x7f030016;
		public static final int common_dialog = 0x7f030017;
		public static final int common_floatingbar = 0x7f030018;
		public static final int common_guide_layout = 0x7f030019;
		public static final int common_indicator_layout = 0x7f03001a;
		public static final int common_launch = 0x7f03001b;
		public static final int common_list_frag = 0x7f03001c;
		public static final int common_listview = 0x7f03001d;
		public static final int common_loadingbar = 0x7f03001e;
		public static final int common_notification_item = 0x7f03001f;
		public static final int common_notification_update_progress = 0x7f030020;
		public static final int common_sharebar = 0x7f030021;
		public static final int common_sharebar_v = 0x7f030022;
		public static final int common_splash = 0x7f030023;
		public static final int common_top_navigationbar = 0x7f030024;
		public static final int common_webview = 0x7f030025;
		public static final int common_wrapviewpager = 0x7f030026;
		public static final int detail_act = 0x7f030027;
		public static final int detail_frag = 0x7f030028;
		public static final int detail_video = 0x7f030029;
		public static final int detail_video_recom_layout = 0x7f03002a;
		public static final int detail_video_recom_list = 0x7f03002b;
		public static final int detail_video_recom_list_item = 0x7f03002c;
		public static final int detail_video_volume = 0x7f03002d;
		public static final int dialog_alert = 0x7f03002e;
		public static final int dialog_loading = 0x7f03002f;
		public static final int empty_layout = 0x7f030030;
		public static final int emptybar = 0x7f030031;
		public static final int entry_layout = 0x7f030032;
		public static final int envirment_layout = 0x7f030033;
		public static final int homepage_frag = 0x7f030034;
		public static final int homepage_recommend_banner_item = 0x7f030035;
		public static final int homepage_recommend_head = 0x7f030036;
		public static final int img_list_item = 0x7f030037;
		public static final int include_optionspicker = 0x7f030038;
		public static final int include_timepicker = 0x7f030039;
		public static final int layout_album = 0x7f03003a;
		public static final int layout_photoitem = 0x7f03003b;
		public static final int list_divider = 0x7f03003c;
		public static final int list_empty_view = 0x7f03003d;
		public static final int list_footer_loading = 0x7f03003e;
		public static final int list_frag = 0x7f03003f;
		public static final int login_frag = 0x7f030040;
		public static final int messenger_button_send_blue_large = 0x7f030041;
		public static final int messenger_button_send_blue_round = 0x7f030042;
		public static final int messenger_button_send_blue_small = 0x7f030043;
		public static final int messenger_button_send_white_large = 0x7f030044;
		public static final int messenger_button_send_white_round = 0x7f030045;
		public static final int messenger_button_send_white_small = 0x7f030046;
		public static final int notification_view = 0x7f030047;
		public static final int product_item = 0x7f030048;
		public static final int pw_options = 0x7f030049;
		public static final int pw_time = 0x7f03004a;
		public static final int recommend_label = 0x7f03004b;
		public static final int refresh_listview = 0x7f03004c;
		public static final int refresh_scrollview = 0x7f03004d;
		public static final int search_bar = 0x7f03004e;
		public static final int search_frag = 0x7f03004f;
		public static final int seek = 0x7f030050;
		public static final int seek_label_text = 0x7f030051;
		public static final int seek_result_frag = 0x7f030052;
		public static final int setting_frag = 0x7f030053;
		public static final int setting_item = 0x7f030054;
		public static final int setting_item_group = 0x7f030055;
		public static final int setting_item_logout = 0x7f030056;
		public static final int sort_head_item = 0x7f030057;
		public static final int sort_list_header = 0x7f030058;
		public static final int sort_title = 0x7f030059;
		public static final int subject_title = 0x7f03005a;
		public static final int tab_main_act = 0x7f03005b;
		public static final int tag_category_frag = 0x7f03005c;
		public static final int tag_category_item = 0x7f03005d;
		public static final int tb_munion_aditem = 0x7f03005e;
		public static final int tb_munion_adview = 0x7f03005f;
		public static final int time_wheel_view = 0x7f030060;
		public static final int time_wheel_view_item = 0x7f030061;
		public static final int umeng_common_download_notification = 0x7f030062;
		public static final int umeng_socialize_base_alert_dialog = 0x7f030063;
		public static final int umeng_socialize_base_alert_dialog_button = 0x7f030064;
		public static final int umeng_socialize_facebook_login_activity_layout = 0x7f030065;
		public static final int umeng_socialize_failed_load_page = 0x7f030066;
		public static final int umeng_socialize_full_alert_dialog = 0x7f030067;
		public static final int umeng_socialize_full_alert_dialog_item = 0x7f030068;
		public static final int umeng_socialize_full_curtain = 0x7f030069;
		public static final int umeng_socialize_oauth_dialog = 0x7f03006a;
		public static final int umeng_socialize_post_share = 0x7f03006b;
		public static final int umeng_socialize_shareboard_item = 0x7f03006c;
		public static final int umeng_socialize_simple_spinner_item = 0x7f03006d;
		public static final int umeng_socialize_titile_bar = 0x7f03006e;
		public static final int umeng_update_dialog = 0x7f03006f;
		public static final int upload_photo = 0x7f030070;
		public static final int user_about_frag = 0x7f030071;
		public static final int user_comment_frag = 0x7f030072;
		public static final int user_comment_item = 0x7f030073;
		public static final int user_feedback_frag = 0x7f030074;
		public static final int user_frag = 0x7f030075;
		public static final int user_nickname_frag = 0x7f030076;
		public static final int videospilt_item = 0x7f030077;
		public static final int videoview = 0x7f030078;
		public static final int view_camera = 0x7f030079;
		public static final int view_photopreview = 0x7f03007a;
	}
	public static final class string {
		public static final int Android_360 = 0x7f05005d;
		public static final int Android_anzhi = 0x7f05005e;
		public static final int Android_app = 0x7f05005f;
		public static final int Android_baidu = 0x7f050060;
		public static final int Android_huawei = 0x7f050061;
		public static final int Android_leshop = 0x7f050062;
		public static final int Android_market = 0x7f050063;
		public static final int Android_meizu = 0x7f050064;
		public static final int Android_mi = 0x7f050065;
		public static final int Android_officalwebsite = 0x7f050066;
		public static final int Android_oppp = 0x7f050067;
		public static final int Android_test = 0x7f050068;
		public static final int Android_uc = 0x7f050069;
		public static final int Android_umeng = 0x7f05006a;
		public static final int Android_wandoujia = 0x7f05006b;
		public static final int UMAppUpdate = 0x7f050042;
		public static final int UMBreak_Network = 0x7f050043;
		public static final int UMDialog_InstallAPK = 0x7f050044;
		public static final int UMGprsCondition = 0x7f050045;
		public static final int UMIgnore = 0x7f050046;
		public static final int UMNewVersion = 0x7f050047;
		public static final int UMNotNow = 0x7f050048;
		public static final int UMTargetSize = 0x7f050049;
		public static final int UMToast_IsUpdating = 0x7f05004a;
		public static final int UMUpdateCheck = 0x7f05006c;
		public static final int UMUpdateContent = 0x7f05004b;
		public static final int UMUpdateNow = 0x7f05004c;
		public static final int UMUpdateSize = 0x7f05004d;
		public static final int UMUpdateTitle = 0x7f05004e;
		public static final int about_title = 0x7f05006d;
		public static final int action_settings = 0x7f05006e;
		public static final int actionbar_activity_not_found = 0x7f05006f;
		public static final int alert_title = 0x7f050070;
		public static final int app_name = 0x7f050071;
		public static final int back = 0x7f050072;
		public static final int baidutieba = 0x7f050073;
		public static final int baidutieba_client_inavailable = 0x7f050074;
		public static final int bluetooth = 0x7f050000;
		public static final int btn_call = 0x7f050075;
		public static final int btn_cancel = 0x7f050076;
		public static final int btn_logout = 0x7f050077;
		public static final int btn_send = 0x7f050078;
		public static final int btn_sure = 0x7f050079;
		public static final int cancelled = 0x7f05007a;
		public static final int college_title = 0x7f05007b;
		public static final int com_facebook_dialogloginactivity_ok_button = 0x7f05007c;
		public static final int com_facebook_image_download_unknown_error = 0x7f05007d;
		public static final int com_facebook_internet_permission_error_message = 0x7f05007e;
		public static final int com_facebook_internet_permission_error_title = 0x7f05007f;
		public static final int com_facebook_like_button_liked = 0x7f050080;
		public static final int com_facebook_like_button_not_liked = 0x7f050081;
		public static final int com_facebook_loading = 0x7f050082;
		public static final int com_facebook_loginview_cancel_action = 0x7f050083;
		public static final int com_facebook_loginview_log_in_button = 0x7f050084;
		public static final int com_facebook_loginview_log_in_button_long = 0x7f050085;
		public static final int com_facebook_loginview_log_out_action = 0x7f050086;
		public static final int com_facebook_loginview_log_out_button = 0x7f050087;
		public static final int com_facebook_loginview_logged_in_as = 0x7f050088;
		public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f050089;
		public static final int com_facebook_requesterror_password_changed = 0x7f05008a;
		public static final int com_facebook_requesterror_permissions = 0x7f05008b;
		public static final int com_facebook_requesterror_reconnect = 0x7f05008c;
		public static final int com_facebook_send_button_text = 0x7f05008d;
		public static final int com_facebook_share_button_text = 0x7f05008e;
		public static final int com_facebook_tooltip_default = 0x7f05008f;
		public static final int common = 0x7f050090;
		public static final int custom_platform_share = 0x7f050091;
		public static final int douban = 0x7f050001;
		public static final int dropbox = 0x7f050002;
		public static final int email = 0x7f050003;
		public static final int error = 0x7f050092;
		public static final int evernote = 0x7f050004;
		public static final int evernote_share = 0x7f050093;
		public static final int facebook = 0x7f050005;
		public static final int facebook_app_id = 0x7f050094;
		public static final int facebookmessenger = 0x7f050006;
		public static final int fb_app_id = 0x7f050095;
		public static final int fb_empty_tip = 0x7f050096;
		public static final int fb_input_hint = 0x7f050097;
		public static final int fb_login = 0x7f050098;
		public static final int fb_logout = 0x7f050099;
		public static final int fb_share = 0x7f05009a;
		public static final int fb_suggest = 0x7f05009b;
		public static final int fb_suggestion = 0x7f05009c;
		public static final int flickr = 0x7f050007;
		public static final int flickr_content = 0x7f05009d;
		public static final int flickr_no_client = 0x7f05009e;
		public static final int flickr_no_content = 0x7f05009f;
		public static final int flickr_share = 0x7f0500a0;
		public static final int flickr_showword = 0x7f0500a1;
		public static final int foursquare = 0x7f050008;
		public static final int foursquare_content = 0x7f0500a2;
		public static final int foursquare_no_client = 0x7f0500a3;
		public static final int foursquare_share = 0x7f0500a4;
		public static final int foursquare_showword = 0x7f0500a5;
		public static final int game = 0x7f0500a6;
		public static final int google_plus_client_inavailable = 0x7f050009;
		public static final int googleplus = 0x7f05000a;
		public static final int goto_common = 0x7f0500a7;
		public static final int goto_facebook = 0x7f0500a8;
		public static final int goto_game = 0x7f0500a9;
		public static final int goto_video = 0x7f0500aa;
		public static final int hp_newest = 0x7f0500ab;
		public static final int hp_recommend = 0x7f0500ac;
		public static final int hp_selected = 0x7f0500ad;
		public static final int img_desc = 0x7f0500ae;
		public static final int instagram = 0x7f05000b;
		public static final int instagram_client_inavailable = 0x7f05000c;
		public static final int instagram_share = 0x7f0500af;
		public static final int instapager_email_or_password_incorrect = 0x7f05000d;
		public static final int instapager_login_html = 0x7f0500b0;
		public static final int instapaper = 0x7f05000e;
		public static final int instapaper_email = 0x7f05000f;
		public static final int instapaper_login = 0x7f050010;
		public static final int instapaper_logining = 0x7f050011;
		public static final int instapaper_pwd = 0x7f050012;
		public static final int kaixin = 0x7f050013;
		public static final int kakao_content = 0x7f0500b1;
		public static final int kakao_no_client = 0x7f0500b2;
		public static final int kakao_no_content = 0x7f0500b3;
		public static final int kakao_share = 0x7f0500b4;
		public static final int kakao_showword = 0x7f0500b5;
		public static final int kakaostory = 0x7f050014;
		public static final int kakaostory_client_inavailable = 0x7f050015;
		public static final int kakaotalk = 0x7f050016;
		public static final int kakaotalk_client_inavailable = 0x7f050017;
		public static final int laiwang = 0x7f050018;
		public static final int laiwang_client_inavailable = 0x7f050019;
		public static final int laiwang_share = 0x7f0500b6;
		public static final int laiwangmoments = 0x7f05001a;
		public static final int line = 0x7f05001b;
		public static final int line_client_inavailable = 0x7f05001c;
		public static final int line_content = 0x7f0500b7;
		public static final int line_no_client = 0x7f0500b8;
		public static final int line_no_content = 0x7f0500b9;
		public static final int line_share = 0x7f0500ba;
		public static final int line_showword = 0x7f0500bb;
		public static final int linkedin = 0x7f05001d;
		public static final int linkedin_content = 0x7f0500bc;
		public static final int linkedin_no_client = 0x7f0500bd;
		public static final int linkedin_share = 0x7f0500be;
		public static final int linkedin_showword = 0x7f0500bf;
		public static final int load_fail = 0x7f0500c0;
		public static final int load_fail_again = 0x7f0500c1;
		public static final int load_success = 0x7f0500c2;
		public static final int loadingbar_empty = 0x7f0500c3;
		public static final int loadingbar_noconnection = 0x7f0500c4;
		public static final int loadingbar_reload = 0x7f0500c5;
		public static final int loadingbar_start = 0x7f0500c6;
		public static final int loadingbar_success = 0x7f0500c7;
		public static final int login = 0x7f0500c8;
		public static final int login_agreement_alert = 0x7f0500c9;
		public static final int login_code_error = 0x7f0500ca;
		public static final int login_fail = 0x7f0500cb;
		public static final int login_getcode_limit = 0x7f0500cc;
		public static final int login_inputcode_alert = 0x7f0500cd;
		public static final int login_out = 0x7f0500ce;
		public static final int login_qq = 0x7f0500cf;
		public static final int login_qzone = 0x7f0500d0;
		public static final int login_sina = 0x7f0500d1;
		public static final int login_successful = 0x7f0500d2;
		public static final int login_tip = 0x7f0500d3;
		public static final int loginout_alert = 0x7f0500d4;
		public static final int logout_qq = 0x7f0500d5;
		public static final int logout_qzone = 0x7f0500d6;
		public static final int logout_sina = 0x7f0500d7;
		public static final int messenger_send_button_text = 0x7f0500d8;
		public static final int mingdao = 0x7f05001e;
		public static final int mingdao_share_content = 0x7f05001f;
		public static final int net_noconnection = 0x7f0500d9;
		public static final int neteasemicroblog = 0x7f050020;
		public static final int ok = 0x7f0500da;
		public static final int pause = 0x7f0500db;
		public static final int perm = 0x7f0500dc;
		public static final int permission_not_granted = 0x7f0500dd;
		public static final int photo_post = 0x7f0500de;
		public static final int pinterest = 0x7f050021;
		public static final int pinterest_client_inavailable = 0x7f050022;
		public static final int pinterest_share = 0x7f0500df;
		public static final int play = 0x7f0500e0;
		public static final int pocket = 0x7f050023;
		public static final int pocket_content = 0x7f0500e1;
		public static final int pocket_no_client = 0x7f0500e2;
		public static final int pocket_share = 0x7f0500e3;
		public static final int pocket_showword = 0x7f0500e4;
		public static final int pull_to_refresh_pull_label = 0x7f0500e5;
		public static final int pull_to_refresh_refreshing_label = 0x7f0500e6;
		public static final int pull_to_refresh_release_label = 0x7f0500e7;
		public static final int pull_to_refresh_tap_label = 0x7f0500e8;
		public static final int qq = 0x7f050024;
		public static final int qq_client_inavailable = 0x7f050025;
		public static final int quit = 0x7f0500e9;
		public static final int qzone = 0x7f050026;
		public static final int renren = 0x7f050027;
		public static final int request_fail = 0x7f0500ea;
		public static final int shake_openshare = 0x7f0500eb;
		public static final int shake_scrshot = 0x7f0500ec;
		public static final int shake_share = 0x7f0500ed;
		public static final int share = 0x7f0500ee;
		public static final int share_alert_install_wx = 0x7f0500ef;
		public static final int share_by_qq = 0x7f0500f0;
		public static final int share_by_weixin = 0x7f0500f1;
		public static final int share_by_yixin = 0x7f0500f2;
		public static final int share_canceld = 0x7f0500f3;
		public static final int share_fail = 0x7f0500f4;
		public static final int share_site_url = 0x7f0500f5;
		public static final int share_success = 0x7f0500f6;
		public static final int share_to_baidutieba = 0x7f0500f7;
		public static final int share_to_mingdao = 0x7f050028;
		public static final int share_to_qq = 0x7f050029;
		public static final int share_to_qzone = 0x7f05002a;
		public static final int share_to_qzone_default = 0x7f05002b;
		public static final int sharing = 0x7f0500f8;
		public static final int shortmessage = 0x7f05002c;
		public static final int sinaweibo = 0x7f05002d;
		public static final int sohumicroblog = 0x7f05002e;
		public static final int sohusuishenkan = 0x7f05002f;
		public static final int status_update = 0x7f0500f9;
		public static final int stop = 0x7f0500fa;
		public static final int success = 0x7f0500fb;
		public static final int successfully_posted_post = 0x7f0500fc;
		public static final int tab_album = 0x7f0500fd;
		public static final int tab_category = 0x7f0500fe;
		public static final int tab_course = 0x7f0500ff;
		public static final int tab_homepage = 0x7f050100;
		public static final int tab_me = 0x7f050101;
		public static final int take_scrshot = 0x7f050102;
		public static final int tb_munion_tip_download_prefix = 0x7f050103;
		public static final int tencentweibo = 0x7f050030;
		public static final int tumblr = 0x7f050031;
		public static final int tumblr_content = 0x7f050104;
		public static final int tumblr_no_client = 0x7f050105;
		public static final int tumblr_no_content = 0x7f050106;
		public static final int tumblr_share = 0x7f050107;
		public static final int tumblr_showword = 0x7f050108;
		public static final int twitter = 0x7f050032;
		public static final int umeng_addfriend = 0x7f050109;
		public static final int umeng_auth = 0x7f05010a;
		public static final int umeng_comment = 0x7f05010b;
		public static final int umeng_comment1 = 0x7f05010c;
		public static final int umeng_comment2 = 0x7f05010d;
		public static final int umeng_comment3 = 0x7f05010e;
		public static final int umeng_comment4 = 0x7f05010f;
		public static final int umeng_comment5 = 0x7f050110;
		public static final int umeng_comment6 = 0x7f050111;
		public static final int umeng_comment7 = 0x7f050112;
		public static final int umeng_commentmodular = 0x7f050113;
		public static final int umeng_common_action_cancel = 0x7f05004f;
		public static final int umeng_common_action_continue = 0x7f050050;
		public static final int umeng_common_action_info_exist = 0x7f050051;
		public static final int umeng_common_action_pause = 0x7f050052;
		public static final int umeng_common_download_failed = 0x7f050053;
		public static final int umeng_common_download_finish = 0x7f050054;
		public static final int umeng_common_download_notification_prefix = 0x7f050055;
		public static final int umeng_common_icon = 0x7f050114;
		public static final int umeng_common_info_interrupt = 0x7f050056;
		public static final int umeng_common_network_break_alert = 0x7f050057;
		public static final int umeng_common_patch_finish = 0x7f050058;
		public static final int umeng_common_pause_notification_prefix = 0x7f050059;
		public static final int umeng_common_silent_download_finish = 0x7f05005a;
		public static final int umeng_common_start_download_notification = 0x7f05005b;
		public static final int umeng_common_start_patch_notification = 0x7f05005c;
		public static final int umeng_customlogin = 0x7f050115;
		public static final int umeng_deleauth = 0x7f050116;
		public static final int umeng_example_home_btn_plus = 0x7f050117;
		public static final int umeng_getcommentlist = 0x7f050118;
		public static final int umeng_getfriendlist = 0x7f050119;
		public static final int umeng_loginqq = 0x7f05011a;
		public static final int umeng_loginqzone = 0x7f05011b;
		public static final int umeng_loginsina = 0x7f05011c;
		public static final int umeng_logoutqq = 0x7f05011d;
		public static final int umeng_logoutsina = 0x7f05011e;
		public static final int umeng_logoutzone = 0x7f05011f;
		public static final int umeng_nativequery = 0x7f050120;
		public static final int umeng_openshare = 0x7f050121;
		public static final int umeng_openshare_custom = 0x7f050122;
		public static final int umeng_registershake = 0x7f050123;
		public static final int umeng_sendcomment = 0x7f050124;
		public static final int umeng_shake = 0x7f050125;
		public static final int umeng_shakeshare = 0x7f050126;
		public static final int umeng_shakeshotscreen = 0x7f050127;
		public static final int umeng_share = 0x7f050128;
		public static final int umeng_share1 = 0x7f050129;
		public static final int umeng_share2 = 0x7f05012a;
		public static final int umeng_share3 = 0x7f05012b;
		public static final int umeng_share4 = 0x7f05012c;
		public static final int umeng_share5 = 0x7f05012d;
		public static final int umeng_sharebutton_custom = 0x7f05012e;
		public static final int umeng_socialize_back = 0x7f05012f;
		public static final int umeng_socialize_cancel_btn_str = 0x7f050130;
		public static final int umeng_socialize_comment = 0x7f050131;
		public static final int umeng_socialize_comment_detail = 0x7f050132;
		public static final int umeng_socialize_content_hint = 0x7f050133;
		public static final int umeng_socialize_friends = 0x7f050134;
		public static final int umeng_socialize_img_des = 0x7f050135;
		public static final int umeng_socialize_laiwang_default_content = 0x7f050136;
		public static final int umeng_socialize_login = 0x7f050137;
		public static final int umeng_socialize_login_qq = 0x7f050138;
		public static final int umeng_socialize_mail = 0x7f050139;
		public static final int umeng_socialize_msg_hor = 0x7f05013a;
		public static final int umeng_socialize_msg_min = 0x7f05013b;
		public static final int umeng_socialize_msg_sec = 0x7f05013c;
		public static final int umeng_socialize_near_At = 0x7f05013d;
		public static final int umeng_socialize_network_break_alert = 0x7f05013e;
		public static final int umeng_socialize_send = 0x7f05013f;
		public static final int umeng_socialize_send_btn_str = 0x7f050140;
		public static final int umeng_socialize_share = 0x7f050141;
		public static final int umeng_socialize_share_content = 0x7f050142;
		public static final int umeng_socialize_sina = 0x7f050143;
		public static final int umeng_socialize_sms = 0x7f050144;
		public static final int umeng_socialize_text_add_custom_platform = 0x7f050145;
		public static final int umeng_socialize_text_alipay_key = 0x7f050146;
		public static final int umeng_socialize_text_authorize = 0x7f050147;
		public static final int umeng_socialize_text_choose_account = 0x7f050148;
		public static final int umeng_socialize_text_comment_hint = 0x7f050149;
		public static final int umeng_socialize_text_douban_key = 0x7f05014a;
		public static final int umeng_socialize_text_evernote_key = 0x7f05014b;
		public static final int umeng_socialize_text_facebook_key = 0x7f05014c;
		public static final int umeng_socialize_text_flickr_key = 0x7f05014d;
		public static final int umeng_socialize_text_foursquare_key = 0x7f05014e;
		public static final int umeng_socialize_text_friend_list = 0x7f05014f;
		public static final int umeng_socialize_text_googleplus_key = 0x7f050150;
		public static final int umeng_socialize_text_instagram_key = 0x7f050151;
		public static final int umeng_socialize_text_kakao_key = 0x7f050152;
		public static final int umeng_socialize_text_laiwang_dynamic_key = 0x7f050153;
		public static final int umeng_socialize_text_laiwang_key = 0x7f050154;
		public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f050155;
		public static final int umeng_socialize_text_line_key = 0x7f050156;
		public static final int umeng_socialize_text_linkedin_key = 0x7f050157;
		public static final int umeng_socialize_text_loading_message = 0x7f050158;
		public static final int umeng_socialize_text_login_fail = 0x7f050159;
		public static final int umeng_socialize_text_pinterest_key = 0x7f05015a;
		public static final int umeng_socialize_text_pocket_key = 0x7f05015b;
		public static final int umeng_socialize_text_qq_key = 0x7f05015c;
		public static final int umeng_socialize_text_qq_zone_key = 0x7f05015d;
		public static final int umeng_socialize_text_renren_key = 0x7f05015e;
		public static final int umeng_socialize_text_sina_key = 0x7f05015f;
		public static final int umeng_socialize_text_tencent_key = 0x7f050160;
		public static final int umeng_socialize_text_tencent_no_connection = 0x7f050161;
		public static final int umeng_socialize_text_tencent_no_install = 0x7f050162;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f050163;
		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f050164;
		public static final int umeng_socialize_text_tumblr_key = 0x7f050165;
		public static final int umeng_socialize_text_twitter_key = 0x7f050166;
		public static final int umeng_socialize_text_ucenter = 0x7f050167;
		public static final int umeng_socialize_text_unauthorize = 0x7f050168;
		public static final int umeng_socialize_text_visitor = 0x7f050169;
		public static final int umeng_socialize_text_waitting = 0x7f05016a;
		public static final int umeng_socialize_text_waitting_message = 0x7f05016b;
		public static final int umeng_socialize_text_waitting_qq = 0x7f05016c;
		public static final int umeng_socialize_text_waitting_qzone = 0x7f05016d;
		public static final int umeng_socialize_text_waitting_redirect = 0x7f05016e;
		public static final int umeng_socialize_text_waitting_share = 0x7f05016f;
		public static final int umeng_socialize_text_waitting_weixin = 0x7f050170;
		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f050171;
		public static final int umeng_socialize_text_waitting_yixin = 0x7f050172;
		public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f050173;
		public static final int umeng_socialize_text_weixin_circle_key = 0x7f050174;
		public static final int umeng_socialize_text_weixin_key = 0x7f050175;
		public static final int umeng_socialize_text_whatsapp_key = 0x7f050176;
		public static final int umeng_socialize_text_ydnote_key = 0x7f050177;
		public static final int umeng_socialize_text_yixin_key = 0x7f050178;
		public static final int umeng_socialize_text_yixincircle_key = 0x7f050179;
		public static final int umeng_socialize_tip_blacklist = 0x7f05017a;
		public static final int umeng_socialize_tip_loginfailed = 0x7f05017b;
		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f05017c;
		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f05017d;
		public static final int use_login_button = 0x7f050033;
		public static final int user_msg = 0x7f05017e;
		public static final int user_post = 0x7f05017f;
		public static final int version = 0x7f050180;
		public static final int version_newest = 0x7f050181;
		public static final int version_update = 0x7f050182;
		public static final int video = 0x7f050183;
		public static final int video_start_time = 0x7f050184;
		public static final int vkontakte = 0x7f050034;
		public static final int website = 0x7f050035;
		public static final int wechat = 0x7f050036;
		public static final int wechat_client_inavailable = 0x7f050037;
		public static final int wechatfavorite = 0x7f050038;
		public static final int wechatmoments = 0x7f050039;
		public static final int weibo_oauth_regiseter = 0x7f05003a;
		public static final int weibo_upload_content = 0x7f05003b;
		public static final int whatsapp = 0x7f05003c;
		public static final int whatsapp_client_inavailable = 0x7f05003d;
		public static final int whatsapp_content = 0x7f050185;
		public static final int whatsapp_no_client = 0x7f050186;
		public static final int whatsapp_no_content = 0x7f050187;
		public static final int whatsapp_share = 0x7f050188;
		public static final int whatsapp_showword = 0x7f050189;
		public static final int wx_pay_notsupppot = 0x7f05018a;
		public static final int yixin = 0x7f05003e;
		public static final int yixin_client_inavailable = 0x7f05003f;
		public static final int yixinmoments = 0x7f050040;
		public static final int ynote_content = 0x7f05018b;
		public static final int ynote_no_client = 0x7f05018c;
		public static final int ynote_no_content = 0x7f05018d;
		public static final int ynote_share = 0x7f05018e;
		public static final int ynote_showword = 0x7f05018f;
		public static final int youdao = 0x7f050041;
	}
	public static final class style {
		public static final int ACPLDialog = 0x7f090000;
		public static final int Activity_update = 0x7f090001;
		public static final int AppBaseTheme = 0x7f090002;
		public static final int AppTheme = 0x7f090003;
		public static final int AppTranslucent = 0x7f090004;
		public static final int CustomCheckboxTheme = 0x7f090005;
		public static final int Dialog_Anim_Fade = 0x7f090006;
		public static final int Dialog_loading = 0x7f090007;
		public static final int Dialog_tran = 0x7f090008;
		public static final int Dialog_untran = 0x7f090009;
		public static final int Dialog_untran_d80 = 0x7f09000a;
		public static final int MessengerButton = 0x7f09000b;
		public static final int MessengerButtonText = 0x7f090012;
		public static final int MessengerButtonText_Blue = 0x7f090013;
		public static final int MessengerButtonText_Blue_Large = 0x7f090014;
		public static final int MessengerButtonText_Blue_Small = 0x7f090015;
		public static final int MessengerButtonText_White = 0x7f090016;
		public static final int MessengerButtonText_White_Large = 0x7f090017;
		public static final int MessengerButtonText_White_Small = 0x7f090018;
		public static final int MessengerButton_Blue = 0x7f09000c;
		public static final int MessengerButton_Blue_Large = 0x7f09000d;
		public static final int MessengerButton_Blue_Small = 0x7f09000e;
		public static final int MessengerButton_White = 0x7f09000f;
		public static final int MessengerButton_White_Large = 0x7f090010;
		public static final int MessengerButton_White_Small = 0x7f090011;
		public static final int Theme_UMDefault = 0x7f090019;
		public static final int Theme_UMDialog = 0x7f09001a;
		public static final int com_facebook_button = 0x7f09001b;
		public static final int com_facebook_button_like = 0x7f09001c;
		public static final int com_facebook_button_send = 0x7f09001d;
		public static final int com_facebook_button_share = 0x7f09001e;
		public static final int com_facebook_loginview_default_style = 0x7f09001f;
		public static final int com_facebook_loginview_silver_style = 0x7f090020;
		public static final int expand_progress_dialog_style = 0x7f090021;
		public static final int reserve_time_dialog = 0x7f090022;
		public static final int timepopwindow_anim_style = 0x7f090023;
		public static final int tooltip_bubble_text = 0x7f090024;
		public static final int transparent_style = 0x7f090025;
		public static final int umeng_socialize_action_bar_item_im = 0x7f090026;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f090027;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f090028;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f090029;
		public static final int umeng_socialize_dialog_animations = 0x7f09002a;
		public static final int umeng_socialize_divider = 0x7f09002b;
		public static final int umeng_socialize_edit_padding = 0x7f09002c;
		public static final int umeng_socialize_list_item = 0x7f09002d;
		public static final int umeng_socialize_popup_dialog = 0x7f09002e;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f09002f;
		public static final int umeng_socialize_shareboard_animation = 0x7f090030;
		public static final int view_animation = 0x7f090031;
	}
	public static final class styleable {
		/** Attributes that can be used with a ActionBar.
	       <p>Includes the following attributes:</p>
	       <table>
	       <colgroup align="left" />
	       <colgroup align="left" />
	       <tr><th>Attribute</th><th>Description</th></tr>
	       <tr><td><code>{@link #ActionBar_title com.calnovex.beauty:title}</code></td><td></td></tr>
	       </table>
	       @see #ActionBar_title
	     */		public static final int[] ActionBar = {
			0x7f010004
		};
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#title}
	  	  attribute's value can be found in the {@link #ActionBar} array.


	  	  @attr name com.calnovex.beauty:title
		*/
		public static final int ActionBar_title = 0;
		public static final int[] CircleImageView = {
			0x7f010005, 0x7f010006
		};
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#borderWidth}
	  	  attribute's value can be found in the {@link #CircleImageView} array.


	  	  @attr name com.calnovex.beauty:borderWidth
		*/
		public static final int CircleImageView_borderWidth = 0;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#borderColor}
	  	  attribute's value can be found in the {@link #CircleImageView} array.


	  	  @attr name com.calnovex.beauty:borderColor
		*/
		public static final int CircleImageView_borderColor = 1;
		public static final int[] CirclePageIndicator = {
			0x010100c4, 0x010100d4, 0x7f010000, 0x7f010002, 0x7f010007,
			0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
		};
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#snap}
	  	  attribute's value can be found in the {@link #CirclePageIndicator} array.


	  	  @attr name com.calnovex.beauty:snap
		*/
		public static final int CirclePageIndicator_snap = 7;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#strokeColor}
	  	  attribute's value can be found in the {@link #CirclePageIndicator} array.


	  	  @attr name com.calnovex.beauty:strokeColor
		*/
		public static final int CirclePageIndicator_strokeColor = 8;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#strokeWidth}
	  	  attribute's value can be found in the {@link #CirclePageIndicator} array.


	  	  @attr name com.calnovex.beauty:strokeWidth
		*/
		public static final int CirclePageIndicator_strokeWidth = 3;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#fillColor}
	  	  attribute's value can be found in the {@link #CirclePageIndicator} array.


	  	  @attr name com.calnovex.beauty:fillColor
		*/
		public static final int CirclePageIndicator_fillColor = 4;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#pageColor}
	  	  attribute's value can be found in the {@link #CirclePageIndicator} array.


	  	  @attr name com.calnovex.beauty:pageColor
		*/
		public static final int CirclePageIndicator_pageColor = 5;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#radius}
	  	  attribute's value can be found in the {@link #CirclePageIndicator} array.


	  	  @attr name com.calnovex.beauty:radius
		*/
		public static final int CirclePageIndicator_radius = 6;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#centered}
	  	  attribute's value can be found in the {@link #CirclePageIndicator} array.


	  	  @attr name com.calnovex.beauty:centered
		*/
		public static final int CirclePageIndicator_centered = 2;
		/**
	  	  <p>This symbol is the offset where the {@link android.R.attr#orientation}
	  	  attribute's value can be found in the {@link #CirclePageIndicator} array.


	  	  @attr name android:orientation
		*/
		public static final int CirclePageIndicator_android_orientation = 0;
		/**
	  	  <p>This symbol is the offset where the {@link android.R.attr#background}
	  	  attribute's value can be found in the {@link #CirclePageIndicator} array.


	  	  @attr name android:background
		*/
		public static final int CirclePageIndicator_android_background = 1;
		public static final int[] DashLine = {
			0x7f01000c, 0x7f01000d
		};
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#strokeWidth2}
	  	  attribute's value can be found in the {@link #DashLine} array.


	  	  @attr name com.calnovex.beauty:strokeWidth2
		*/
		public static final int DashLine_strokeWidth2 = 0;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#strokeColor2}
	  	  attribute's value can be found in the {@link #DashLine} array.


	  	  @attr name com.calnovex.beauty:strokeColor2
		*/
		public static final int DashLine_strokeColor2 = 1;
		public static final int[] RationBar = {
			0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
			0x7f010013, 0x7f010014, 0x7f010015
		};
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#stepSize}
	  	  attribute's value can be found in the {@link #RationBar} array.


	  	  @attr name com.calnovex.beauty:stepSize
		*/
		public static final int RationBar_stepSize = 0;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#rating}
	  	  attribute's value can be found in the {@link #RationBar} array.


	  	  @attr name com.calnovex.beauty:rating
		*/
		public static final int RationBar_rating = 1;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#targetW}
	  	  attribute's value can be found in the {@link #RationBar} array.


	  	  @attr name com.calnovex.beauty:targetW
		*/
		public static final int RationBar_targetW = 2;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#targetH}
	  	  attribute's value can be found in the {@link #RationBar} array.


	  	  @attr name com.calnovex.beauty:targetH
		*/
		public static final int RationBar_targetH = 3;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#starPadding}
	  	  attribute's value can be found in the {@link #RationBar} array.


	  	  @attr name com.calnovex.beauty:starPadding
		*/
		public static final int RationBar_starPadding = 4;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#numStars}
	  	  attribute's value can be found in the {@link #RationBar} array.


	  	  @attr name com.calnovex.beauty:numStars
		*/
		public static final int RationBar_numStars = 5;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#normalStar}
	  	  attribute's value can be found in the {@link #RationBar} array.


	  	  @attr name com.calnovex.beauty:normalStar
		*/
		public static final int RationBar_normalStar = 6;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#selStar}
	  	  attribute's value can be found in the {@link #RationBar} array.


	  	  @attr name com.calnovex.beauty:selStar
		*/
		public static final int RationBar_selStar = 7;
		public static final int[] ViewPagerIndicator = {
			0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
			0x7f01001b
		};
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#vpiCirclePageIndicatorStyle}
	  	  attribute's value can be found in the {@link #ViewPagerIndicator} array.


	  	  @attr name com.calnovex.beauty:vpiCirclePageIndicatorStyle
		*/
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#vpiIconPageIndicatorStyle}
	  	  attribute's value can be found in the {@link #ViewPagerIndicator} array.


	  	  @attr name com.calnovex.beauty:vpiIconPageIndicatorStyle
		*/
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#vpiLinePageIndicatorStyle}
	  	  attribute's value can be found in the {@link #ViewPagerIndicator} array.


	  	  @attr name com.calnovex.beauty:vpiLinePageIndicatorStyle
		*/
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#vpiTitlePageIndicatorStyle}
	  	  attribute's value can be found in the {@link #ViewPagerIndicator} array.


	  	  @attr name com.calnovex.beauty:vpiTitlePageIndicatorStyle
		*/
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#vpiTabPageIndicatorStyle}
	  	  attribute's value can be found in the {@link #ViewPagerIndicator} array.


	  	  @attr name com.calnovex.beauty:vpiTabPageIndicatorStyle
		*/
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#vpiUnderlinePageIndicatorStyle}
	  	  attribute's value can be found in the {@link #ViewPagerIndicator} array.


	  	  @attr name com.calnovex.beauty:vpiUnderlinePageIndicatorStyle
		*/
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
		public static final int[] board_column = {
			0x7f01001c
		};
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#column}
	  	  attribute's value can be found in the {@link #board_column} array.


	  	  @attr name com.calnovex.beauty:column
		*/
		public static final int board_column_column = 0;
		public static final int[] com_facebook_like_view = {
			0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
			0x7f010022
		};
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#com_facebook_auxiliary_view_position}
	  	  attribute's value can be found in the {@link #com_facebook_like_view} array.


	  	  @attr name com.calnovex.beauty:com_facebook_auxiliary_view_position
		*/
		public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#com_facebook_foreground_color}
	  	  attribute's value can be found in the {@link #com_facebook_like_view} array.


	  	  @attr name com.calnovex.beauty:com_facebook_foreground_color
		*/
		public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#com_facebook_horizontal_alignment}
	  	  attribute's value can be found in the {@link #com_facebook_like_view} array.


	  	  @attr name com.calnovex.beauty:com_facebook_horizontal_alignment
		*/
		public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#com_facebook_object_id}
	  	  attribute's value can be found in the {@link #com_facebook_like_view} array.


	  	  @attr name com.calnovex.beauty:com_facebook_object_id
		*/
		public static final int com_facebook_like_view_com_facebook_object_id = 1;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#com_facebook_object_type}
	  	  attribute's value can be found in the {@link #com_facebook_like_view} array.


	  	  @attr name com.calnovex.beauty:com_facebook_object_type
		*/
		public static final int com_facebook_like_view_com_facebook_object_type = 2;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#com_facebook_style}
	  	  attribute's value can be found in the {@link #com_facebook_like_view} array.


	  	  @attr name com.calnovex.beauty:com_facebook_style
		*/
		public static final int com_facebook_like_view_com_facebook_style = 3;
		public static final int[] com_facebook_login_view = {
			0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026
		};
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#com_facebook_confirm_logout}
	  	  attribute's value can be found in the {@link #com_facebook_login_view} array.


	  	  @attr name com.calnovex.beauty:com_facebook_confirm_logout
		*/
		public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#com_facebook_login_text}
	  	  attribute's value can be found in the {@link #com_facebook_login_view} array.


	  	  @attr name com.calnovex.beauty:com_facebook_login_text
		*/
		public static final int com_facebook_login_view_com_facebook_login_text = 1;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#com_facebook_logout_text}
	  	  attribute's value can be found in the {@link #com_facebook_login_view} array.


	  	  @attr name com.calnovex.beauty:com_facebook_logout_text
		*/
		public static final int com_facebook_login_view_com_facebook_logout_text = 2;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#com_facebook_tooltip_mode}
	  	  attribute's value can be found in the {@link #com_facebook_login_view} array.


	  	  @attr name com.calnovex.beauty:com_facebook_tooltip_mode
		*/
		public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
		public static final int[] com_facebook_profile_picture_view = {
			0x7f010027, 0x7f010028
		};
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#com_facebook_is_cropped}
	  	  attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.


	  	  @attr name com.calnovex.beauty:com_facebook_is_cropped
		*/
		public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#com_facebook_preset_size}
	  	  attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.


	  	  @attr name com.calnovex.beauty:com_facebook_preset_size
		*/
		public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
		public static final int[] scaleable = {
			0x7f010029
		};
		/**
	  	  <p>This symbol is the offset where the {@link com.calnovex.beauty.R.attr#scaleRatio}
	  	  attribute's value can be found in the {@link #scaleable} array.


	  	  @attr name com.calnovex.beauty:scaleRatio
		*/
		public static final int scaleable_scaleRatio = 0;
	};
}
