package com.zallelin.countrylibrary;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755269;

        public static final int connectting = 2131755353;

        public static final int ota_success = 2131755632;

        public static final int progress = 2131755663;

        public static final int smssdk_add_contact = 2131755743;

        public static final int smssdk_back = 2131755753;

        public static final int smssdk_bind_profile = 2131755754;

        public static final int smssdk_cancel = 2131755755;

        public static final int smssdk_choice_invite_phones = 2131755756;

        public static final int smssdk_choose_country = 2131755757;

        public static final int smssdk_close_identify_page_dialog = 2131755758;

        public static final int smssdk_confirm = 2131755759;

        public static final int smssdk_contacts_in_app = 2131755760;

        public static final int smssdk_contacts_out_app = 2131755761;

        public static final int smssdk_contacts_phones = 2131755762;

        public static final int smssdk_country = 2131755763;

        public static final int smssdk_country_not_support_currently = 2131755764;

        public static final int smssdk_get_phone_verifycode_today_frequentlly = 2131755922;

        public static final int smssdk_get_verifycode_frequentlly = 2131755923;

        public static final int smssdk_i_know = 2131755924;

        public static final int smssdk_identify_code = 2131755925;

        public static final int smssdk_identify_num_page_resend = 2131755926;

        public static final int smssdk_identify_success = 2131755927;

        public static final int smssdk_input_phone = 2131755928;

        public static final int smssdk_invite = 2131755929;

        public static final int smssdk_invite_content = 2131755930;

        public static final int smssdk_invite_friend = 2131755931;

        public static final int smssdk_label_phone = 2131755932;

        public static final int smssdk_label_phone2 = 2131755933;

        public static final int smssdk_make_sure_country_mobile = 2131755934;

        public static final int smssdk_make_sure_mobile_detail = 2131755935;

        public static final int smssdk_make_sure_mobile_num = 2131755936;

        public static final int smssdk_make_sure_send_sounds = 2131755937;

        public static final int smssdk_msg_profile_empty = 2131755938;

        public static final int smssdk_my_profile = 2131755939;

        public static final int smssdk_network_error = 2131755940;

        public static final int smssdk_next = 2131755941;

        public static final int smssdk_ok = 2131755942;

        public static final int smssdk_pick_avatar = 2131755943;

        public static final int smssdk_rebind_profile = 2131755944;

        public static final int smssdk_receive_msg = 2131755945;

        public static final int smssdk_regist = 2131755946;

        public static final int smssdk_resend_identify_code = 2131755947;

        public static final int smssdk_search = 2131755948;

        public static final int smssdk_search_contact = 2131755949;

        public static final int smssdk_send_invitation = 2131755951;

        public static final int smssdk_send_mobile_detail = 2131755952;

        public static final int smssdk_send_sounds = 2131755953;

        public static final int smssdk_send_sounds_identify_code = 2131755954;

        public static final int smssdk_send_sounds_success = 2131755955;

        public static final int smssdk_smart_verify_already = 2131755956;

        public static final int smssdk_smart_verify_tips = 2131755957;

        public static final int smssdk_submit = 2131755958;

        public static final int smssdk_unreceive_identify_code = 2131755959;

        public static final int smssdk_user_info_submited = 2131755960;

        public static final int smssdk_virificaition_code_sent = 2131755961;

        public static final int smssdk_virificaition_code_wrong = 2131755962;

        public static final int smssdk_voice_code = 2131755963;

        public static final int smssdk_wait = 2131755964;

        public static final int smssdk_write_identify_code = 2131755965;

        public static final int smssdk_write_mobile_phone = 2131755966;

        public static final int smssdk_write_right_mobile_phone = 2131755967;

        public static final int start_scan = 2131756150;

        public static final int stop_scan = 2131756156;

        private string() {
        }
    }

    public static final class dimen {
        public static final int smssdk_titlebar_height = 2131165455;

        private dimen() {
        }
    }

    public static final class id {
        public static final int tv_title = 2131297605;

        public static final int ll_back = 2131296996;

        public static final int rl_lv_item_bg = 2131297212;

        public static final int tv_contact = 2131297444;

        public static final int tv_contact_name = 2131297445;

        public static final int et_put_identify = 2131296774;

        public static final int iv_contact_icon = 2131296894;

        public static final int llSearch = 2131296993;

        public static final int ivSearch = 2131296866;

        public static final int llTitle = 2131296994;


        public static final int clContact = 2131296687;

        public static final int vw_divider2 = 2131297659;

        public static final int clCountry = 2131296688;

        public static final int tv_dialog_title = 2131297471;

        public static final int tv_dialog_hint = 2131297470;

        public static final int btn_dialog_cancel = 2131296623;

        public static final int btn_dialog_ok = 2131296624;

        public static final int tv_resend = 2131297578;

        public static final int tv_invite_hint = 2131297527;

        public static final int tv_identify_notify = 2131297526;

        public static final int tv_unreceive_identify = 2131297614;

        public static final int tv_voice = 2131297618;

        public static final int tv_phone = 2131297552;

        public static final int ll_voice = 2131297033;

        public static final int tv_country = 2131297454;

        public static final int tv_phone2 = 2131297553;

        public static final int et_write_phone = 2131296780;

        public static final int btn_next = 2131296626;

        public static final int iv_clear = 2131296888;

        public static final int iv_contact = 2131296893;

        public static final int btn_invite = 2131296625;

        public static final int ll_phone2 = 2131297013;

        public static final int btn_add = 2131296622;

        public static final int tv_contact_phones = 2131297446;

        public static final int btn_submit = 2131296628;

        public static final int rl_country = 2131297208;

        public static final int tv_country_num = 2131297455;

        public static final int btn_sounds = 2131296627;

        private id() {
        }
    }

    public static final class drawable {
        public static final int smssdk_back_arrow = 2131231458;

        public static final int smssdk_clear_search = 2131231467;

        public static final int smssdk_conners_edittext_bg = 2131231468;

        public static final int smssdk_dialog_btn_nor = 2131231480;

        public static final int smssdk_dialog_btn_pre = 2131231481;

        private drawable() {
        }
    }

    public static final class color {
        public static final int smssdk_bg_gray = 2131099863;

        public static final int smssdk_black = 2131099864;

        public static final int smssdk_gray = 2131099872;

        public static final int smssdk_gray_press = 2131099873;

        public static final int smssdk_line_light_gray = 2131099874;

        public static final int smssdk_lv_item_divider = 2131099875;

        public static final int smssdk_lv_item_selector = 2131099876;

        public static final int smssdk_lv_title_color = 2131099877;

        public static final int smssdk_lv_tv_color = 2131099878;

        public static final int smssdk_main_color = 2131099879;

        public static final int smssdk_transparent = 2131099880;

        public static final int smssdk_tv_light_gray = 2131099881;

        public static final int smssdk_white = 2131099882;

        private color() {
        }
    }

    public static final class style {
        public static final int Dialog_Common = 2131820746;

        public static final int MobShellTheme = 2131820747;

        public static final int aaaa = 2131821057;

        private style() {
        }
    }

    public static final class array {
        public static final int smssdk_country_group_a = 2130903077;

        public static final int smssdk_country_group_b = 2130903078;

        public static final int smssdk_country_group_c = 2130903079;

        public static final int smssdk_country_group_d = 2130903080;

        public static final int smssdk_country_group_e = 2130903081;

        public static final int smssdk_country_group_f = 2130903082;

        public static final int smssdk_country_group_g = 2130903083;

        public static final int smssdk_country_group_h = 2130903084;

        public static final int smssdk_country_group_i = 2130903085;

        public static final int smssdk_country_group_j = 2130903086;

        public static final int smssdk_country_group_k = 2130903087;

        public static final int smssdk_country_group_l = 2130903088;

        public static final int smssdk_country_group_m = 2130903089;

        public static final int smssdk_country_group_n = 2130903090;

        public static final int smssdk_country_group_o = 2130903091;

        public static final int smssdk_country_group_p = 2130903092;

        public static final int smssdk_country_group_q = 2130903093;

        public static final int smssdk_country_group_r = 2130903094;

        public static final int smssdk_country_group_s = 2130903095;

        public static final int smssdk_country_group_t = 2130903096;

        public static final int smssdk_country_group_u = 2130903097;

        public static final int smssdk_country_group_v = 2130903098;

        public static final int smssdk_country_group_w = 2130903099;

        public static final int smssdk_country_group_x = 2130903100;

        public static final int smssdk_country_group_y = 2130903101;

        public static final int smssdk_country_group_z = 2130903102;

        private array() {
        }
    }
}
