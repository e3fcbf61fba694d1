package com.solnolia.freeshadowsocksvpn;

/**
 * Top level class for resources.
 */
public final class R {
    private R() {}

    public static final class array {
        public static final int acl_rule_templates = 2130903040;

        public static final int bypass_private_route = 2130903041;

        public static final int enc_method_entry = 2130903042;

        public static final int enc_method_value = 2130903043;

        public static final int route_entry = 2130903044;

        public static final int route_value = 2130903045;

        public static final int service_mode_values = 2130903046;

        public static final int service_modes = 2130903047;

        private array() {}
    }

    public static final class attr {
        public static final int bottomAppBarStyle = 2130968701;

        public static final int siv_action = 2130969628;

        public static final int siv_description = 2130969629;

        public static final int siv_icon = 2130969630;

        public static final int siv_price = 2130969631;

        public static final int siv_title = 2130969632;

        private attr() {}
    }

    public static final class color {
        public static final int background_selected = 2131099682;

        public static final int background_service = 2131099683;

        public static final int background_stat = 2131099684;

        public static final int black = 2131099685;

        public static final int colorAccent = 2131099702;

        public static final int colorBackgroundLineChart = 2131099703;

        public static final int colorBackgroundPremium = 2131099704;

        public static final int colorBgSelected = 2131099705;

        public static final int colorBgSnackbar = 2131099706;

        public static final int colorBgUnSelected = 2131099707;

        public static final int colorBlue = 2131099708;

        public static final int colorBlueActionButton = 2131099709;

        public static final int colorError = 2131099710;

        public static final int colorInputText = 2131099711;

        public static final int colorLineChart = 2131099712;

        public static final int colorNavBottomBackground = 2131099713;

        public static final int colorNavSelected = 2131099714;

        public static final int colorNavUnSelected = 2131099715;

        public static final int colorPrimary = 2131099716;

        public static final int colorPrimaryDark = 2131099717;

        public static final int colorStrokeInput = 2131099718;

        public static final int colorTextBlack = 2131099719;

        public static final int colorTextBlue = 2131099720;

        public static final int colorTextButton = 2131099721;

        public static final int colorTextGray = 2131099722;

        public static final int colorTextPrimary = 2131099723;

        public static final int color_primary = 2131099724;

        public static final int color_primary_dark = 2131099725;

        public static final int color_primary_text = 2131099726;

        public static final int dark_color_primary = 2131099738;

        public static final int dark_color_primary_dark = 2131099739;

        public static final int dark_color_primary_text = 2131099740;

        public static final int ic_launcher_background = 2131099792;

        public static final int ic_launcher_foreground_shadow = 2131099793;

        public static final int light_color_primary = 2131099794;

        public static final int light_color_primary_dark = 2131099795;

        public static final int light_color_primary_text = 2131099796;

        public static final int material_accent_200 = 2131100209;

        public static final int material_amber_a700 = 2131100210;

        public static final int material_blue_grey_100 = 2131100211;

        public static final int material_blue_grey_300 = 2131100212;

        public static final int material_blue_grey_500 = 2131100213;

        public static final int material_blue_grey_600 = 2131100214;

        public static final int material_blue_grey_700 = 2131100215;

        public static final int material_green_700 = 2131100288;

        public static final int material_green_a700 = 2131100289;

        public static final int material_primary_100 = 2131100363;

        public static final int material_primary_300 = 2131100364;

        public static final int material_primary_500 = 2131100365;

        public static final int material_primary_600 = 2131100366;

        public static final int material_primary_700 = 2131100367;

        public static final int material_primary_800 = 2131100368;

        public static final int material_primary_900 = 2131100369;

        public static final int nav_item_tint = 2131100436;

        public static final int purple_200 = 2131100450;

        public static final int purple_500 = 2131100451;

        public static final int purple_700 = 2131100452;

        public static final int teal_200 = 2131100465;

        public static final int teal_700 = 2131100466;

        public static final int white = 2131100469;

        private color() {}
    }

    public static final class dimen {
        public static final int bottom_sheet_padding = 2131165277;

        public static final int common_padding = 2131165284;

        public static final int main_list_padding_bottom = 2131165718;

        public static final int profile_padding = 2131165974;

        public static final int qrcode_size = 2131165975;

        public static final int track_thickness = 2131165991;

        private dimen() {}
    }

    public static final class drawable {
        public static final int ad = 2131230846;

        public static final int adblocker_icon = 2131230847;

        public static final int app_icon = 2131230856;

        public static final int background = 2131230859;

        public static final int background_header = 2131230860;

        public static final int background_profile = 2131230861;

        public static final int background_selectable = 2131230862;

        public static final int banner = 2131230863;

        public static final int bg_item_selection = 2131230864;

        public static final int bg_item_selection_checked = 2131230865;

        public static final int bg_item_selection_unchecked = 2131230866;

        public static final int blue_bg = 2131230867;

        public static final int connect = 2131230895;

        public static final int connect_lock = 2131230896;

        public static final int disconnect = 2131230902;

        public static final int falg_swedan = 2131230905;

        public static final int flag_aus = 2131230906;

        public static final int flag_france = 2131230907;

        public static final int flag_japan = 2131230908;

        public static final int flag_singapore = 2131230909;

        public static final int flag_uk = 2131230910;

        public static final int flag_usa = 2131230911;

        public static final int germany = 2131230912;

        public static final int go_premium = 2131230913;

        public static final int ic_action_assignment = 2131230916;

        public static final int ic_action_copyright = 2131230917;

        public static final int ic_action_delete = 2131230918;

        public static final int ic_action_description = 2131230919;

        public static final int ic_action_dns = 2131230920;

        public static final int ic_action_done = 2131230921;

        public static final int ic_action_help_outline = 2131230922;

        public static final int ic_action_lock = 2131230923;

        public static final int ic_action_lock_open = 2131230924;

        public static final int ic_action_note_add = 2131230925;

        public static final int ic_action_settings = 2131230926;

        public static final int ic_app_shortcut_background = 2131230927;

        public static final int ic_arrowleft = 2131230930;

        public static final int ic_arrowright = 2131230931;

        public static final int ic_av_playlist_add = 2131230932;

        public static final int ic_back = 2131230933;

        public static final int ic_baseline_account_circle_24 = 2131230934;

        public static final int ic_baseline_check_circle_outline_24 = 2131230935;

        public static final int ic_baseline_radio_button_unchecked_24 = 2131230936;

        public static final int ic_by = 2131230937;

        public static final int ic_check = 2131230938;

        public static final int ic_check_state = 2131230939;

        public static final int ic_communication_phonelink_ring = 2131230942;

        public static final int ic_device_data_usage = 2131230943;

        public static final int ic_device_developer_mode = 2131230944;

        public static final int ic_dot = 2131230945;

        public static final int ic_file_cloud_download = 2131230946;

        public static final int ic_file_cloud_queue = 2131230947;

        public static final int ic_file_file_upload = 2131230948;

        public static final int ic_globe = 2131230949;

        public static final int ic_hardware_router = 2131230950;

        public static final int ic_image_camera_alt = 2131230951;

        public static final int ic_image_edit = 2131230952;

        public static final int ic_image_looks_6 = 2131230953;

        public static final int ic_image_photo = 2131230954;

        public static final int ic_launcher_background = 2131230956;

        public static final int ic_launcher_foreground = 2131230957;

        public static final int ic_launcher_monochrome = 2131230958;

        public static final int ic_locations = 2131230959;

        public static final int ic_maps_360 = 2131230963;

        public static final int ic_maps_directions = 2131230964;

        public static final int ic_maps_directions_boat = 2131230965;

        public static final int ic_month = 2131230966;

        public static final int ic_navigation_apps = 2131230971;

        public static final int ic_navigation_close = 2131230972;

        public static final int ic_navigation_menu = 2131230973;

        public static final int ic_noads = 2131230974;

        public static final int ic_notification_enhanced_encryption = 2131230975;

        public static final int ic_premium = 2131230977;

        public static final int ic_qu_camera_launcher = 2131230978;

        public static final int ic_qu_shadowsocks_foreground = 2131230979;

        public static final int ic_qu_shadowsocks_launcher = 2131230980;

        public static final int ic_service_active = 2131230982;

        public static final int ic_service_busy = 2131230983;

        public static final int ic_service_connected = 2131230984;

        public static final int ic_service_connecting = 2131230985;

        public static final int ic_service_idle = 2131230986;

        public static final int ic_service_stopped = 2131230987;

        public static final int ic_service_stopping = 2131230988;

        public static final int ic_settings = 2131230989;

        public static final int ic_settings_password = 2131230990;

        public static final int ic_social_emoji_symbols = 2131230991;

        public static final int ic_social_share = 2131230992;

        public static final int ic_thunder = 2131230993;

        public static final int ic_year = 2131230994;

        public static final int loading_bg = 2131230995;

        public static final int rateus = 2131231068;

        public static final int sixmonths = 2131231072;

        public static final int yearly = 2131231080;

        public static final int yearlywithtrail = 2131231081;

        private drawable() {}
    }

    public static final class font {
        public static final int iceland = 2131296256;

        private font() {}
    }

    public static final class id {
        public static final int ARROW = 2131361793;

        public static final int CHECK_BOX = 2131361796;

        public static final int PREMIUM = 2131361801;

        public static final int about = 2131361809;

        public static final int about_container = 2131361810;

        public static final int action_apply = 2131361849;

        public static final int action_apply_all = 2131361850;

        public static final int action_copy = 2131361860;

        public static final int action_cut = 2131361861;

        public static final int action_delete = 2131361862;

        public static final int action_export_clipboard = 2131361864;

        public static final int action_export_file = 2131361865;

        public static final int action_import_clipboard = 2131361867;

        public static final int action_import_gfwlist = 2131361868;

        public static final int action_manual_settings = 2131361869;

        public static final int action_qr_code = 2131361875;

        public static final int action_search = 2131361876;

        public static final int action_select_all = 2131361877;

        public static final int action_update_subscription = 2131361879;

        public static final int adType = 2131361882;

        public static final int adView = 2131361883;

        public static final int adView_container = 2131361884;

        public static final int ad_advertiser = 2131361885;

        public static final int ad_app_icon = 2131361886;

        public static final int ad_body = 2131361887;

        public static final int ad_call_to_action = 2131361888;

        public static final int ad_headline = 2131361889;

        public static final int ad_media = 2131361890;

        public static final int ad_price = 2131361891;

        public static final int ad_stars = 2131361892;

        public static final int ad_store = 2131361893;

        public static final int agreeButton = 2131361897;

        public static final int agreementlayout = 2131361898;

        public static final int appIconImageView = 2131361909;

        public static final int back = 2131361917;

        public static final int barcode = 2131361918;

        public static final int btnGetPremium = 2131361935;

        public static final int btnYes = 2131361936;

        public static final int btn_bypass = 2131361937;

        public static final int btn_off = 2131361938;

        public static final int btn_on = 2131361939;

        public static final int bypassGroup = 2131361941;

        public static final int cancelSub = 2131361944;

        public static final int cancelSubscription = 2131361945;

        public static final int cdMain = 2131361949;

        public static final int checkForUpdate = 2131361958;

        public static final int container = 2131361973;

        public static final int content = 2131361974;

        public static final int content_layout = 2131361976;

        public static final int desc = 2131361995;

        public static final int drawer = 2131362029;

        public static final int drawer_title = 2131362030;

        public static final int edit = 2131362037;

        public static final int fab = 2131362049;

        public static final int fabProgress = 2131362050;

        public static final int fl_adplaceholder = 2131362065;

        public static final int fragment_holder = 2131362070;

        public static final int frameLyout = 2131362071;

        public static final int globalSettings = 2131362077;

        public static final int icon = 2131362090;

        public static final int img_check = 2131362098;

        public static final int img_flag = 2131362099;

        public static final int itemcheck = 2131362108;

        public static final int itemicon = 2131362109;

        public static final int lin = 2131362122;

        public static final int lin2 = 2131362123;

        public static final int lin3 = 2131362124;

        public static final int linearLayout = 2131362128;

        public static final int linearLogo = 2131362129;

        public static final int list = 2131362130;

        public static final int loading = 2131362133;

        public static final int main = 2131362137;

        public static final int messageTextView = 2131362165;

        public static final int misc = 2131362168;

        public static final int navigation = 2131362200;

        public static final int pg = 2131362243;

        public static final int premium = 2131362250;

        public static final int privacyPlicytv = 2131362252;

        public static final int privacyPolicy = 2131362253;

        public static final int profiles = 2131362254;

        public static final int progressBar = 2131362255;

        public static final int rateus = 2131362259;

        public static final int rx = 2131362271;

        public static final int rxRate = 2131362272;

        public static final int search = 2131362283;

        public static final int serverFlag = 2131362313;

        public static final int serverIp = 2131362314;

        public static final int serverName = 2131362315;

        public static final int serviceSwitch = 2131362316;

        public static final int share = 2131362317;

        public static final int siv6Months = 2131362325;

        public static final int sivMonthly = 2131362326;

        public static final int sivYearly = 2131362327;

        public static final int snackbar = 2131362331;

        public static final int stats = 2131362357;

        public static final int subscription = 2131362363;

        public static final int summary = 2131362364;

        public static final int switch_widget = 2131362367;

        public static final int template_selector = 2131362382;

        public static final int termofusetv = 2131362383;

        public static final int termsOfUseTextView = 2131362384;

        public static final int textView22 = 2131362392;

        public static final int textView5 = 2131362393;

        public static final int timerLay = 2131362404;

        public static final int title = 2131362405;

        public static final int titleTextView = 2131362407;

        public static final int toolbar = 2131362410;

        public static final int traffic = 2131362414;

        public static final int tvVersion = 2131362423;

        public static final int tv_description = 2131362424;

        public static final int tv_mode = 2131362425;

        public static final int tv_price = 2131362426;

        public static final int tv_title = 2131362427;

        public static final int tx = 2131362428;

        public static final int txRate = 2131362429;

        public static final int unlock = 2131362433;

        public static final int viewPager = 2131362437;

        public static final int view_content = 2131362438;

        public static final int view_packages = 2131362440;

        public static final int worm_dots_indicator = 2131362454;

        private id() {}
    }

    public static final class layout {
        public static final int activity_billing = 2131558428;

        public static final int activity_splash_screen = 2131558429;

        public static final int activity_subscribe = 2131558430;

        public static final int ad_progress = 2131558431;

        public static final int ad_unified = 2131558432;

        public static final int banner_layout = 2131558434;

        public static final int custom_switch_preference = 2131558438;

        public static final int dialog_acl_rule = 2131558454;

        public static final int dialog_subscription = 2131558456;

        public static final int fragment_settings = 2131558459;

        public static final int icon_list_item_2 = 2131558460;

        public static final int item_selection = 2131558462;

        public static final int layout_about = 2131558463;

        public static final int layout_apps = 2131558464;

        public static final int layout_apps_item = 2131558465;

        public static final int layout_custom_rules = 2131558466;

        public static final int layout_global_settings = 2131558467;

        public static final int layout_list = 2131558468;

        public static final int layout_main = 2131558469;

        public static final int layout_profile = 2131558470;

        public static final int layout_profile_config = 2131558471;

        public static final int layout_scanner = 2131558472;

        public static final int layout_subscriptions = 2131558473;

        public static final int layout_tasker = 2131558474;

        public static final int layout_udp_fallback = 2131558475;

        public static final int native_dialog = 2131558533;

        public static final int navigation_header = 2131558534;

        public static final int preference_dialog_password = 2131558555;

        public static final int rv_admob = 2131558569;

        public static final int toolbar_light_dark = 2131558577;

        private layout() {}
    }

    public static final class menu {
        public static final int app_manager_menu = 2131689472;

        public static final int custom_rules_menu = 2131689473;

        public static final int custom_rules_selection = 2131689474;

        public static final int navigation_main = 2131689475;

        public static final int profile_config_menu = 2131689476;

        public static final int profile_manager_menu = 2131689477;

        public static final int profile_share_popup = 2131689478;

        public static final int scanner_menu = 2131689479;

        public static final int subscription_menu = 2131689480;

        private menu() {}
    }

    public static final class mipmap {
        public static final int banner = 2131755008;

        public static final int ic_launcher = 2131755009;

        public static final int ic_launcher_foreground = 2131755010;

        public static final int ic_launcher_round = 2131755011;

        private mipmap() {}
    }

    public static final class plurals {
        public static final int hosts_summary = 2131820544;

        public static final int removed = 2131820546;

        private plurals() {}
    }

    public static final class raw {
        public static final int about = 2131886080;

        private raw() {}
    }

    public static final class string {
        public static final int ADMOB_ID = 2131951616;

        public static final int about = 2131951644;

        public static final int about_title = 2131951645;

        public static final int acl_rule_online_config = 2131951646;

        public static final int acl_rule_templates_domain = 2131951647;

        public static final int acl_rule_templates_generic = 2131951648;

        public static final int action_add_rule = 2131951649;

        public static final int action_apply_all = 2131951650;

        public static final int action_export = 2131951651;

        public static final int action_export_err = 2131951652;

        public static final int action_export_file = 2131951653;

        public static final int action_export_more = 2131951654;

        public static final int action_export_msg = 2131951655;

        public static final int action_import = 2131951656;

        public static final int action_import_err = 2131951657;

        public static final int action_import_file = 2131951658;

        public static final int action_import_msg = 2131951659;

        public static final int action_replace_file = 2131951660;

        public static final int add_profile = 2131951661;

        public static final int add_profile_dialog = 2131951662;

        public static final int add_profile_methods_manual_settings = 2131951663;

        public static final int add_profile_methods_scan_qr_code = 2131951664;

        public static final int add_profile_scanner_permission_required = 2131951665;

        public static final int add_subscription = 2131951666;

        public static final int all_servers = 2131951667;

        public static final int allserversdetails = 2131951668;

        public static final int app_name = 2131951670;

        public static final int apply = 2131951672;

        public static final int auto_connect = 2131951673;

        public static final int auto_connect_summary = 2131951674;

        public static final int bannerAd = 2131951675;

        public static final int browse = 2131951682;

        public static final int bypass_apps = 2131951683;

        public static final int bypass_apps_summary = 2131951684;

        public static final int cleartext_http_warning = 2131951689;

        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951690;

        public static final int connect = 2131951709;

        public static final int connecting = 2131951710;

        public static final int connection_test_available = 2131951711;

        public static final int connection_test_error = 2131951712;

        public static final int connection_test_error_status_code = 2131951713;

        public static final int connection_test_fail = 2131951714;

        public static final int connection_test_pending = 2131951715;

        public static final int connection_test_testing = 2131951716;

        public static final int current = 2131951719;

        public static final int custom_rules = 2131951720;

        public static final int default_web_client_id = 2131951721;

        public static final int delete = 2131951722;

        public static final int delete_confirm_prompt = 2131951723;

        public static final int direct_boot_aware = 2131951724;

        public static final int direct_boot_aware_summary = 2131951725;

        public static final int edit = 2131951726;

        public static final int edit_rule = 2131951727;

        public static final int edit_subscription = 2131951728;

        public static final int enc_method = 2131951729;

        public static final int faq = 2131951739;

        public static final int faq_url = 2131951740;

        public static final int feature_cat = 2131951742;

        public static final int file_manager_missing = 2131951743;

        public static final int firebase_database_url = 2131951744;

        public static final int forward_success = 2131951745;

        public static final int gcm_defaultSenderId = 2131951746;

        public static final int get_better_deal = 2131951747;

        public static final int get_premium_now = 2131951748;

        public static final int google_api_key = 2131951749;

        public static final int google_app_id = 2131951750;

        public static final int google_crash_reporting_api_key = 2131951751;

        public static final int google_storage_bucket = 2131951752;

        public static final int hello_blank_fragment = 2131951753;

        public static final int high_speed = 2131951755;

        public static final int interstitial_ad = 2131951757;

        public static final int ipv6 = 2131951758;

        public static final int ipv6_summary = 2131951759;

        public static final int metered = 2131951805;

        public static final int metered_summary = 2131951806;

        public static final int nativeAdvance = 2131951869;

        public static final int no = 2131951873;

        public static final int no_ads = 2131951874;

        public static final int not_connected = 2131951876;

        public static final int off = 2131951883;

        public static final int on = 2131951891;

        public static final int plugin = 2131951901;

        public static final int plugin_auto_connect_unlock_only = 2131951902;

        public static final int plugin_configure = 2131951903;

        public static final int plugin_disabled = 2131951904;

        public static final int plugin_unknown = 2131951905;

        public static final int plugin_untrusted = 2131951906;

        public static final int port_local_dns = 2131951907;

        public static final int port_proxy = 2131951908;

        public static final int port_transproxy = 2131951909;

        public static final int privacy = 2131951912;

        public static final int pro = 2131951913;

        public static final int profile_config = 2131951914;

        public static final int profile_default = 2131951915;

        public static final int profile_empty = 2131951916;

        public static final int profile_invalid_input = 2131951917;

        public static final int profile_name = 2131951918;

        public static final int profile_plugin = 2131951919;

        public static final int profiles = 2131951920;

        public static final int project_id = 2131951921;

        public static final int proxied_apps = 2131951922;

        public static final int proxied_apps_mode = 2131951923;

        public static final int proxied_apps_summary = 2131951924;

        public static final int proxy = 2131951925;

        public static final int proxy_cat = 2131951926;

        public static final int proxy_empty = 2131951927;

        public static final int quick_toggle = 2131951928;

        public static final int reboot_required = 2131951936;

        public static final int remote_dns = 2131951937;

        public static final int remote_port = 2131951938;

        public static final int rewardAd = 2131951939;

        public static final int route_entry_all = 2131951940;

        public static final int route_entry_bypass_chn = 2131951941;

        public static final int route_entry_bypass_lan = 2131951942;

        public static final int route_entry_bypass_lan_chn = 2131951943;

        public static final int route_entry_chinalist = 2131951944;

        public static final int route_entry_gfwlist = 2131951945;

        public static final int route_list = 2131951946;

        public static final int search = 2131951954;

        public static final int send_email = 2131951959;

        public static final int service_failed = 2131951960;

        public static final int service_mode = 2131951961;

        public static final int service_mode_proxy = 2131951962;

        public static final int service_mode_transproxy = 2131951963;

        public static final int service_mode_vpn = 2131951964;

        public static final int service_proxy = 2131951965;

        public static final int service_subscription = 2131951966;

        public static final int service_subscription_finishing = 2131951967;

        public static final int service_subscription_working = 2131951968;

        public static final int service_transproxy = 2131951969;

        public static final int service_vpn = 2131951970;

        public static final int settings = 2131951971;

        public static final int share = 2131951972;

        public static final int share_over_lan = 2131951973;

        public static final int share_qr_nfc = 2131951974;

        public static final int sitekey = 2131951977;

        public static final int speed = 2131951978;

        public static final int start_service = 2131951979;

        public static final int start_service_default = 2131951980;

        public static final int stat_summary = 2131951981;

        public static final int stop = 2131951983;

        public static final int stop_service = 2131951984;

        public static final int stopping = 2131951985;

        public static final int subscriptions = 2131951986;

        public static final int super_adblock_desc = 2131951988;

        public static final int toggle_service_state = 2131951989;

        public static final int traffic = 2131951990;

        public static final int udp_dns = 2131951991;

        public static final int udp_dns_summary = 2131951992;

        public static final int udp_fallback = 2131951993;

        public static final int undo = 2131951994;

        public static final int unsaved_changes_prompt = 2131951995;

        public static final int update_subscription = 2131951996;

        public static final int vpn_connected = 2131951999;

        public static final int vpn_error = 2131952000;

        public static final int vpn_permission_denied = 2131952001;

        public static final int yes = 2131952003;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 2132017162;

        public static final int AppTheme_NoActionBar = 2132017163;

        public static final int PreferenceTheme = 2132017504;

        public static final int TextView = 2132017709;

        public static final int TextView_Small = 2132017710;

        public static final int Theme_AppCompat_Translucent = 2132017733;

        public static final int Theme_Shadowsocks = 2132017816;

        public static final int Theme_Shadowsocks_ActionBar = 2132017817;

        public static final int Theme_Shadowsocks_Immersive = 2132017818;

        public static final int Theme_Shadowsocks_Immersive_Navigation = 2132017819;

        public static final int Theme_Shadowsocks_Translucent = 2132017820;

        public static final int Theme_TunnelRatShadowSocks = 2132017821;

        private style() {}
    }

    public static final class styleable {
        public static final int[] SelectionItemView = { 2130969628, 2130969629, 2130969630, 2130969631, 2130969632 };

        public static final int SelectionItemView_siv_action = 0;

        public static final int SelectionItemView_siv_description = 1;

        public static final int SelectionItemView_siv_icon = 2;

        public static final int SelectionItemView_siv_price = 3;

        public static final int SelectionItemView_siv_title = 4;

        private styleable() {}
    }

    public static final class xml {
        public static final int backup_descriptor = 2132148224;

        public static final int backup_rules = 2132148225;

        public static final int data_extraction_rules = 2132148226;

        public static final int default_configs = 2132148227;

        public static final int locales_config = 2132148229;

        public static final int network_security_config = 2132148230;

        public static final int pref_global = 2132148231;

        public static final int pref_profile = 2132148232;

        public static final int shortcuts = 2132148233;

        private xml() {}
    }
}
