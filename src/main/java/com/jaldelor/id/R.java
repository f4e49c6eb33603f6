package com.jaldelor.id;

public final class R {
  private R() {}

  public static final class anim {
    public static int fade_in = 0x7f01001c;

    public static int fade_in_button = 0x7f01001d;

    public static int fade_out = 0x7f01001e;

    public static int fade_out_200 = 0x7f01001f;

    public static int layout_move_bottom_top = 0x7f010021;

    public static int layout_move_bottom_top_500 = 0x7f010022;

    public static int layout_move_right_to_left = 0x7f010023;

    public static int layout_move_top_bottom = 0x7f010024;

    public static int layout_move_top_bottom_500 = 0x7f010025;

    public static int scale_down = 0x7f010035;

    public static int scale_up = 0x7f010036;

    public static int slide_in_left_closing = 0x7f010037;

    public static int slide_in_left_opening = 0x7f010038;

    public static int slide_in_right_closing = 0x7f010039;

    public static int slide_in_right_opening = 0x7f01003a;

    private anim() {}
  }

  public static final class array {
    public static int headings = 0x7f030000;

    private array() {}
  }

  public static final class attr {
    public static int adl_cardBackgroundColor = 0x7f040029;

    public static int adl_customBehavior = 0x7f04002a;

    public static int adl_drawerElevation = 0x7f04002b;

    public static int adl_viewElevation = 0x7f04002c;

    public static int adl_viewScale = 0x7f04002d;

    public static int adl_viewScrimColor = 0x7f04002e;

    public static int autoFocusButtonColor = 0x7f040045;

    public static int autoFocusButtonVisible = 0x7f040046;

    public static int btn_elevation = 0x7f040092;

    public static int btn_text_color = 0x7f040093;

    public static int btn_text_size = 0x7f040094;

    public static int corner_radius = 0x7f040165;

    public static int default_color = 0x7f040184;

    public static int default_text = 0x7f040185;

    public static int disabled_color = 0x7f04018c;

    public static int finish_text = 0x7f0401ea;

    public static int finished_color = 0x7f0401eb;

    public static int flashButtonColor = 0x7f0401ed;

    public static int flashButtonVisible = 0x7f0401ee;

    public static int frameAspectRatioHeight = 0x7f040220;

    public static int frameAspectRatioWidth = 0x7f040221;

    public static int frameColor = 0x7f040222;

    public static int frameCornersRadius = 0x7f040223;

    public static int frameCornersSize = 0x7f040224;

    public static int frameSize = 0x7f040226;

    public static int frameThickness = 0x7f040227;

    public static int isAnimated = 0x7f04025e;

    public static int is_vibrate = 0x7f040263;

    public static int maskColor = 0x7f0402f3;

    public static int pressed_color = 0x7f0403a8;

    public static int ripple_color = 0x7f0403c2;

    public static int stroke_color = 0x7f04041d;

    public static int stroke_width = 0x7f04041e;

    public static int vibration_millisecond = 0x7f0404ed;

    private attr() {}
  }

  public static final class color {
    public static int background_color = 0x7f06001d;

    public static int black = 0x7f060022;

    public static int blue = 0x7f060023;

    public static int blue_200 = 0x7f060024;

    public static int blue_500 = 0x7f060025;

    public static int blue_700 = 0x7f060026;

    public static int bottom_sheet_background_end = 0x7f060027;

    public static int bottom_sheet_background_middle = 0x7f060028;

    public static int bottom_sheet_background_start = 0x7f060029;

    public static int box_border = 0x7f06002a;

    public static int button_text_color = 0x7f060033;

    public static int card_background_color = 0x7f060036;

    public static int dialog_background_color = 0x7f06006c;

    public static int dialog_message_color = 0x7f06006d;

    public static int dialog_positive_button_color = 0x7f06006e;

    public static int dialog_positive_button_text_color = 0x7f06006f;

    public static int dialog_title_color = 0x7f060070;

    public static int edit_text_background = 0x7f060075;

    public static int edit_text_border = 0x7f060076;

    public static int gray = 0x7f06007b;

    public static int green_500 = 0x7f06007c;

    public static int hint_color_40 = 0x7f06007f;

    public static int ic_app_logo_round_background = 0x7f060080;

    public static int ic_launcher_background = 0x7f060081;

    public static int light_color_primary = 0x7f060082;

    public static int link_text_color = 0x7f060083;

    public static int parameter_main_title_text = 0x7f060314;

    public static int primary_color = 0x7f060315;

    public static int red = 0x7f06031e;

    public static int scan_icon_color = 0x7f060321;

    public static int side_navigation_menu_text = 0x7f060326;

    public static int stroke_button_text_color = 0x7f060327;

    public static int switch_unchecked_thumb = 0x7f06032e;

    public static int switch_unchecked_track = 0x7f06032f;

    public static int switch_unchecked_track_border = 0x7f060330;

    public static int tab_border = 0x7f060331;

    public static int text_color = 0x7f060332;

    public static int text_color_80 = 0x7f060333;

    public static int text_color_theme_description = 0x7f060334;

    public static int text_copyright = 0x7f060335;

    public static int theme_description = 0x7f060336;

    public static int tile_background_color = 0x7f060337;

    public static int tile_text_color = 0x7f060338;

    public static int title_qr = 0x7f060339;

    public static int toast_background = 0x7f06033a;

    public static int unchecked_radio_button_border = 0x7f06033d;

    public static int white = 0x7f06033e;

    private color() {}
  }

  public static final class drawable {
    public static int add_credential = 0x7f080090;

    public static int amazon_logo = 0x7f080091;

    public static int armaturaid_logo = 0x7f080092;

    public static int background = 0x7f080095;

    public static int background70 = 0x7f080096;

    public static int background_img = 0x7f080097;

    public static int background_img_second = 0x7f080098;

    public static int button_background = 0x7f0800a1;

    public static int cancel_icon = 0x7f0800a2;

    public static int card_background = 0x7f0800a3;

    public static int card_background_normal = 0x7f0800a4;

    public static int card_popup_view = 0x7f0800a5;

    public static int cardmode = 0x7f0800a6;

    public static int circle_selected = 0x7f0800a7;

    public static int circle_unselected = 0x7f0800a8;

    public static int cl_rounded_corners = 0x7f0800a9;

    public static int confusing_shape = 0x7f0800bd;

    public static int curvedborder = 0x7f0800be;

    public static int custom_progress_bar = 0x7f0800bf;

    public static int default_shape = 0x7f0800c0;

    public static int device = 0x7f0800c6;

    public static int device_button_background = 0x7f0800c7;

    public static int device_card_background = 0x7f0800c8;

    public static int devicelist = 0x7f0800c9;

    public static int dialog_button_background = 0x7f0800ca;

    public static int edit_text_background = 0x7f0800cb;

    public static int ep30cf__2_ = 0x7f0800cc;

    public static int error_shape = 0x7f0800cd;

    public static int extra_light_white_background = 0x7f0800ce;

    public static int ic_action = 0x7f0800d1;

    public static int ic_activation_image = 0x7f0800d2;

    public static int ic_add = 0x7f0800d3;

    public static int ic_app_icon_new_foreground = 0x7f0800d4;

    public static int ic_app_logo_round1_background = 0x7f0800d5;

    public static int ic_app_logo_round1_foreground = 0x7f0800d6;

    public static int ic_app_logo_round_background = 0x7f0800d7;

    public static int ic_app_logo_round_foreground = 0x7f0800d8;

    public static int ic_jaldelor_bio_logo = 0x7f0800d9;

    public static int ic_armaturaid_logo = 0x7f0800da;

    public static int ic_back = 0x7f0800dc;

    public static int ic_bio_code_blue_logo = 0x7f0800dd;

    public static int ic_biocode_activation_icon = 0x7f0800de;

    public static int ic_check = 0x7f0800e5;

    public static int ic_check_black_24dp = 0x7f0800e6;

    public static int ic_clear_black_24dp = 0x7f0800e8;

    public static int ic_close = 0x7f0800ea;

    public static int ic_credential_bottom_view = 0x7f0800eb;

    public static int ic_credential_info_card_back = 0x7f0800ec;

    public static int ic_credentials = 0x7f0800ed;

    public static int ic_default_reader = 0x7f0800ee;

    public static int ic_delete = 0x7f0800ef;

    public static int ic_dev_image1 = 0x7f0800f0;

    public static int ic_dev_image2 = 0x7f0800f1;

    public static int ic_dev_image3 = 0x7f0800f2;

    public static int ic_dev_image4 = 0x7f0800f3;

    public static int ic_ep10c__1_ = 0x7f0800f4;

    public static int ic_ep20c = 0x7f0800f5;

    public static int ic_ep20ck = 0x7f0800f6;

    public static int ic_ep20ckq = 0x7f0800f7;

    public static int ic_ep20cq = 0x7f0800f8;

    public static int ic_ep30cf = 0x7f0800f9;

    public static int ic_ep31cf = 0x7f0800fa;

    public static int ic_face_recognize = 0x7f0800fb;

    public static int ic_gallery = 0x7f0800fc;

    public static int ic_info = 0x7f0800fd;

    public static int ic_info_outline_black_24dp = 0x7f0800fe;

    public static int ic_intro_background_image = 0x7f0800ff;

    public static int ic_launcher_background = 0x7f080101;

    public static int ic_launcher_foreground = 0x7f080102;

    public static int ic_license_agreement = 0x7f080103;

    public static int ic_palm_recognize = 0x7f08010b;

    public static int ic_pan_tool_black_24dp = 0x7f08010c;

    public static int ic_parameter = 0x7f08010d;

    public static int ic_privacy_policy = 0x7f08010e;

    public static int ic_quick_guide_icon = 0x7f08010f;

    public static int ic_radio_checked = 0x7f080110;

    public static int ic_radio_unchecked = 0x7f080111;

    public static int ic_refresh_black_24dp = 0x7f080112;

    public static int ic_remote_white = 0x7f080113;

    public static int ic_right_arrow = 0x7f080114;

    public static int ic_round_icon = 0x7f080115;

    public static int ic_round_logo = 0x7f080116;

    public static int ic_scan = 0x7f080117;

    public static int ic_scanner_flash = 0x7f080118;

    public static int ic_search = 0x7f080119;

    public static int ic_side_menu_icon = 0x7f08011b;

    public static int ic_terms_of_use = 0x7f08011c;

    public static int ic_theme_icon = 0x7f08011d;

    public static int ic_toasr_err_light = 0x7f08011e;

    public static int ic_warning = 0x7f08011f;

    public static int info_shape = 0x7f080121;

    public static int iv_default_card = 0x7f080122;

    public static int iv_ft10 = 0x7f080123;

    public static int iv_no_device = 0x7f080124;

    public static int iv_right_arrow = 0x7f080125;

    public static int line_separator_style = 0x7f080126;

    public static int locker = 0x7f080127;

    public static int newmain = 0x7f080163;

    public static int notification_circler_bg = 0x7f08016b;

    public static int person_img1 = 0x7f080172;

    public static int person_img_2 = 0x7f080173;

    public static int person_img_3 = 0x7f080174;

    public static int qr_code_for_scanning = 0x7f080175;

    public static int radio_button_style = 0x7f080176;

    public static int reader_ep10c_icon = 0x7f080177;

    public static int rectangle_background = 0x7f080178;

    public static int remote_mode = 0x7f080179;

    public static int round_button_background = 0x7f08017a;

    public static int screen_background = 0x7f08017b;

    public static int search_icon = 0x7f08017c;

    public static int side_navigation_round_corner = 0x7f08017d;

    public static int sqaure_img = 0x7f08017e;

    public static int staff_prf_img = 0x7f08017f;

    public static int stroke_button_background = 0x7f080180;

    public static int success_shape = 0x7f080181;

    public static int switch_thumb_with_tick = 0x7f080182;

    public static int switch_track_with_tick = 0x7f080183;

    public static int tab_background = 0x7f080184;

    public static int text_input_background = 0x7f080186;

    public static int tick_drawable = 0x7f080187;

    public static int toast_background = 0x7f080188;

    public static int toast_err_icon_dark = 0x7f080189;

    public static int unlock = 0x7f08018c;

    public static int vg10ckq_2 = 0x7f08018d;

    public static int warning_shape = 0x7f08018e;

    public static int white_background_top_r8 = 0x7f08018f;

    public static int zk_device = 0x7f080190;

    private drawable() {}
  }

  public static final class font {
    public static int poppins_black = 0x7f090000;

    public static int poppins_black_italic = 0x7f090001;

    public static int poppins_bold = 0x7f090002;

    public static int poppins_bold_italic = 0x7f090003;

    public static int poppins_extra_bold = 0x7f090004;

    public static int poppins_extra_bold_italic = 0x7f090005;

    public static int poppins_extra_light = 0x7f090006;

    public static int poppins_extra_light_italic = 0x7f090007;

    public static int poppins_italic = 0x7f090008;

    public static int poppins_light = 0x7f090009;

    public static int poppins_light_italic = 0x7f09000a;

    public static int poppins_medium = 0x7f09000b;

    public static int poppins_medium_italic = 0x7f09000c;

    public static int poppins_regular = 0x7f09000d;

    public static int poppins_semi_bold = 0x7f09000e;

    public static int poppins_semi_bold_italic = 0x7f09000f;

    public static int poppins_thin = 0x7f090010;

    public static int poppins_thin_italic = 0x7f090011;

    public static int proxima_nova = 0x7f090012;

    private font() {}
  }

  public static final class id {
    public static int activated_textView = 0x7f0a0045;

    public static int auto_detection_separator_two = 0x7f0a005a;

    public static int bluetooth_separator_one = 0x7f0a0061;

    public static int bluetooth_separator_two = 0x7f0a0062;

    public static int bt_activate = 0x7f0a0068;

    public static int bt_left = 0x7f0a0069;

    public static int bt_right = 0x7f0a006a;

    public static int bt_wizard = 0x7f0a006b;

    public static int btn_Next = 0x7f0a006c;

    public static int btn_Unlock = 0x7f0a006d;

    public static int btn_continue = 0x7f0a006e;

    public static int btn_previous = 0x7f0a006f;

    public static int card_no_textView = 0x7f0a0074;

    public static int card_view_pager = 0x7f0a0075;

    public static int cardview_visitor_card = 0x7f0a0076;

    public static int cb_consent = 0x7f0a0078;

    public static int centeredImage = 0x7f0a007e;

    public static int cl1 = 0x7f0a0086;

    public static int cl_Bio_registeration_view = 0x7f0a0087;

    public static int cl_activated = 0x7f0a0088;

    public static int cl_alias = 0x7f0a0089;

    public static int cl_biometric_registeration = 0x7f0a008a;

    public static int cl_bluetooth = 0x7f0a008b;

    public static int cl_card_bg = 0x7f0a008c;

    public static int cl_card_detail = 0x7f0a008d;

    public static int cl_card_number = 0x7f0a008e;

    public static int cl_default_card = 0x7f0a008f;

    public static int cl_device_access = 0x7f0a0090;

    public static int cl_expired = 0x7f0a0091;

    public static int cl_language_code = 0x7f0a0092;

    public static int cl_main = 0x7f0a0093;

    public static int cl_main_view = 0x7f0a0094;

    public static int cl_nfc = 0x7f0a0095;

    public static int cl_no_card_view = 0x7f0a0096;

    public static int cl_person_frame = 0x7f0a0097;

    public static int cl_qr_code = 0x7f0a0098;

    public static int cl_qrcode = 0x7f0a0099;

    public static int cl_remote_mode = 0x7f0a009a;

    public static int cl_run_mode = 0x7f0a009b;

    public static int cl_scan_btn = 0x7f0a009c;

    public static int cl_toolbar = 0x7f0a009d;

    public static int cl_wizard_btn = 0x7f0a009e;

    public static int constraintLayout = 0x7f0a00a8;

    public static int container = 0x7f0a00a9;

    public static int cvProgressButton = 0x7f0a00b6;

    public static int cv_action = 0x7f0a00b7;

    public static int cv_auto_brightness_mode = 0x7f0a00b8;

    public static int cv_auto_detection = 0x7f0a00b9;

    public static int cv_background = 0x7f0a00ba;

    public static int cv_btn = 0x7f0a00bb;

    public static int cv_card_mode = 0x7f0a00bc;

    public static int cv_dark = 0x7f0a00bd;

    public static int cv_default = 0x7f0a00be;

    public static int cv_device_list = 0x7f0a00bf;

    public static int cv_foreground = 0x7f0a00c0;

    public static int cv_language = 0x7f0a00c1;

    public static int cv_light = 0x7f0a00c2;

    public static int cv_main = 0x7f0a00c3;

    public static int cv_nfc_mode = 0x7f0a00c4;

    public static int cv_person_image = 0x7f0a00c5;

    public static int cv_remote_mode = 0x7f0a00c6;

    public static int device_access_separator_one = 0x7f0a00d5;

    public static int dialog_message = 0x7f0a00d7;

    public static int dialog_title = 0x7f0a00d8;

    public static int dots_layout = 0x7f0a00e0;

    public static int drawer_layout = 0x7f0a00e9;

    public static int errorMessage = 0x7f0a00f8;

    public static int et_card_number = 0x7f0a00fa;

    public static int et_search = 0x7f0a00fb;

    public static int expired_textView = 0x7f0a00ff;

    public static int fl_main = 0x7f0a010b;

    public static int footer_view = 0x7f0a010e;

    public static int gl1 = 0x7f0a0119;

    public static int gl2 = 0x7f0a011a;

    public static int gl_bottom = 0x7f0a011b;

    public static int gl_top = 0x7f0a011c;

    public static int guideline1 = 0x7f0a0124;

    public static int guideline2 = 0x7f0a0125;

    public static int guideline3 = 0x7f0a0126;

    public static int guideline4 = 0x7f0a0127;

    public static int header_view = 0x7f0a0129;

    public static int image = 0x7f0a0136;

    public static int imageView = 0x7f0a0137;

    public static int imageView2 = 0x7f0a0138;

    public static int imageView3 = 0x7f0a0139;

    public static int imageView4 = 0x7f0a013a;

    public static int inner_fragment_container = 0x7f0a013f;

    public static int input_email = 0x7f0a0140;

    public static int input_email_layout = 0x7f0a0141;

    public static int intro_image = 0x7f0a0142;

    public static int intro_title = 0x7f0a0143;

    public static int iv_action = 0x7f0a0148;

    public static int iv_add_activation = 0x7f0a0149;

    public static int iv_arrow = 0x7f0a014a;

    public static int iv_back = 0x7f0a014b;

    public static int iv_background_device = 0x7f0a014c;

    public static int iv_bioLogo = 0x7f0a014d;

    public static int iv_bottom_img = 0x7f0a014e;

    public static int iv_close = 0x7f0a014f;

    public static int iv_company_img = 0x7f0a0150;

    public static int iv_default_icon = 0x7f0a0151;

    public static int iv_delete = 0x7f0a0152;

    public static int iv_device = 0x7f0a0153;

    public static int iv_face_recognization = 0x7f0a0154;

    public static int iv_flash = 0x7f0a0155;

    public static int iv_gallery = 0x7f0a0156;

    public static int iv_gif = 0x7f0a0157;

    public static int iv_icon = 0x7f0a0158;

    public static int iv_information = 0x7f0a0159;

    public static int iv_inside = 0x7f0a015a;

    public static int iv_navigation = 0x7f0a015b;

    public static int iv_next_arrow = 0x7f0a015c;

    public static int iv_palm_recognization = 0x7f0a015d;

    public static int iv_qr_code = 0x7f0a015e;

    public static int iv_qrcode = 0x7f0a015f;

    public static int iv_reader = 0x7f0a0160;

    public static int iv_scan = 0x7f0a0161;

    public static int language_separator_one = 0x7f0a0165;

    public static int lay_no_device = 0x7f0a0166;

    public static int locker = 0x7f0a0171;

    public static int main = 0x7f0a0173;

    public static int mainLayout = 0x7f0a0174;

    public static int main_menu = 0x7f0a0175;

    public static int main_view = 0x7f0a0176;

    public static int materialCardView = 0x7f0a017b;

    public static int mcv_action = 0x7f0a0191;

    public static int name = 0x7f0a01b4;

    public static int nav_view = 0x7f0a01b5;

    public static int nfc_separator_one = 0x7f0a01c0;

    public static int option_view = 0x7f0a01dc;

    public static int pb_action = 0x7f0a01e9;

    public static int person_img = 0x7f0a01ec;

    public static int progress = 0x7f0a01f1;

    public static int progressBar = 0x7f0a01f2;

    public static int qr_code_separator_one = 0x7f0a01f5;

    public static int qrcode_switch = 0x7f0a01f6;

    public static int qrmode_textView = 0x7f0a01f7;

    public static int rb_auto_detection_icon = 0x7f0a01fa;

    public static int rb_background_icon = 0x7f0a01fb;

    public static int rb_dark_icon = 0x7f0a01fc;

    public static int rb_default_icon = 0x7f0a01fd;

    public static int rb_device_list_icon = 0x7f0a01fe;

    public static int rb_foreground_icon = 0x7f0a01ff;

    public static int rb_language = 0x7f0a0200;

    public static int rb_light_icon = 0x7f0a0201;

    public static int recyclerView = 0x7f0a0203;

    public static int remote_mode_switch = 0x7f0a0204;

    public static int rl_appTitle = 0x7f0a020b;

    public static int rootView = 0x7f0a020c;

    public static int rv_language = 0x7f0a020f;

    public static int save_button = 0x7f0a0210;

    public static int scanner_view = 0x7f0a0215;

    public static int select_personal = 0x7f0a0227;

    public static int separator_one = 0x7f0a022a;

    public static int separator_two = 0x7f0a022b;

    public static int skipButton = 0x7f0a0233;

    public static int slideViewPager = 0x7f0a0237;

    public static int sw_default = 0x7f0a0254;

    public static int swipe_to_refresh = 0x7f0a0255;

    public static int switch_auto_brightness_mode = 0x7f0a0256;

    public static int switch_card_mode = 0x7f0a0257;

    public static int switch_nfc_mode = 0x7f0a0258;

    public static int switch_remote_mode = 0x7f0a0259;

    public static int tabLayout = 0x7f0a025a;

    public static int textView = 0x7f0a0270;

    public static int texttitle = 0x7f0a027b;

    public static int title = 0x7f0a027d;

    public static int titleImage = 0x7f0a027f;

    public static int title_txt = 0x7f0a0281;

    public static int toast_icon = 0x7f0a0282;

    public static int toast_text = 0x7f0a0283;

    public static int toast_type = 0x7f0a0284;

    public static int tvProgressTitle = 0x7f0a0294;

    public static int tv_activated_date = 0x7f0a0295;

    public static int tv_alias = 0x7f0a0296;

    public static int tv_alias_value = 0x7f0a0297;

    public static int tv_auto_brightness_title = 0x7f0a0298;

    public static int tv_auto_detection = 0x7f0a0299;

    public static int tv_auto_detection_title = 0x7f0a029a;

    public static int tv_background_description = 0x7f0a029b;

    public static int tv_background_title = 0x7f0a029c;

    public static int tv_biometric_registeration = 0x7f0a029d;

    public static int tv_bluetooth_title = 0x7f0a029e;

    public static int tv_card_mode_title = 0x7f0a029f;

    public static int tv_card_number = 0x7f0a02a0;

    public static int tv_dark_title = 0x7f0a02a1;

    public static int tv_default_card = 0x7f0a02a2;

    public static int tv_default_description = 0x7f0a02a3;

    public static int tv_default_title = 0x7f0a02a4;

    public static int tv_department_name = 0x7f0a02a5;

    public static int tv_department_title = 0x7f0a02a6;

    public static int tv_description = 0x7f0a02a7;

    public static int tv_device_access_title = 0x7f0a02a8;

    public static int tv_device_list = 0x7f0a02a9;

    public static int tv_device_list_title = 0x7f0a02aa;

    public static int tv_end_user_agreement = 0x7f0a02ab;

    public static int tv_expired_date = 0x7f0a02ac;

    public static int tv_foreground_description = 0x7f0a02ad;

    public static int tv_foreground_title = 0x7f0a02ae;

    public static int tv_language = 0x7f0a02af;

    public static int tv_language_title = 0x7f0a02b0;

    public static int tv_light_title = 0x7f0a02b1;

    public static int tv_nfc_main_title = 0x7f0a02b2;

    public static int tv_nfc_title = 0x7f0a02b3;

    public static int tv_person_code = 0x7f0a02b4;

    public static int tv_person_code_title = 0x7f0a02b5;

    public static int tv_person_name = 0x7f0a02b6;

    public static int tv_personal_code_title = 0x7f0a02b7;

    public static int tv_personnel_code = 0x7f0a02b8;

    public static int tv_privacy_policy = 0x7f0a02b9;

    public static int tv_qr_code_title = 0x7f0a02ba;

    public static int tv_remote_mode = 0x7f0a02bb;

    public static int tv_remote_mode_title = 0x7f0a02bc;

    public static int tv_run_mode_title = 0x7f0a02bd;

    public static int tv_selected_language = 0x7f0a02be;

    public static int tv_serchResult = 0x7f0a02bf;

    public static int tv_switch_language_title = 0x7f0a02c0;

    public static int tv_theme_description = 0x7f0a02c1;

    public static int tv_title = 0x7f0a02c2;

    public static int tv_title_name = 0x7f0a02c3;

    public static int tv_toast_title = 0x7f0a02c4;

    public static int unlocked = 0x7f0a02c8;

    public static int view_bottom = 0x7f0a02cc;

    public static int view_left = 0x7f0a02cd;

    public static int view_right = 0x7f0a02cf;

    public static int warning = 0x7f0a02d7;

    private id() {}
  }

  public static final class layout {
    public static int activity_access_terms_of_use = 0x7f0d001c;

    public static int activity_activation = 0x7f0d001d;

    public static int activity_bio_activation = 0x7f0d001e;

    public static int activity_credential_info = 0x7f0d001f;

    public static int activity_deeplink = 0x7f0d0020;

    public static int activity_device_list = 0x7f0d0021;

    public static int activity_document_view = 0x7f0d0022;

    public static int activity_full_screen_qrcode2 = 0x7f0d0023;

    public static int activity_language = 0x7f0d0024;

    public static int activity_main = 0x7f0d0025;

    public static int activity_qrcode_scann = 0x7f0d0026;

    public static int activity_splash = 0x7f0d0027;

    public static int activity_theme_selection = 0x7f0d0028;

    public static int activity_wizard = 0x7f0d0029;

    public static int activity_wizzard_intro = 0x7f0d002a;

    public static int app_main_view = 0x7f0d002b;

    public static int custom_dialog_alert = 0x7f0d002d;

    public static int custom_notification_layout = 0x7f0d002e;

    public static int custom_notification_layout_collpase_view = 0x7f0d002f;

    public static int custom_notification_layout_expand_view = 0x7f0d0030;

    public static int device_list_adapter = 0x7f0d0040;

    public static int dialog_input_options = 0x7f0d0041;

    public static int fancytoast_layout = 0x7f0d0043;

    public static int fragment_credential = 0x7f0d0044;

    public static int fragment_intro_placeholder = 0x7f0d0045;

    public static int fragment_parameters = 0x7f0d0046;

    public static int fragment_privacy_policy = 0x7f0d0047;

    public static int fragment_quick_guide = 0x7f0d0048;

    public static int fragment_theme = 0x7f0d0049;

    public static int item_card_container = 0x7f0d004c;

    public static int item_langauge = 0x7f0d004d;

    public static int item_menu_options = 0x7f0d004e;

    public static int layout_loading_screen = 0x7f0d004f;

    public static int pdf_page = 0x7f0d0089;

    public static int progress_button_view = 0x7f0d008a;

    public static int side_navigation_footer_view = 0x7f0d008f;

    public static int side_navigation_header_view = 0x7f0d0090;

    public static int side_navigation_option_view = 0x7f0d0091;

    public static int slider_layout = 0x7f0d0092;

    public static int toast_bottom_dailog = 0x7f0d0096;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_app_logo_round = 0x7f0f0003;

    public static int ic_dec_image2 = 0x7f0f000a;

    public static int ic_dev_image1 = 0x7f0f000b;

    public static int ic_dev_image2 = 0x7f0f000c;

    public static int ic_dev_image3 = 0x7f0f000d;

    public static int ic_dev_image4 = 0x7f0f000e;

    public static int ic_launcher = 0x7f0f000f;

    public static int ic_launcher_round = 0x7f0f0010;

    private mipmap() {}
  }

  public static final class raw {
    public static int eula = 0x7f110000;

    public static int privacy_policy = 0x7f110003;

    private raw() {}
  }

  public static final class string {
    public static int access_file_permission_msg = 0x7f12001b;

    public static int access_terms_of_use_description = 0x7f12001c;

    public static int activate_card = 0x7f12001d;

    public static int activated = 0x7f12001e;

    public static int activated_card_not_found = 0x7f12001f;

    public static int activation = 0x7f120020;

    public static int activation_code_is_empty = 0x7f120021;

    public static int alias_name = 0x7f120023;

    public static int app_name = 0x7f120025;

    public static int app_need_open = 0x7f120026;

    public static int app_scanning_too_frequently = 0x7f120027;

    public static int arabic = 0x7f120029;

    public static int jaldelor_copywrite_txt = 0x7f12002a;

    public static int jaldelor_id_name = 0x7f12002b;

    public static int jaldelor_id_version = 0x7f12002c;

    public static int jaldelor_llc = 0x7f12002d;

    public static int auto_brightness = 0x7f12002e;

    public static int auto_detection = 0x7f12002f;

    public static int auto_detection_description = 0x7f120030;

    public static int background = 0x7f120031;

    public static int biocode_enrolment_successful = 0x7f120032;

    public static int biometric_registration = 0x7f120033;

    public static int biotype_is_empty = 0x7f120034;

    public static int ble = 0x7f120035;

    public static int bluetooth = 0x7f120036;

    public static int btn_continue = 0x7f12003d;

    public static int can_not_open_file = 0x7f120045;

    public static int cancel = 0x7f120046;

    public static int card_activation_successful = 0x7f120047;

    public static int card_details_not_found = 0x7f120048;

    public static int card_has_expired = 0x7f120049;

    public static int card_is_already_activated = 0x7f12004a;

    public static int card_mode = 0x7f12004b;

    public static int card_no = 0x7f12004c;

    public static int card_number_does_not_match = 0x7f12004d;

    public static int card_number_mismatch = 0x7f12004e;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f120053;

    public static int connect_failed = 0x7f120066;

    public static int copyright = 0x7f120067;

    public static int could_not_connect_to_acms = 0x7f120068;

    public static int crc_check_failed = 0x7f120069;

    public static int credential_expired = 0x7f12006a;

    public static int credential_info_text = 0x7f12006b;

    public static int credentials = 0x7f12006c;

    public static int credentials_registration = 0x7f12006d;

    public static int dark = 0x7f12006e;

    public static int default_web_client_id = 0x7f12006f;

    public static int delete = 0x7f120070;

    public static int delete_card_msg = 0x7f120071;

    public static int delete_credential_ = 0x7f120072;

    public static int department = 0x7f120073;

    public static int deutsch = 0x7f120074;

    public static int device_access = 0x7f120075;

    public static int device_access_device_list_description = 0x7f120076;

    public static int device_list = 0x7f120077;

    public static int distance_is_not_in_the_range = 0x7f120078;

    public static int does_not_include_biometric_template = 0x7f120079;

    public static int done = 0x7f12007a;

    public static int duplicate_verification = 0x7f12007b;

    public static int enable_location = 0x7f12007c;

    public static int end_user_license_agreement = 0x7f12007d;

    public static int english = 0x7f12007e;

    public static int english_name = 0x7f12007f;

    public static int enter_the_alias_name = 0x7f120080;

    public static int expired = 0x7f120083;

    public static int firebase_database_url = 0x7f120088;

    public static int foreground = 0x7f120089;

    public static int french = 0x7f12008a;

    public static int gcm_defaultSenderId = 0x7f12008b;

    public static int google_api_key = 0x7f12008c;

    public static int google_app_id = 0x7f12008d;

    public static int google_crash_reporting_api_key = 0x7f12008e;

    public static int google_storage_bucket = 0x7f12008f;

    public static int hindi = 0x7f120091;

    public static int internet_connection_error = 0x7f120093;

    public static int invalid_activation_code = 0x7f120094;

    public static int invalid_card_mode = 0x7f120095;

    public static int invalid_card_number = 0x7f120096;

    public static int invalid_command = 0x7f120097;

    public static int invalid_data = 0x7f120098;

    public static int invalid_data_decryption = 0x7f120099;

    public static int invalid_key = 0x7f12009a;

    public static int invalid_key_length_mismatched = 0x7f12009b;

    public static int invalid_qr_code_image = 0x7f12009c;

    public static int italiian = 0x7f12009d;

    public static int japanese = 0x7f12009f;

    public static int korean = 0x7f1200a0;

    public static int language = 0x7f1200a1;

    public static int latin_america = 0x7f1200a2;

    public static int license_agreement = 0x7f1200ac;

    public static int light = 0x7f1200ad;

    public static int location_not_enabled = 0x7f1200ae;

    public static int location_permission = 0x7f1200af;

    public static int location_permission_android_12 = 0x7f1200b0;

    public static int mobile_access_terms_of_use = 0x7f1200d7;

    public static int native_name = 0x7f120116;

    public static int nearby_device = 0x7f120117;

    public static int next = 0x7f120118;

    public static int nfc = 0x7f120119;

    public static int nfc_not_supported = 0x7f12011a;

    public static int no_default_card = 0x7f12011b;

    public static int no_language_found = 0x7f12011c;

    public static int not_in_range = 0x7f12011d;

    public static int notification = 0x7f12011e;

    public static int notification_permission = 0x7f12011f;

    public static int ok = 0x7f120120;

    public static int open = 0x7f120121;

    public static int other_error = 0x7f120122;

    public static int parameter = 0x7f120123;

    public static int permission_denied = 0x7f120129;

    public static int permission_disabled = 0x7f12012a;

    public static int personnel_code = 0x7f12012b;

    public static int please_accept_eula_and_privacy_policy = 0x7f12012c;

    public static int please_enable_remote_mode = 0x7f12012d;

    public static int please_enter_the_activation_code_to_activate_your_mobile_credential = 0x7f12012e;

    public static int please_provide_required_permission = 0x7f12012f;

    public static int please_scan_qr_to_register_biometric_template = 0x7f120130;

    public static int polish = 0x7f120131;

    public static int portuges = 0x7f120132;

    public static int press_back_again_to_exit = 0x7f120133;

    public static int previous = 0x7f120134;

    public static int privacy_policy_with_underline = 0x7f120135;

    public static int project_id = 0x7f120136;

    public static int qr_code = 0x7f120137;

    public static int qr_mode = 0x7f120138;

    public static int quick_guide = 0x7f120139;

    public static int reader = 0x7f12013a;

    public static int remote_mode = 0x7f12013b;

    public static int romania = 0x7f12013c;

    public static int run_mode = 0x7f12013d;

    public static int run_mode_background_description = 0x7f12013e;

    public static int run_mode_foreground_description = 0x7f12013f;

    public static int save = 0x7f120140;

    public static int scan = 0x7f120141;

    public static int scan_qr_code = 0x7f120142;

    public static int search_language = 0x7f120143;

    public static int select_language = 0x7f120148;

    public static int server_details_updated_successfully = 0x7f120149;

    public static int set_default_card = 0x7f12014a;

    public static int simplified_chinese = 0x7f12014d;

    public static int spanish = 0x7f12014e;

    public static int stick_and_set_default = 0x7f120150;

    public static int successfully_saved = 0x7f120151;

    public static int system_default = 0x7f120152;

    public static int system_default_description = 0x7f120153;

    public static int tap_to_unlock = 0x7f120154;

    public static int thai = 0x7f120155;

    public static int theme = 0x7f120156;

    public static int theme_description = 0x7f120157;

    public static int there_is_no_nearby_device = 0x7f120158;

    public static int title = 0x7f120159;

    public static int traditional_chinese = 0x7f12015a;

    public static int turn_on = 0x7f12015b;

    public static int unauthorized_key = 0x7f12015c;

    public static int update_available = 0x7f12015d;

    public static int update_available_desc = 0x7f12015e;

    public static int update_now = 0x7f12015f;

    public static int verification_success = 0x7f120162;

    public static int verification_time_out = 0x7f120163;

    public static int wizzard = 0x7f120164;

    public static int wrong_data = 0x7f120165;

    public static int xxxx_xxxx_xxxx_xxxx = 0x7f120166;

    public static int yes = 0x7f120167;

    public static int you_cannot_disable_your_default_card = 0x7f120168;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_JaldelorId = 0x7f130059;

    public static int TextInputEditTextStyle = 0x7f13020c;

    public static int TextInputErrorTextAppearance = 0x7f13020d;

    public static int TextInputLayoutStyle = 0x7f13020e;

    public static int Theme_JaldelorId = 0x7f130225;

    public static int Theme_Transparent = 0x7f13027a;

    private style() {}
  }

  public static final class styleable {
    public static int[] ProgressButton = {
      0x7f040092, 0x7f040093, 0x7f040094, 0x7f040165, 0x7f040184,
      0x7f040185, 0x7f04018c, 0x7f0401ea, 0x7f0401eb, 0x7f040263,
      0x7f0403a8, 0x7f0403c2, 0x7f04041d, 0x7f04041e, 0x7f0404ed
    };

    public static int ProgressButton_btn_elevation = 0x00000000;

    public static int ProgressButton_btn_text_color = 0x00000001;

    public static int ProgressButton_btn_text_size = 0x00000002;

    public static int ProgressButton_corner_radius = 0x00000003;

    public static int ProgressButton_default_color = 0x00000004;

    public static int ProgressButton_default_text = 0x00000005;

    public static int ProgressButton_disabled_color = 0x00000006;

    public static int ProgressButton_finish_text = 0x00000007;

    public static int ProgressButton_finished_color = 0x00000008;

    public static int ProgressButton_is_vibrate = 0x00000009;

    public static int ProgressButton_pressed_color = 0x0000000a;

    public static int ProgressButton_ripple_color = 0x0000000b;

    public static int ProgressButton_stroke_color = 0x0000000c;

    public static int ProgressButton_stroke_width = 0x0000000d;

    public static int ProgressButton_vibration_millisecond = 0x0000000e;

    public static int[] ScannerView = {
      0x7f040045, 0x7f040046, 0x7f0401ed, 0x7f0401ee, 0x7f040220, 0x7f040221, 0x7f040222,
      0x7f040223, 0x7f040224, 0x7f040226, 0x7f040227, 0x7f04025e, 0x7f0402f3
    };

    public static int ScannerView_autoFocusButtonColor = 0x00000000;

    public static int ScannerView_autoFocusButtonVisible = 0x00000001;

    public static int ScannerView_flashButtonColor = 0x00000002;

    public static int ScannerView_flashButtonVisible = 0x00000003;

    public static int ScannerView_frameAspectRatioHeight = 0x00000004;

    public static int ScannerView_frameAspectRatioWidth = 0x00000005;

    public static int ScannerView_frameColor = 0x00000006;

    public static int ScannerView_frameCornersRadius = 0x00000007;

    public static int ScannerView_frameCornersSize = 0x00000008;

    public static int ScannerView_frameSize = 0x00000009;

    public static int ScannerView_frameThickness = 0x0000000a;

    public static int ScannerView_isAnimated = 0x0000000b;

    public static int ScannerView_maskColor = 0x0000000c;

    public static int[] advDrawerLayout = {
      0x7f040029, 0x7f04002a, 0x7f04002b, 0x7f04002c, 0x7f04002d, 0x7f04002e
    };

    public static int advDrawerLayout_adl_cardBackgroundColor = 0x00000000;

    public static int advDrawerLayout_adl_customBehavior = 0x00000001;

    public static int advDrawerLayout_adl_drawerElevation = 0x00000002;

    public static int advDrawerLayout_adl_viewElevation = 0x00000003;

    public static int advDrawerLayout_adl_viewScale = 0x00000004;

    public static int advDrawerLayout_adl_viewScrimColor = 0x00000005;

    private styleable() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f150001;

    public static int data_extraction_rules = 0x7f150002;

    private xml() {}
  }
}
