package com.bradaza.meetingpost;

public final class R {

    public static final class anim {
        public static int fade_in = 2130771996;
        public static int fade_out = 2130771997;
        public static int slide_bottom_to_top = 2130772018;
        public static int slide_left_to_right = 2130772019;
        public static int slide_right_to_left = 2130772020;
        public static int slide_top_to_bottom = 2130772021;

        private anim() {
        }
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903040;
        public static int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static int mine_option = 2130903043;
        public static int preloaded_fonts = 2130903044;
        public static int protocol_array = 2130903045;
        public static int repeat_array = 2130903046;

        private array() {
        }
    }

    public static final class color {
        public static int action_button_bg = 2131099675;
        public static int alpha_blue = 2131099676;
        public static int alpha_gray = 2131099677;
        public static int black = 2131099684;
        public static int blue = 2131099685;
        public static int blue_green = 2131099686;
        public static int checkbox_tint = 2131099705;
        public static int dark_blue = 2131099706;
        public static int deep_black = 2131099707;
        public static int disable_bg = 2131099750;
        public static int enable_bg = 2131099751;
        public static int gray = 2131099756;
        public static int label_bg = 2131099759;
        public static int label_conflict_bg = 2131099760;
        public static int label_conflict_text = 2131099761;
        public static int light_black = 2131099762;
        public static int light_blue = 2131099763;
        public static int light_gray = 2131099764;
        public static int md_theme_error = 2131100519;
        public static int md_theme_on_secondary_container = 2131100520;
        public static int md_theme_on_surface = 2131100521;
        public static int md_theme_on_surface_variant = 2131100522;
        public static int md_theme_primary = 2131100523;
        public static int md_theme_secondary = 2131100524;
        public static int md_theme_surface = 2131100525;
        public static int md_theme_tertiary = 2131100526;
        public static int no_event_bg = 2131100582;
        public static int range_bg = 2131100593;
        public static int refresh_button_tint = 2131100594;
        public static int selected_bg = 2131100601;
        public static int transparent = 2131100610;
        public static int white = 2131100611;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int calendar_item_height = 2131165270;
        public static int calendar_item_margin = 2131165271;
        public static int calendar_item_text_size = 2131165272;
        public static int calendar_item_width = 2131165273;
        public static int date_picker_max_height = 2131165285;
        public static int date_picker_popup_margin = 2131165286;
        public static int meeting_padding_bottom = 2131165869;
        public static int mine_padding_bottom = 2131165870;
        public static int popup_padding_bottom = 2131166083;
        public static int search_padding_bottom = 2131166084;
        public static int snackbar_margin_bottom = 2131166086;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int arrow_back = 2131230845;
        public static int button_bg = 2131230856;
        public static int calendar_selected_background = 2131230857;
        public static int calendar_today_background = 2131230858;
        public static int chevron_left = 2131230859;
        public static int chevron_right = 2131230860;
        public static int cms_server = 2131230861;
        public static int custom_list_window_popup_bg = 2131230862;
        public static int custom_popup_bg = 2131230863;
        public static int dashed_divider = 2131230864;
        public static int day_background_selected = 2131230865;
        public static int day_background_today = 2131230866;
        public static int gocayin = 2131230872;
        public static int guide_bg = 2131230873;
        public static int guide_mp_plus = 2131230874;
        public static int ic_add = 2131230875;
        public static int ic_apple = 2131230876;
        public static int ic_arrow_down = 2131230878;
        public static int ic_arrow_right = 2131230879;
        public static int ic_arrow_up = 2131230880;
        public static int ic_back = 2131230881;
        public static int ic_close = 2131230890;
        public static int ic_facebook = 2131230893;
        public static int ic_facilities = 2131230894;
        public static int ic_filter = 2131230895;
        public static int ic_forward = 2131230896;
        public static int ic_forward_blue = 2131230897;
        public static int ic_google = 2131230898;
        public static int ic_launcher_background = 2131230900;
        public static int ic_launcher_foreground = 2131230901;
        public static int ic_loading = 2131230902;
        public static int ic_location = 2131230903;
        public static int ic_meeting = 2131230907;
        public static int ic_meetingpost_background = 2131230908;
        public static int ic_meetingpost_foreground = 2131230909;
        public static int ic_mine = 2131230910;
        public static int ic_more = 2131230911;
        public static int ic_next = 2131230916;
        public static int ic_next_blue = 2131230917;
        public static int ic_person = 2131230918;
        public static int ic_refresh = 2131230919;
        public static int ic_search = 2131230920;
        public static int ic_success = 2131230922;
        public static int ic_user = 2131230923;
        public static int list_disable_event_bg = 2131230925;
        public static int list_event_bg = 2131230926;
        public static int list_label_bg = 2131230927;
        public static int list_label_conflict_bg = 2131230928;
        public static int list_no_event_bg = 2131230929;
        public static int loading_animation = 2131230930;
        public static int rectangle_left_background = 2131231004;
        public static int rectangle_right_background = 2131231005;

        private drawable() {
        }
    }

    public static final class font {
        public static int roboto = 2131296256;

        private font() {
        }
    }

    public static final class id {
        public static int CMSLoginFragment = 2131361795;
        public static int about_layout = 2131361807;
        public static int account_name_text_view = 2131361843;
        public static int account_text_field = 2131361844;
        public static int action_CMSLoginFragment_to_guideFragment = 2131361848;
        public static int action_button = 2131361856;
        public static int action_gocayinLoginFragment_to_guideFragment = 2131361860;
        public static int action_guideFragment_to_CMSLoginFragment = 2131361861;
        public static int action_guideFragment_to_gocayinLoginFragment = 2131361862;
        public static int action_image_button = 2131361864;
        public static int all_day_label = 2131361879;
        public static int all_day_switch = 2131361880;
        public static int all_day_text_view = 2131361881;
        public static int all_time_label = 2131361882;
        public static int app_bar_layout = 2131361889;
        public static int app_version_text_view = 2131361890;
        public static int app_version_title = 2131361891;
        public static int apple_login_button = 2131361892;
        public static int apply_button = 2131361893;
        public static int apply_text_field = 2131361894;
        public static int apply_text_view = 2131361895;
        public static int block_view = 2131361912;
        public static int bottom_divider = 2131361915;
        public static int bottom_nav_view = 2131361916;
        public static int bottom_sheet_layout = 2131361917;
        public static int bottom_sheet_parent = 2131361918;
        public static int bottom_sheet_title = 2131361919;
        public static int button_bar_layout = 2131361930;
        public static int button_layout = 2131361931;
        public static int calendar_button = 2131361933;
        public static int calendar_divider = 2131361934;
        public static int calendar_layout = 2131361935;
        public static int calendar_recycler_view = 2131361936;
        public static int calendar_title = 2131361937;
        public static int cancel_button = 2131361939;
        public static int capacity_image = 2131361940;
        public static int capacity_text_field = 2131361941;
        public static int capacity_text_view = 2131361942;
        public static int capacity_title = 2131361943;
        public static int cayin_login_button = 2131361945;
        public static int chip_group = 2131361956;
        public static int chip_group_scroll_view = 2131361957;
        public static int clear_all_button = 2131361960;
        public static int clear_search_title = 2131361961;
        public static int close_button = 2131361966;
        public static int cms_ip_text_view = 2131361968;
        public static int cms_login_button = 2131361969;
        public static int cms_login_image_view = 2131361970;
        public static int cms_login_layout = 2131361971;
        public static int colon_one = 2131361973;
        public static int conflict_label = 2131361976;
        public static int connect_text_view = 2131361977;
        public static int date_picker = 2131361993;
        public static int date_picker_content = 2131361995;
        public static int date_range_picker = 2131361996;
        public static int day = 2131361997;
        public static int day_layout = 2131361998;
        public static int day_text_view = 2131361999;
        public static int delete_account_layout = 2131362004;
        public static int delete_button = 2131362005;
        public static int description_text_field = 2131362008;
        public static int description_text_view = 2131362009;
        public static int description_title = 2131362010;
        public static int divider = 2131362024;
        public static int divider_dash = 2131362025;
        public static int divider_eight = 2131362026;
        public static int divider_five = 2131362027;
        public static int divider_four = 2131362028;
        public static int divider_new = 2131362029;
        public static int divider_nine = 2131362030;
        public static int divider_one = 2131362031;
        public static int divider_seven = 2131362032;
        public static int divider_six = 2131362033;
        public static int divider_ten = 2131362034;
        public static int divider_three = 2131362035;
        public static int divider_two = 2131362036;
        public static int drag_handle = 2131362045;
        public static int earlier_text_field = 2131362047;
        public static int earlier_text_view = 2131362048;
        public static int earlier_title = 2131362049;
        public static int edit_button = 2131362055;
        public static int end_divider = 2131362062;
        public static int end_text_field = 2131362063;
        public static int end_text_view = 2131362064;
        public static int event_creator_text_field = 2131362068;
        public static int event_creator_text_view = 2131362069;
        public static int event_creator_title = 2131362070;
        public static int event_item_layout = 2131362071;
        public static int event_name_text_field = 2131362072;
        public static int event_name_text_view = 2131362073;
        public static int event_name_title = 2131362074;
        public static int facebook_login_button = 2131362078;
        public static int facilities_image = 2131362079;
        public static int facilities_layout = 2131362080;
        public static int facilities_text_view = 2131362081;
        public static int facilities_title = 2131362082;
        public static int filter_chip = 2131362088;
        public static int filter_rooms_text_view = 2131362089;
        public static int filter_view = 2131362090;
        public static int floating_button = 2131362099;
        public static int from_text_field = 2131362102;
        public static int from_text_view = 2131362103;
        public static int go_cayin_login_button = 2131362108;
        public static int gocayinLoginFragment = 2131362109;
        public static int gocayin_login_image_view = 2131362110;
        public static int gocayin_login_layout = 2131362111;
        public static int google_calendar_button = 2131362113;
        public static int google_login_button = 2131362114;
        public static int guideFragment = 2131362120;
        public static int guide_image_view = 2131362121;
        public static int guide_layout = 2131362122;
        public static int guide_nav_graph = 2131362123;
        public static int guideline_one = 2131362124;
        public static int hint_divider_linear_layout = 2131362129;
        public static int hint_text_view = 2131362130;
        public static int hour_picker = 2131362136;
        public static int ip_domain_text_field = 2131362149;
        public static int item_icon = 2131362151;
        public static int item_layout = 2131362152;
        public static int item_text = 2131362153;
        public static int item_title = 2131362154;
        public static int label_layout = 2131362158;
        public static int license_number_text_view = 2131362164;
        public static int license_number_title = 2131362165;
        public static int list_title_text_view = 2131362171;
        public static int location_image = 2131362173;
        public static int location_text_field = 2131362174;
        public static int location_text_view = 2131362175;
        public static int location_title = 2131362176;
        public static int login_button = 2131362177;
        public static int login_toolbar = 2131362178;
        public static int logout_layout = 2131362179;
        public static int logout_title_text_view = 2131362180;
        public static int main = 2131362183;
        public static int main_container = 2131362184;
        public static int main_content_view = 2131362185;
        public static int main_toolbar = 2131362186;
        public static int meeting_header = 2131362212;
        public static int meeting_main_content = 2131362213;
        public static int meeting_recycler_view = 2131362214;
        public static int meeting_view = 2131362215;
        public static int message_text_view = 2131362217;
        public static int mine_content_view = 2131362219;
        public static int mine_recycler_view = 2131362220;
        public static int mine_view = 2131362221;
        public static int minute_picker = 2131362223;
        public static int mobile_navigation = 2131362224;
        public static int month_button = 2131362225;
        public static int multi_day_label = 2131362255;
        public static int nav_host_fragment = 2131362258;
        public static int nav_host_fragment_activity_main = 2131362259;
        public static int navigation_meeting = 2131362270;
        public static int navigation_mine = 2131362272;
        public static int navigation_user = 2131362273;
        public static int next_month_button = 2131362277;
        public static int no_button = 2131362280;
        public static int no_room_layout = 2131362281;
        public static int none_recent_search_view = 2131362283;
        public static int ok_button = 2131362290;
        public static int operate_after = 2131362309;
        public static int operate_all = 2131362310;
        public static int operate_current = 2131362311;
        public static int operate_radio_group = 2131362312;
        public static int option_room = 2131362313;
        public static int option_time = 2131362314;
        public static int password_text_field = 2131362324;
        public static int popup_recycler_view = 2131362331;
        public static int port_text_field = 2131362332;
        public static int prev_month_button = 2131362336;
        public static int privacy_policy_layout = 2131362337;
        public static int protocol_text_field = 2131362340;
        public static int protocol_text_view = 2131362341;
        public static int range_calendar_recycler_view = 2131362343;
        public static int range_text_view = 2131362344;
        public static int recent_search_recycler_view = 2131362346;
        public static int recent_search_view = 2131362347;
        public static int recycler_view = 2131362349;
        public static int refresh_button = 2131362350;
        public static int refresh_layout = 2131362351;
        public static int refresh_text_view = 2131362352;
        public static int repeat_event_title = 2131362353;
        public static int repeat_label = 2131362354;
        public static int repeat_text_field = 2131362355;
        public static int repeat_text_view = 2131362356;
        public static int room_name = 2131362364;
        public static int room_setup_text_view = 2131362365;
        public static int room_type = 2131362366;
        public static int room_user_text_field = 2131362367;
        public static int room_user_text_view = 2131362368;
        public static int room_user_title = 2131362369;
        public static int save_button = 2131362373;
        public static int search = 2131362384;
        public static int search_bar = 2131362386;
        public static int search_content = 2131362389;
        public static int search_image = 2131362392;
        public static int search_recycler_view = 2131362395;
        public static int search_result_title = 2131362396;
        public static int search_result_view = 2131362397;
        public static int search_text_view = 2131362399;
        public static int search_view = 2131362400;
        public static int select_all_button = 2131362402;
        public static int select_button = 2131362403;
        public static int select_date_button = 2131362404;
        public static int serial_number_text_view = 2131362408;
        public static int serial_number_title = 2131362409;
        public static int setup_details_text_view = 2131362410;
        public static int standard_bottom_sheet = 2131362440;
        public static int start_divider = 2131362446;
        public static int start_text_field = 2131362447;
        public static int start_text_view = 2131362448;
        public static int status_progress_bar = 2131362451;
        public static int subtitle_text_view = 2131362456;
        public static int teams_button = 2131362472;
        public static int terms_of_service_layout = 2131362473;
        public static int time_image = 2131362492;
        public static int time_item_recycler_view = 2131362493;
        public static int time_title = 2131362494;
        public static int time_zone_text_view = 2131362495;
        public static int time_zone_title = 2131362496;
        public static int timezone_text_field = 2131362497;
        public static int timezone_text_view = 2131362498;
        public static int title = 2131362499;
        public static int title_text_view = 2131362502;
        public static int to_text_field = 2131362503;
        public static int to_text_view = 2131362504;
        public static int today_button = 2131362505;
        public static int topAppBar = 2131362508;
        public static int top_action_bar = 2131362510;
        public static int top_divider = 2131362512;
        public static int topic_text_view = 2131362513;
        public static int up_button = 2131362530;
        public static int webView = 2131362543;
        public static int week_layout = 2131362544;
        public static int week_recycler_view = 2131362545;
        public static int week_text_view = 2131362546;
        public static int year_button = 2131362556;
        public static int year_month_button = 2131362557;
        public static int year_month_text_view = 2131362558;
        public static int yes_button = 2131362559;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_login = 2131558428;
        public static int activity_main = 2131558429;
        public static int bottom_sheet_select_room = 2131558430;
        public static int dialog_about = 2131558449;
        public static int dialog_add_edit_event = 2131558450;
        public static int dialog_alert = 2131558451;
        public static int dialog_bottom_sheet = 2131558452;
        public static int dialog_date_picker = 2131558453;
        public static int dialog_date_range_picker = 2131558454;
        public static int dialog_delete_account = 2131558455;
        public static int dialog_event_detail = 2131558456;
        public static int dialog_link_account = 2131558457;
        public static int dialog_operate_event = 2131558458;
        public static int dialog_time_picker = 2131558459;
        public static int dialog_webview = 2131558460;
        public static int fragment_cms_login = 2131558461;
        public static int fragment_gocayin_login = 2131558462;
        public static int fragment_guide = 2131558463;
        public static int fragment_meeting = 2131558464;
        public static int fragment_mine = 2131558465;
        public static int fragment_user = 2131558466;
        public static int layout_calendar = 2131558469;
        public static int layout_calendar_cell = 2131558470;
        public static int layout_calendar_header = 2131558471;
        public static int layout_custom_popup = 2131558472;
        public static int layout_custom_snackbar = 2131558473;
        public static int layout_date_picker = 2131558474;
        public static int layout_date_range_picker = 2131558475;
        public static int layout_search = 2131558476;
        public static int list_date_item = 2131558477;
        public static int list_event_item = 2131558478;
        public static int list_no_event_item = 2131558479;
        public static int list_no_room_item = 2131558480;
        public static int list_popup_item = 2131558481;
        public static int list_popup_room = 2131558482;
        public static int list_popup_window_item = 2131558483;
        public static int list_recent_search_item = 2131558484;
        public static int list_room_item = 2131558485;
        public static int list_title_item = 2131558486;
        public static int week_item = 2131558550;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131689472;
        public static int select_popup_menu = 2131689473;
        public static int top_appbar_menu = 2131689474;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;
        public static int ic_meetingpost = 2131755010;
        public static int ic_meetingpost_round = 2131755011;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int login_nav_graph = 2131820544;
        public static int main_nav_graph = 2131820545;

        private navigation() {
        }
    }

    public static final class string {
        public static int Google_personal = 2131951616;
        public static int Google_workspace = 2131951617;
        public static int Microsoft = 2131951618;
        public static int about = 2131951646;
        public static int account = 2131951647;
        public static int add_event = 2131951648;
        public static int all_day = 2131951649;
        public static int all_day_event = 2131951650;
        public static int am = 2131951651;
        public static int annually = 2131951653;
        public static int app_name = 2131951654;
        public static int app_version = 2131951655;
        public static int apply = 2131951657;
        public static int apply_to_range = 2131951658;
        public static int april = 2131951659;
        public static int august = 2131951660;
        public static int auto = 2131951661;
        public static int book_event = 2131951662;
        public static int built_in = 2131951668;
        public static int cancel = 2131951676;
        public static int capacity = 2131951677;
        public static int cayin_login = 2131951678;
        public static int clear_all = 2131951682;
        public static int cms = 2131951684;
        public static int cms_login = 2131951685;
        public static int conflict = 2131951686;
        public static int daily = 2131951688;
        public static int december = 2131951689;
        public static int delete = 2131951690;
        public static int delete_account = 2131951691;
        public static int delete_cayin_desc = 2131951692;
        public static int delete_cayin_title = 2131951693;
        public static int delete_cms_desc = 2131951694;
        public static int delete_cms_title = 2131951695;
        public static int delete_event = 2131951696;
        public static int delete_hint = 2131951697;
        public static int description = 2131951698;
        public static int deselect_all = 2131951699;
        public static int domain = 2131951701;
        public static int edit = 2131951702;
        public static int edit_event = 2131951703;
        public static int end = 2131951704;
        public static int end_time = 2131951705;
        public static int error_account_empty = 2131951707;
        public static int error_add = 2131951708;
        public static int error_delete = 2131951709;
        public static int error_edit = 2131951710;
        public static int error_end_date = 2131951711;
        public static int error_end_time = 2131951712;
        public static int error_event_invalid_period = 2131951713;
        public static int error_event_name_empty = 2131951714;
        public static int error_ip_empty = 2131951716;
        public static int error_login = 2131951717;
        public static int error_logout = 2131951718;
        public static int error_network = 2131951719;
        public static int error_no_permission = 2131951720;
        public static int error_no_room = 2131951721;
        public static int error_no_select_room = 2131951722;
        public static int error_password_empty = 2131951723;
        public static int error_port_empty = 2131951724;
        public static int error_same_time = 2131951725;
        public static int error_search = 2131951726;
        public static int error_server = 2131951727;
        public static int error_update = 2131951728;
        public static int event_creator = 2131951729;
        public static int event_detail = 2131951730;
        public static int event_detail_name = 2131951731;
        public static int event_name = 2131951732;
        public static int event_no_exist = 2131951733;
        public static int event_time = 2131951734;
        public static int expiresDes1 = 2131951735;
        public static int expiresDes2 = 2131951736;
        public static int expiresDes3 = 2131951737;
        public static int facility = 2131951741;
        public static int february = 2131951745;
        public static int filter_rooms = 2131951746;
        public static int from = 2131951747;
        public static int gocayin = 2131951748;
        public static int http = 2131951750;
        public static int https = 2131951751;
        public static int ip_domain = 2131951753;
        public static int january = 2131951755;
        public static int july = 2131951756;
        public static int june = 2131951757;
        public static int license_number = 2131951758;
        public static int license_professional = 2131951759;
        public static int license_professional_team = 2131951760;
        public static int license_trial_professional = 2131951761;
        public static int license_trial_professional_team = 2131951762;
        public static int link_account = 2131951763;
        public static int login = 2131951764;
        public static int logout = 2131951765;
        public static int logout_hint = 2131951766;
        public static int march = 2131951784;
        public static int may = 2131951807;
        public static int meeting_room = 2131951808;
        public static int mins = 2131951809;
        public static int monthly = 2131951810;
        public static int multi_day = 2131951877;
        public static int name = 2131951878;
        public static int no = 2131951883;
        public static int no_beforehand = 2131951884;
        public static int no_capacity = 2131951885;
        public static int no_event = 2131951886;
        public static int no_facility = 2131951887;
        public static int no_permission = 2131951888;
        public static int no_permission_hint = 2131951889;
        public static int no_repeat = 2131951890;
        public static int no_room_text = 2131951891;
        public static int november = 2131951892;
        public static int october = 2131951893;
        public static int ok = 2131951894;
        public static int operate_after = 2131951895;
        public static int operate_all = 2131951896;
        public static int operate_current = 2131951897;
        public static int password = 2131951898;
        public static int pm = 2131951904;
        public static int port = 2131951905;
        public static int privacyEnable = 2131951906;
        public static int privacy_policy = 2131951907;
        public static int protocol = 2131951908;
        public static int purchase = 2131951909;
        public static int re_login_hint = 2131951910;
        public static int recent_searches = 2131951911;
        public static int repeat = 2131951912;
        public static int repeat_event = 2131951913;
        public static int room = 2131951914;
        public static int room_user = 2131951915;
        public static int save = 2131951916;
        public static int search = 2131951917;
        public static int search_date_title = 2131951918;
        public static int search_results = 2131951920;
        public static int select_all = 2131951924;
        public static int select_date = 2131951925;
        public static int select_facilities = 2131951926;
        public static int select_meeting_room = 2131951927;
        public static int select_room = 2131951928;
        public static int september = 2131951929;
        public static int serial_number = 2131951930;
        public static int setup_details = 2131951931;
        public static int show_event_beforehand = 2131951932;
        public static int start = 2131951935;
        public static int start_time = 2131951936;
        public static int sync = 2131951938;
        public static int tab_meeting = 2131951939;
        public static int tab_my_meetings = 2131951940;
        public static int tab_user = 2131951941;
        public static int terms_of_service = 2131951942;
        public static int time = 2131951943;
        public static int time_zone = 2131951944;
        public static int to = 2131951945;
        public static int today = 2131951946;
        public static int today_event = 2131951947;
        public static int view = 2131951948;
        public static int view_3_months_from = 2131951949;
        public static int weekly = 2131951950;
        public static int yes = 2131951951;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_MeetingPost = 2132017279;
        public static int BottomToTopAnimation = 2132017448;
        public static int Custom_ActionBarTitle = 2132017452;
        public static int Custom_BottomNavigation = 2132017453;
        public static int Custom_CheckBox = 2132017454;
        public static int Custom_Chip_Assist = 2132017455;
        public static int Custom_Chip_Filter = 2132017456;
        public static int Custom_Dialog = 2132017457;
        public static int Custom_Dialog_Alert = 2132017458;
        public static int Custom_Dialog_Fullscreen = 2132017459;
        public static int Custom_Dialog_Fullscreen_BottomToTop = 2132017460;
        public static int Custom_Dialog_Fullscreen_LeftAndRight = 2132017461;
        public static int Custom_ExposedDropdownMenu = 2132017462;
        public static int Custom_FloatingActionButton = 2132017463;
        public static int Custom_Material3_Button_TextButton = 2132017464;
        public static int Custom_PopupMenu = 2132017465;
        public static int Custom_ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2132017466;
        public static int Custom_ThemeOverlay_Material3_Button_TextButton = 2132017467;
        public static int Custom_TimePicker = 2132017468;
        public static int Custom_Widget_Material3_AutoCompleteTextView_OutlinedBox = 2132017469;
        public static int FadeAnimation = 2132017470;
        public static int LeftAndRightAnimation = 2132017471;
        public static int Theme_MeetingPost = 2132017876;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;

        private xml() {
        }
    }

    private R() {
    }
}
