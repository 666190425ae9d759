/*
 * Defines one named int identifier per field for code that refers to views by number. The values
 * run consecutively in declaration order from 0x7f080000 up to 0x7f080144, so the 325 fields hold
 * 325 distinct values. All but one are compile-time constants. imageView alone is declared blank
 * and assigned in the static initializer, which changes how reads of it are compiled and when they
 * cause the class to initialize.
 */
package app.res.ids;

/**
 * Holds only static fields. Since no constructor is declared, Java supplies a default public one,
 * so instances can be created, but they carry no state.
 */
public final class ViewIds {
    /**
     * Starts the sequence at offset zero, and each later field adds one. A field's value is
     * 0x7f080000 plus its zero-based position: CTRL at position 1 is 0x7f080001, and wrap_content
     * at position 324 is 0x7f080144.
     */
    public static final int ALT = 0x7f080000;
    /**
     * This and every other field with an initializer is a constant variable, so javac copies its
     * value into each class that reads it. Changing a value here has no effect on those classes
     * until they are recompiled too.
     */
    public static final int CTRL = 0x7f080001;
    public static final int CropOverlayView = 0x7f080002;
    public static final int CropProgressBar = 0x7f080003;
    public static final int FUNCTION = 0x7f080004;
    /**
     * ImageView_image and imageView are separate fields with separate values, 0x7f080005 and
     * 0x7f080089. Mixing them up yields a different identifier rather than a compile error.
     */
    public static final int ImageView_image = 0x7f080005;
    public static final int META = 0x7f080006;
    public static final int SHIFT = 0x7f080007;
    public static final int SYM = 0x7f080008;
    public static final int action0 = 0x7f080009;
    public static final int action_bar = 0x7f08000a;
    public static final int action_bar_activity_content = 0x7f08000b;
    public static final int action_bar_container = 0x7f08000c;
    public static final int action_bar_root = 0x7f08000d;
    public static final int action_bar_spinner = 0x7f08000e;
    public static final int action_bar_subtitle = 0x7f08000f;
    public static final int action_bar_title = 0x7f080010;
    public static final int action_container = 0x7f080011;
    public static final int action_context_bar = 0x7f080012;
    public static final int action_divider = 0x7f080013;
    public static final int action_image = 0x7f080014;
    public static final int action_menu_divider = 0x7f080015;
    public static final int action_menu_presenter = 0x7f080016;
    public static final int action_mode_bar = 0x7f080017;
    public static final int action_mode_bar_stub = 0x7f080018;
    public static final int action_mode_close_button = 0x7f080019;
    public static final int action_text = 0x7f08001a;
    public static final int actions = 0x7f08001b;
    public static final int activity_chooser_view_content = 0x7f08001c;
    public static final int add = 0x7f08001d;
    public static final int addNewEmp = 0x7f08001e;
    public static final int adjust_height = 0x7f08001f;
    public static final int adjust_width = 0x7f080020;
    public static final int alertTitle = 0x7f080021;
    public static final int all = 0x7f080022;
    public static final int always = 0x7f080023;
    public static final int async = 0x7f080024;
    public static final int auto = 0x7f080025;
    public static final int barrier = 0x7f080026;
    public static final int beginning = 0x7f080027;
    public static final int blocking = 0x7f080028;
    public static final int bottom = 0x7f080029;
    public static final int bottomTab = 0x7f08002a;
    public static final int bottom_sheet = 0x7f08002b;
    public static final int btnCancel = 0x7f08002c;
    public static final int btnYes = 0x7f08002d;
    public static final int btn_issue = 0x7f08002e;
    public static final int btn_submit = 0x7f08002f;
    public static final int btnlogin = 0x7f080030;
    public static final int buttonPanel = 0x7f080031;
    public static final int cameraDevice = 0x7f080032;
    public static final int cameraUser = 0x7f080033;
    public static final int cancel_action = 0x7f080034;
    public static final int center = 0x7f080035;
    public static final int centerCrop = 0x7f080036;
    public static final int centerInside = 0x7f080037;
    public static final int center_horizontal = 0x7f080038;
    public static final int center_vertical = 0x7f080039;
    public static final int chains = 0x7f08003a;
    public static final int character = 0x7f08003b;
    /**
     * checkbox and the four checkbox_ fields that follow occupy 0x7f08003c through 0x7f080040.
     * Each is its own identifier, and the plain checkbox does not cover the suffixed ones.
     */
    public static final int checkbox = 0x7f08003c;
    public static final int checkbox_adapter = 0x7f08003d;
    public static final int checkbox_dataCable = 0x7f08003e;
    public static final int checkbox_headPhone = 0x7f08003f;
    public static final int checkbox_other = 0x7f080040;
    public static final int chronometer = 0x7f080041;
    public static final int clip_horizontal = 0x7f080042;
    public static final int clip_vertical = 0x7f080043;
    public static final int collapseActionView = 0x7f080044;
    public static final int container = 0x7f080045;
    public static final int content = 0x7f080046;
    public static final int contentPanel = 0x7f080047;
    public static final int coordinator = 0x7f080048;
    public static final int cropImageView = 0x7f080049;
    public static final int crop_image_menu_crop = 0x7f08004a;
    public static final int crop_image_menu_rotate_left = 0x7f08004b;
    public static final int crop_image_menu_rotate_right = 0x7f08004c;
    public static final int custom = 0x7f08004d;
    public static final int customPanel = 0x7f08004e;
    public static final int dark = 0x7f08004f;
    public static final int dataCable = 0x7f080050;
    public static final int decor_content_parent = 0x7f080051;
    public static final int default_activity_button = 0x7f080052;
    public static final int design_bottom_sheet = 0x7f080053;
    public static final int design_menu_item_action_area = 0x7f080054;
    public static final int design_menu_item_action_area_stub = 0x7f080055;
    public static final int design_menu_item_text = 0x7f080056;
    public static final int design_navigation_view = 0x7f080057;
    public static final int deviceFrag = 0x7f080058;
    public static final int deviceName = 0x7f080059;
    public static final int dimensions = 0x7f08005a;
    public static final int direct = 0x7f08005b;
    public static final int disableHome = 0x7f08005c;
    public static final int edPassword = 0x7f08005d;
    /**
     * edPin1 through edPin4 hold four consecutive values, 0x7f08005e to 0x7f080061. So edPin1 + 3
     * equals edPin4 only while no field is inserted between them.
     */
    public static final int edPin1 = 0x7f08005e;
    public static final int edPin2 = 0x7f08005f;
    public static final int edPin3 = 0x7f080060;
    public static final int edPin4 = 0x7f080061;
    public static final int edUser = 0x7f080062;
    public static final int ed_name = 0x7f080063;
    public static final int ed_userId = 0x7f080064;
    public static final int edit_query = 0x7f080065;
    public static final int empName = 0x7f080066;
    public static final int empTime = 0x7f080067;
    public static final int emp_release = 0x7f080068;
    public static final int empdate = 0x7f080069;
    public static final int end = 0x7f08006a;
    public static final int end_padder = 0x7f08006b;
    public static final int enterAlways = 0x7f08006c;
    public static final int enterAlwaysCollapsed = 0x7f08006d;
    public static final int exitUntilCollapsed = 0x7f08006e;
    public static final int expand_activities_button = 0x7f08006f;
    public static final int expanded_menu = 0x7f080070;
    public static final int fill = 0x7f080071;
    public static final int fill_horizontal = 0x7f080072;
    public static final int fill_vertical = 0x7f080073;
    public static final int filled = 0x7f080074;
    public static final int fitCenter = 0x7f080075;
    public static final int fixed = 0x7f080076;
    public static final int forever = 0x7f080077;
    public static final int fromBottom = 0x7f080078;
    public static final int ghost_view = 0x7f080079;
    public static final int glide_custom_view_target_tag = 0x7f08007a;
    public static final int gone = 0x7f08007b;
    public static final int googleFrame = 0x7f08007c;
    public static final int group_divider = 0x7f08007d;
    public static final int groups = 0x7f08007e;
    public static final int home = 0x7f08007f;
    public static final int homeAsUp = 0x7f080080;
    public static final int homeFrgment = 0x7f080081;
    public static final int icon = 0x7f080082;
    public static final int icon_group = 0x7f080083;
    public static final int icon_only = 0x7f080084;
    public static final int ifRoom = 0x7f080085;
    public static final int image = 0x7f080086;
    public static final int imageCross = 0x7f080087;
    public static final int imageEmp = 0x7f080088;
    /**
     * Declared without a value and assigned once in the static block below, so it is not a
     * constant variable. It cannot be used as a switch case label, and each read is a real field
     * access that first triggers class initialization.
     */
    public static final int imageView;
    /**
     * Takes 0x7f08008a, one above the 0x7f080089 that the static block gives imageView. The
     * sequence therefore has no gap even though the previous field shows no initializer.
     */
    public static final int img_profile = 0x7f08008a;
    public static final int info = 0x7f08008b;
    public static final int invisible = 0x7f08008c;
    public static final int italic = 0x7f08008d;
    public static final int item_touch_helper_previous_elevation = 0x7f08008e;
    public static final int iv_back = 0x7f08008f;
    public static final int iv_del = 0x7f080090;
    public static final int iv_delDevice = 0x7f080091;
    public static final int iv_delUser = 0x7f080092;
    public static final int iv_device = 0x7f080093;
    public static final int iv_filter = 0x7f080094;
    public static final int iv_menu = 0x7f080095;
    public static final int iv_radiobtn = 0x7f080096;
    public static final int iv_user = 0x7f080097;
    public static final int labeled = 0x7f080098;
    public static final int largeLabel = 0x7f080099;
    public static final int left = 0x7f08009a;
    public static final int light = 0x7f08009b;
    public static final int line1 = 0x7f08009c;
    public static final int line3 = 0x7f08009d;
    public static final int linear = 0x7f08009e;
    public static final int linear2 = 0x7f08009f;
    public static final int linearDevice2 = 0x7f0800a0;
    public static final int linearEmp = 0x7f0800a1;
    public static final int linearUser = 0x7f0800a2;
    public static final int linearUser2 = 0x7f0800a3;
    public static final int listMode = 0x7f0800a4;
    public static final int list_item = 0x7f0800a5;
    public static final int logo = 0x7f0800a6;
    public static final int mainFramelayout = 0x7f0800a7;
    public static final int masked = 0x7f0800a8;
    public static final int media_actions = 0x7f0800a9;
    public static final int message = 0x7f0800aa;
    public static final int middle = 0x7f0800ab;
    public static final int mini = 0x7f0800ac;
    public static final int mtrl_child_content_container = 0x7f0800ad;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0800ae;
    public static final int multiply = 0x7f0800af;
    public static final int navigation_header_container = 0x7f0800b0;
    public static final int never = 0x7f0800b1;
    public static final int none = 0x7f0800b2;
    public static final int normal = 0x7f0800b3;
    public static final int notification_background = 0x7f0800b4;
    public static final int notification_main_column = 0x7f0800b5;
    public static final int notification_main_column_container = 0x7f0800b6;
    public static final int number = 0x7f0800b7;
    public static final int off = 0x7f0800b8;
    public static final int on = 0x7f0800b9;
    public static final int onTouch = 0x7f0800ba;
    public static final int outline = 0x7f0800bb;
    public static final int oval = 0x7f0800bc;
    public static final int packed = 0x7f0800bd;
    public static final int parallax = 0x7f0800be;
    public static final int parent = 0x7f0800bf;
    public static final int parentPanel = 0x7f0800c0;
    public static final int parent_matrix = 0x7f0800c1;
    public static final int percent = 0x7f0800c2;
    public static final int pin = 0x7f0800c3;
    public static final int popIn = 0x7f0800c4;
    public static final int progress_circular = 0x7f0800c5;
    public static final int progress_horizontal = 0x7f0800c6;
    /**
     * radio and the three radio fields after it hold 0x7f0800c7 to 0x7f0800ca. radiobtn follows at
     * 0x7f0800cb as a separate identifier.
     */
    public static final int radio = 0x7f0800c7;
    public static final int radio3Day = 0x7f0800c8;
    public static final int radio7Day = 0x7f0800c9;
    public static final int radioToday = 0x7f0800ca;
    public static final int radiobtn = 0x7f0800cb;
    public static final int radiozDevicebtn = 0x7f0800cc;
    public static final int radiozUserbtn = 0x7f0800cd;
    public static final int rectangle = 0x7f0800ce;
    public static final int recyclerRelease = 0x7f0800cf;
    public static final int recyclerSubmit = 0x7f0800d0;
    public static final int recyclerView = 0x7f0800d1;
    public static final int relative = 0x7f0800d2;
    public static final int relativeCheck = 0x7f0800d3;
    public static final int relativeDetails = 0x7f0800d4;
    public static final int relativeDevice = 0x7f0800d5;
    public static final int relativeRelease1 = 0x7f0800d6;
    public static final int relativeUser = 0x7f0800d7;
    public static final int right = 0x7f0800d8;
    public static final int right_icon = 0x7f0800d9;
    public static final int right_side = 0x7f0800da;
    public static final int rllayout = 0x7f0800db;
    public static final int rrlayout = 0x7f0800dc;
    public static final int save_image_matrix = 0x7f0800dd;
    public static final int save_non_transition_alpha = 0x7f0800de;
    public static final int save_scale_type = 0x7f0800df;
    public static final int screen = 0x7f0800e0;
    public static final int scroll = 0x7f0800e1;
    public static final int scrollIndicatorDown = 0x7f0800e2;
    public static final int scrollIndicatorUp = 0x7f0800e3;
    public static final int scrollView = 0x7f0800e4;
    public static final int scrollable = 0x7f0800e5;
    public static final int search_badge = 0x7f0800e6;
    public static final int search_bar = 0x7f0800e7;
    public static final int search_button = 0x7f0800e8;
    public static final int search_close_btn = 0x7f0800e9;
    public static final int search_edit_frame = 0x7f0800ea;
    public static final int search_go_btn = 0x7f0800eb;
    public static final int search_mag_icon = 0x7f0800ec;
    public static final int search_plate = 0x7f0800ed;
    public static final int search_src_text = 0x7f0800ee;
    public static final int search_voice_btn = 0x7f0800ef;
    /**
     * Values must stay distinct. If two fields shared one, a switch naming both would fail to
     * compile with a duplicate case label, and a number could no longer be mapped back to a single
     * name.
     */
    public static final int selectDevice = 0x7f0800f0;
    public static final int selectLocation = 0x7f0800f1;
    public static final int selectTeam = 0x7f0800f2;
    public static final int select_dialog_listview = 0x7f0800f3;
    public static final int selected = 0x7f0800f4;
    public static final int shortcut = 0x7f0800f5;
    public static final int showCustom = 0x7f0800f6;
    public static final int showHome = 0x7f0800f7;
    public static final int showTitle = 0x7f0800f8;
    public static final int sign_in_button = 0x7f0800f9;
    public static final int singleView = 0x7f0800fa;
    public static final int smallLabel = 0x7f0800fb;
    public static final int snackbar_action = 0x7f0800fc;
    public static final int snackbar_text = 0x7f0800fd;
    public static final int snap = 0x7f0800fe;
    public static final int snapMargins = 0x7f0800ff;
    public static final int spacer = 0x7f080100;
    public static final int spinnerDevice = 0x7f080101;
    public static final int spinnerlocation = 0x7f080102;
    public static final int spinnerteam = 0x7f080103;
    public static final int split_action_bar = 0x7f080104;
    public static final int spread = 0x7f080105;
    public static final int spread_inside = 0x7f080106;
    public static final int src_atop = 0x7f080107;
    public static final int src_in = 0x7f080108;
    public static final int src_over = 0x7f080109;
    public static final int standard = 0x7f08010a;
    public static final int start = 0x7f08010b;
    public static final int status_bar_latest_event_content = 0x7f08010c;
    public static final int stretch = 0x7f08010d;
    public static final int submenuarrow = 0x7f08010e;
    public static final int submit_area = 0x7f08010f;
    public static final int tabMode = 0x7f080110;
    public static final int tag_transition_group = 0x7f080111;
    public static final int tag_unhandled_key_event_manager = 0x7f080112;
    public static final int tag_unhandled_key_listeners = 0x7f080113;
    public static final int text = 0x7f080114;
    public static final int text2 = 0x7f080115;
    public static final int textSpacerNoButtons = 0x7f080116;
    public static final int textSpacerNoTitle = 0x7f080117;
    public static final int textStart = 0x7f080118;
    public static final int textView = 0x7f080119;
    public static final int text_input_password_toggle = 0x7f08011a;
    public static final int textinput_counter = 0x7f08011b;
    public static final int textinput_error = 0x7f08011c;
    public static final int textinput_helper_text = 0x7f08011d;
    public static final int time = 0x7f08011e;
    public static final int title = 0x7f08011f;
    public static final int titleDividerNoCustom = 0x7f080120;
    public static final int title_template = 0x7f080121;
    public static final int toolbar = 0x7f080122;
    public static final int top = 0x7f080123;
    public static final int topPanel = 0x7f080124;
    public static final int top_sheet = 0x7f080125;
    public static final int touch_outside = 0x7f080126;
    public static final int transition_current_scene = 0x7f080127;
    public static final int transition_layout_save = 0x7f080128;
    public static final int transition_position = 0x7f080129;
    public static final int transition_scene_layoutid_cache = 0x7f08012a;
    public static final int transition_transform = 0x7f08012b;
    public static final int tv = 0x7f08012c;
    /**
     * tv_Submit and tv_submit differ only in the case of one letter. Java names are
     * case-sensitive, so both exist side by side with different values, 0x7f08012d and 0x7f080136.
     */
    public static final int tv_Submit = 0x7f08012d;
    public static final int tv_ask = 0x7f08012e;
    public static final int tv_deviceName = 0x7f08012f;
    public static final int tv_devicePhoto = 0x7f080130;
    public static final int tv_emp = 0x7f080131;
    public static final int tv_empId = 0x7f080132;
    public static final int tv_empName = 0x7f080133;
    public static final int tv_pass = 0x7f080134;
    public static final int tv_release = 0x7f080135;
    public static final int tv_submit = 0x7f080136;
    public static final int tv_title = 0x7f080137;
    public static final int tv_user = 0x7f080138;
    public static final int tv_userPhoto = 0x7f080139;
    public static final int uniform = 0x7f08013a;
    public static final int unlabeled = 0x7f08013b;
    public static final int up = 0x7f08013c;
    public static final int useLogo = 0x7f08013d;
    public static final int viewVertical = 0x7f08013e;
    public static final int view_offset_helper = 0x7f08013f;
    public static final int visible = 0x7f080140;
    public static final int wide = 0x7f080141;
    public static final int withText = 0x7f080142;
    public static final int wrap = 0x7f080143;
    /**
     * Ends the run at 0x7f080144, 324 above the first value. A field appended in the same pattern
     * would take 0x7f080145.
     */
    public static final int wrap_content = 0x7f080144;

    static {
        // Runs once during class initialization. A blank static final must be assigned exactly
        // once here, or compilation fails. Reading any of the inlined constants does not start
        // initialization, but the first read of imageView does.
        imageView = 0x7f080089;
    }
}
