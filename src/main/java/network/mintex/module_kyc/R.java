package network.mintex.module_kyc;

public final class R {
    private R() {}

    public static final class attr {
        public static int enable_input;
        public static int error_bg;
        public static int error_message;
        public static int hint_text;
        public static int icon;
        public static int icon_left;
        public static int is_optional;
        public static int kyc_content;
        public static int kyc_icon;
        public static int kyc_index;
        public static int kyc_index_bg;
        public static int kyc_keep_icon_style;
        public static int kyc_title;
        public static int max;
        public static int name;
        public static int normal_bg;
        public static int progress;
        public static int selected_bg;
        public static int title;

        private attr() {}
    }

    public static final class color {
        public static int background;
        public static int color_0a84ff;
        public static int color_0ae3cb;
        public static int color_0d121d;
        public static int color_1b1c20;
        public static int color_1c212b;
        public static int color_333b46;
        public static int color_34e59b;
        public static int color_34e69b;
        public static int color_3af2f2f2;
        public static int color_3eaeff;
        public static int color_707070;
        public static int color_878a8e;
        public static int color_979797;
        public static int color_9b9b9b;
        public static int color_c4c4c4;
        public static int color_ea5e61;
        public static int color_f2f2f2;
        public static int color_ffa7a7;
        public static int purple_700;

        private color() {}
    }

    public static final class dimen {
        public static int global_margin_bottom;
        public static int setting_item_height;
        public static int top_bar_height;

        private dimen() {}
    }

    public static final class drawable {
        public static int anim_loading;
        public static int cursor_34e69b;
        public static int divider_country_dark;
        public static int divider_country_light;
        public static int divider_documents_vertical;
        public static int divider_h16;
        public static int divider_h5;
        public static int ic_focus_view;
        public static int pb_verify;
        public static int selector_gender;
        public static int selector_team_member_search;
        public static int selector_text_input_bg;
        public static int shape_circle_capture_bg;
        public static int shape_circle_st0d121d_bg34e59b;
        public static int shape_rect_bottom_btn_bg;
        public static int shape_rect_capture_result_bg;
        public static int shape_rect_country_item;
        public static int shape_rect_document_item_bg;
        public static int shape_rect_item_bottom_bg;
        public static int shape_rect_item_top_bg;
        public static int shape_rect_personal_detail_input_bg;
        public static int shape_rect_personal_detail_input_error_bg;
        public static int shape_rect_personal_detail_tip_bg;
        public static int shape_rect_progressbar_bg;
        public static int shape_rect_progressbar_progress;
        public static int shape_rect_r10_bg1c212b;
        public static int shape_rect_r12_bg1c212b;
        public static int shape_rect_r12_bgebefe2;
        public static int shape_rect_r12_bgebefe2_test;
        public static int shape_rect_r12_st34e59b_bg333b46;
        public static int shape_rect_r12_st34e59b_bgebefe2;
        public static int shape_rect_r8_bgfff0d8;
        public static int shape_snack_bar_network_disconnected_bg;

        private drawable() {}
    }

    public static final class font {
        public static int outfit_bold;
        public static int outfit_regular;

        private font() {}
    }

    public static final class id {
        public static int back_hot_spot;
        public static int btn_drop_down;
        public static int capture_mask;
        public static int cti_date_of_birth;
        public static int cti_first_name;
        public static int cti_issue_date;
        public static int cti_last_name;
        public static int cti_middle_name;
        public static int cti_number;
        public static int cti_valid_until;
        public static int date_picker;
        public static int document_type_error_bg;
        public static int error_bg;
        public static int et_input;
        public static int et_search;
        public static int gender_error_bg;
        public static int hotspot_back;
        public static int hotspot_done;
        public static int iv_back;
        public static int iv_bg;
        public static int iv_capture;
        public static int iv_capture_picture;
        public static int iv_close;
        public static int iv_flag;
        public static int iv_flash;
        public static int iv_gif;
        public static int iv_go;
        public static int iv_icon;
        public static int iv_icon_keeper;
        public static int iv_item_index_bg_1;
        public static int iv_item_index_bg_2;
        public static int iv_light;
        public static int iv_loading;
        public static int iv_mid_mask;
        public static int iv_progress;
        public static int iv_sand_glass;
        public static int iv_swift;
        public static int iv_title_bg;
        public static int iv_title_desc_bg;
        public static int iv_top_icon;
        public static int iv_top_mask;
        public static int kyc_progress_bar;
        public static int layout_bottom_tip;
        public static int layout_camera_tools;
        public static int layout_driver_license;
        public static int layout_id_card;
        public static int layout_input;
        public static int layout_issued;
        public static int layout_parent;
        public static int layout_passport;
        public static int layout_power;
        public static int layout_search_cancel;
        public static int layout_title;
        public static int layout_verify_content;
        public static int personal_detail_title;
        public static int powered_by_icon;
        public static int preview;
        public static int preview_view;
        public static int processbar;
        public static int rb_female;
        public static int rb_male;
        public static int rg_gender;
        public static int rv_country_list;
        public static int rv_country_section;
        public static int snack_bar_bg;
        public static int snack_bar_icon;
        public static int start_kyc_title;
        public static int title;
        public static int tv_confirm;
        public static int tv_content;
        public static int tv_country_letter;
        public static int tv_country_name;
        public static int tv_current_country;
        public static int tv_current_document_type;
        public static int tv_current_gender;
        public static int tv_desc;
        public static int tv_document_type_error_info;
        public static int tv_document_type_title;
        public static int tv_done;
        public static int tv_error_info;
        public static int tv_estimated_review_time;
        public static int tv_full_legal_name;
        public static int tv_gender_error_info;
        public static int tv_gender_title;
        public static int tv_go_setting;
        public static int tv_id_or_passport;
        public static int tv_item_1;
        public static int tv_item_2;
        public static int tv_item_index_1;
        public static int tv_item_index_2;
        public static int tv_limit_text;
        public static int tv_loading;
        public static int tv_next;
        public static int tv_notice;
        public static int tv_ok;
        public static int tv_personal_details_tip;
        public static int tv_retake;
        public static int tv_search_cancel;
        public static int tv_search_no_result;
        public static int tv_selfie;
        public static int tv_start_now;
        public static int tv_starting_kyc;
        public static int tv_status;
        public static int tv_status_tip;
        public static int tv_subtitle;
        public static int tv_subtitle_desc;
        public static int tv_thing_we_need;
        public static int tv_tip;
        public static int tv_title;
        public static int tv_verify;
        public static int tv_verify_title;
        public static int verify_id_card_title;
        public static int verify_identity_title;
        public static int vii_document;
        public static int vii_personal;
        public static int vii_selfie;
        public static int wv;

        private id() {}
    }

    public static final class integer {
        public static int kyc_max_progress;

        private integer() {}
    }

    public static final class layout {
        public static int activity_capture_result;
        public static int activity_document_capture;
        public static int activity_error;
        public static int activity_go_setting;
        public static int activity_kyc_process;
        public static int activity_liveness_learn;
        public static int activity_liveness_record;
        public static int activity_personal_detail;
        public static int activity_selfie_capture;
        public static int activity_selfie_learn;
        public static int activity_start;
        public static int activity_verify_country_list;
        public static int activity_verify_country_select;
        public static int activity_verify_document;
        public static int activity_verify_info;
        public static int activity_verify_status;
        public static int activity_webview;
        public static int dialog_error;
        public static int dialog_loading;
        public static int item_country_list;
        public static int item_country_section;
        public static int layout_camera_title;
        public static int layout_custom_text_input;
        public static int layout_custom_text_input2;
        public static int layout_dialog_date_picker;
        public static int layout_dialog_gender;
        public static int layout_kyc_verify_item;
        public static int layout_powered_by;
        public static int layout_powered_by_selfie_capture;
        public static int layout_progress_bar;
        public static int layout_sb_network_disconnected;
        public static int layout_toolbar;

        private layout() {}
    }

    public static final class mipmap {
        public static int about;
        public static int bottom_button_bg;
        public static int bottom_sheet_dialog_bg;
        public static int camera_button_bg;
        public static int camera_capture;
        public static int camera_flash_closed;
        public static int camera_flash_opened;
        public static int camera_swift;
        public static int capture_learn;
        public static int capture_liveness;
        public static int drop_down_dark;
        public static int drop_down_light;
        public static int icon_error;
        public static int icon_search;
        public static int kyc_document_bg;
        public static int kyc_document_driver_license;
        public static int kyc_document_id_card;
        public static int kyc_document_id_card_reject;
        public static int kyc_document_id_card_under_review;
        public static int kyc_document_id_card_under_review_light;
        public static int kyc_document_passport;
        public static int kyc_full_legal_name;
        public static int kyc_member;
        public static int kyc_nft;
        public static int kyc_nft_tip_bg;
        public static int kyc_passport;
        public static int kyc_process_start_top;
        public static int kyc_sandglass;
        public static int kyc_selfie;
        public static int kyc_start_kyc_mid_mask;
        public static int kyc_start_kyc_top_mask;
        public static int kyc_ticket;
        public static int kyc_verify_content_bg;
        public static int kyc_verify_full_legal_name;
        public static int kyc_verify_full_legal_name_reject;
        public static int kyc_verify_full_legal_name_under_review;
        public static int kyc_verify_full_legal_name_under_review_light;
        public static int kyc_verify_item_content_bg;
        public static int kyc_verify_item_top_bg;
        public static int kyc_verify_light;
        public static int kyc_verify_passport;
        public static int kyc_verify_selfie;
        public static int kyc_verify_selfie_reject;
        public static int kyc_verify_selfie_under_review;
        public static int kyc_verify_selfie_under_review_light;
        public static int kyc_verify_title_bg;
        public static int loading;
        public static int middle_loading;
        public static int navi_back;
        public static int navi_back_rect;
        public static int navi_close;
        public static int number_1;
        public static int number_2;
        public static int number_3;
        public static int personal_detail_more;
        public static int power_by_dark;
        public static int power_by_icon;
        public static int power_by_light;
        public static int radio_button_normal;
        public static int radio_button_selected;
        public static int search_delete;
        public static int selfie_capture_bg;
        public static int selfie_capture_face;
        public static int selfie_full_fill;
        public static int text_input_bg_error;
        public static int text_input_bg_normal;
        public static int text_input_bg_selected;
        public static int text_input_error_icon;
        public static int verify_go;
        public static int verify_status_approved;
        public static int verify_status_rejected;
        public static int verify_status_under_review;
        public static int verify_status_under_review_light;

        private mipmap() {}
    }

    public static final class string {
        public static int bloc;
        public static int camera_access_is_off;
        public static int camera_access_is_off_info;
        public static int camera_permission_not_grant;
        public static int can_not_find_your_document;
        public static int cancel;
        public static int capture_retake;
        public static int confirm;
        public static int contact_us;
        public static int done;
        public static int earning_team_search_hint;
        public static int error_page_info;
        public static int error_page_tip;
        public static int female;
        public static int go_setting;
        public static int kyc_country_search_no_result;
        public static int kyc_process_estimated_review_time;
        public static int kyc_process_full_legal_name;
        public static int kyc_process_id_or_passport;
        public static int kyc_process_selfie;
        public static int kyc_process_start_kyc;
        public static int kyc_process_start_now;
        public static int kyc_process_things_we_need;
        public static int kyc_process_verify_identity;
        public static int kyc_selfie_capture_face_detecting;
        public static int kyc_selfie_capture_face_detecting_tip;
        public static int kyc_selfie_capture_face_failed;
        public static int kyc_selfie_capture_face_keep_looking_in_the_camera;
        public static int kyc_selfie_capture_face_liveness_detection_completed;
        public static int kyc_selfie_capture_face_photo_taken;
        public static int kyc_selfie_capture_face_ready_to_take_photo;
        public static int kyc_selfie_capture_learn_desc;
        public static int kyc_selfie_capture_learn_item_1;
        public static int kyc_selfie_capture_learn_item_2;
        public static int kyc_selfie_capture_learn_title;
        public static int kyc_selfie_liveness_capture_learn_title;
        public static int kyc_selfie_record_face_failed;
        public static int kyc_tag_bottom_button;
        public static int kyc_tag_capture_bottom_bg;
        public static int kyc_tag_icon_drop_down;
        public static int kyc_tag_input_item;
        public static int kyc_tag_item_bottom_bg;
        public static int kyc_tag_item_desc;
        public static int kyc_tag_item_title;
        public static int kyc_tag_item_top_bg;
        public static int kyc_tag_main_color;
        public static int kyc_tag_not_editable_textview;
        public static int kyc_tag_page_bg;
        public static int kyc_tag_power_by;
        public static int kyc_tag_radio_button;
        public static int kyc_tag_selfie_capture;
        public static int kyc_tag_tip;
        public static int kyc_tag_tip_bg;
        public static int kyc_tag_title;
        public static int kyc_tag_title_desc;
        public static int kyc_tag_top_left_icon;
        public static int kyc_verify_country;
        public static int kyc_verify_country_tip;
        public static int kyc_verify_document_driver_license;
        public static int kyc_verify_document_id_card;
        public static int kyc_verify_document_passport;
        public static int kyc_verify_document_residence_permit;
        public static int kyc_verify_document_what_provide;
        public static int kyc_verify_id_card_where_issue;
        public static int kyc_verify_identity_complete_with_your_personal_detail;
        public static int kyc_verify_identity_document;
        public static int kyc_verify_identity_personal_detail;
        public static int kyc_verify_identity_photo_of_you;
        public static int kyc_verify_identity_photo_of_your_id_or_passport;
        public static int kyc_verify_identity_selfie;
        public static int kyc_verify_identity_take_time;
        public static int kyc_verify_identity_title;
        public static int kyc_verify_process_capture_document_check;
        public static int kyc_verify_process_capture_driver_license_back;
        public static int kyc_verify_process_capture_driver_license_front;
        public static int kyc_verify_process_capture_go_ahead;
        public static int kyc_verify_process_capture_id_card_back;
        public static int kyc_verify_process_capture_id_card_back_tip;
        public static int kyc_verify_process_capture_id_card_front;
        public static int kyc_verify_process_capture_id_card_front_tip;
        public static int kyc_verify_process_capture_passport;
        public static int kyc_verify_process_capture_selfie;
        public static int kyc_verify_process_capture_selfie_check;
        public static int kyc_verify_process_capture_selfie_tip;
        public static int kyc_verify_process_capture_tip;
        public static int kyc_verify_process_personal_details;
        public static int kyc_verify_process_personal_details_date_of_birth;
        public static int kyc_verify_process_personal_details_document_type;
        public static int kyc_verify_process_personal_details_first_name;
        public static int kyc_verify_process_personal_details_gender;
        public static int kyc_verify_process_personal_details_issue_date;
        public static int kyc_verify_process_personal_details_last_name;
        public static int kyc_verify_process_personal_details_middle_name;
        public static int kyc_verify_process_personal_details_number;
        public static int kyc_verify_process_personal_details_tip;
        public static int kyc_verify_process_personal_details_tip_2;
        public static int kyc_verify_process_personal_details_valid_until;
        public static int kyc_verify_status_approved;
        public static int kyc_verify_status_approved_tip;
        public static int kyc_verify_status_reject_final_tip_1;
        public static int kyc_verify_status_reject_final_tip_2;
        public static int kyc_verify_status_reject_final_tip_link_address;
        public static int kyc_verify_status_reject_resubmission_tip;
        public static int kyc_verify_status_rejected;
        public static int kyc_verify_status_submit_again;
        public static int kyc_verify_status_title;
        public static int kyc_verify_status_under_review;
        public static int kyc_verify_status_under_review_tip;
        public static int male;
        public static int next;
        public static int ok;
        public static int optional;
        public static int powered_by;
        public static int processing;
        public static int question;
        public static int select;
        public static int snack_bar_network_disconnected_info;
        public static int tip_this_field_is_required;
        public static int title_activity_test;
        public static int verify;

        private string() {}
    }

    public static final class style {
        public static int BottomSheetDialog;
        public static int CustomTextFieldLayoutTheme;
        public static int FullScreenDialogStyle;
        public static int SheetStyle;
        public static int Theme_MintExKyc;
        public static int TransparentBottomSheetStyle;
        public static int base_font_bold;
        public static int base_font_regular;
        public static int bottomSheetStyleWrapper;
        public static int font_12_bold;
        public static int font_12_regular;
        public static int font_13_bold;
        public static int font_13_regular;
        public static int font_14_bold;
        public static int font_14_regular;
        public static int font_15_bold;
        public static int font_15_regular;
        public static int font_16_bold;
        public static int font_16_regular;
        public static int font_17_bold;
        public static int font_17_regular;
        public static int font_18_bold;
        public static int font_18_regular;
        public static int font_19_bold;
        public static int font_19_regular;
        public static int font_20_bold;
        public static int font_20_regular;
        public static int font_21_bold;
        public static int font_21_regular;
        public static int font_22_bold;
        public static int font_22_regular;
        public static int font_23_bold;
        public static int font_23_regular;
        public static int font_24_bold;
        public static int font_24_regular;
        public static int font_25_bold;
        public static int font_26_bold;
        public static int font_27_bold;
        public static int font_28_bold;
        public static int font_28_regular;
        public static int roundedCornersImageView;

        private style() {}
    }

    public static final class styleable {
        public static int[] CustomNaviBar = new int[0];
        public static int CustomNaviBar_icon_left;
        public static int CustomNaviBar_title = 1;
        public static int[] CustomProgressBar = new int[0];
        public static int CustomProgressBar_max;
        public static int CustomProgressBar_progress = 1;
        public static int[] CustomTextInput = new int[0];
        public static int CustomTextInput_enable_input;
        public static int CustomTextInput_error_bg = 1;
        public static int CustomTextInput_error_message = 2;
        public static int CustomTextInput_hint_text = 3;
        public static int CustomTextInput_is_optional = 4;
        public static int CustomTextInput_normal_bg = 5;
        public static int CustomTextInput_selected_bg = 6;
        public static int CustomTextInput_title = 7;
        public static int[] CustomTextInput2 = new int[0];
        public static int CustomTextInput2_error_bg;
        public static int CustomTextInput2_error_message = 1;
        public static int CustomTextInput2_hint_text = 2;
        public static int CustomTextInput2_normal_bg = 3;
        public static int CustomTextInput2_selected_bg = 4;
        public static int[] VerifyIdentityItem = new int[0];
        public static int VerifyIdentityItem_kyc_content;
        public static int VerifyIdentityItem_kyc_icon = 1;
        public static int VerifyIdentityItem_kyc_index = 2;
        public static int VerifyIdentityItem_kyc_index_bg = 3;
        public static int VerifyIdentityItem_kyc_keep_icon_style = 4;
        public static int VerifyIdentityItem_kyc_title = 5;

        private styleable() {}
    }
}
