package com.miralix.bestcardgames;

/** Automatically generated class. Do not modify. */
public final class R {
	/** Attributes that can be used with a AnimatedSizingGallery.
	 @see #AnimatedSizingGallery_animationDuration
	 @see #AnimatedSizingGallery_animationOffsetY
	 @see #AnimatedSizingGallery_animationScale
	*/
    public static final class styleable {
	public final static int[] AnimatedSizingGallery = {
		0x7f010000, 0x7f010001, 0x7f010002	};
	public final static int AnimatedSizingGallery_animationDuration = 2;
	public final static int AnimatedSizingGallery_animationOffsetY = 1;
	public final static int AnimatedSizingGallery_animationScale = 0;
    };
    public static final class attr {
	public final static int animationDuration = 0x7f010002;
	public final static int animationOffsetY = 0x7f010001;
	public final static int animationScale = 0x7f010000;
    };
    public static final class anim {
	public final static int grow_from_bottom = 0x7f040000;
	public final static int grow_from_bottomleft_to_topright = 0x7f040001;
	public final static int grow_from_bottomright_to_topleft = 0x7f040002;
	public final static int grow_from_top = 0x7f040003;
	public final static int grow_from_topleft_to_bottomright = 0x7f040004;
	public final static int grow_from_topright_to_bottomleft = 0x7f040005;
	public final static int rail = 0x7f040006;
	public final static int rotate = 0x7f040007;
	public final static int shrink_from_bottom = 0x7f040008;
	public final static int shrink_from_bottomleft_to_topright = 0x7f040009;
	public final static int shrink_from_bottomright_to_topleft = 0x7f04000a;
	public final static int shrink_from_top = 0x7f04000b;
	public final static int shrink_from_topleft_to_bottomright = 0x7f04000c;
	public final static int shrink_from_topright_to_bottomleft = 0x7f04000d;
	public final static int slide_in_left = 0x7f04000e;
	public final static int slide_in_right = 0x7f04000f;
    };
    public static final class style {
	/** Popup Menu animation */
	public final static int Animations = 0x7f090000;
	public final static int Animations_PopDownMenu = 0x7f090001;
	public final static int Animations_PopDownMenu_Center = 0x7f090004;
	public final static int Animations_PopDownMenu_Left = 0x7f090002;
	public final static int Animations_PopDownMenu_Right = 0x7f090003;
	public final static int Animations_PopUpMenu = 0x7f090005;
	public final static int Animations_PopUpMenu_Center = 0x7f090008;
	public final static int Animations_PopUpMenu_Left = 0x7f090006;
	public final static int Animations_PopUpMenu_Right = 0x7f090007;
	public final static int ActionBar = 0x7f090009;
	public final static int Theme_Transparent = 0x7f09000a;
	public final static int popup = 0x7f09000b;
    };
    public static final class string {
	public final static int about_text_suffix = 0x7f060002;
	public final static int app_name = 0x7f060001;
	public final static int buy = 0x7f06000f;
	public final static int content = 0x7f060010;
	public final static int currentDeal = 0x7f06000c;
	public final static int deal = 0x7f060008;
	public final static int dealList = 0x7f06000e;
	public final static int gameItem = 0x7f060004;
	public final static int gameList = 0x7f060006;
	public final static int goback = 0x7f06000a;
	public final static int hello = 0x7f060000;
	public final static int helloandroid = 0x7f060005;
	public final static int main_no_items = 0x7f06000d;
	public final static int na = 0x7f06000b;
	public final static int profile = 0x7f060009;
	public final static int status = 0x7f060007;
	public final static int welcome = 0x7f060003;
    };
    public static final class layout {
	public final static int about = 0x7f030000;
	public final static int about_phone = 0x7f030001;
	public final static int actionbar = 0x7f030002;
	public final static int anonymous_login = 0x7f030003;
	public final static int currentdeal = 0x7f030004;
	public final static int currentdeal_fanapp_phone = 0x7f030005;
	public final static int currentdeal_phone = 0x7f030006;
	public final static int dealview = 0x7f030007;
	public final static int gamelist = 0x7f030008;
	public final static int gridview = 0x7f030009;
	public final static int imgloader_phone = 0x7f03000a;
	public final static int individual = 0x7f03000b;
	public final static int installmoreapps = 0x7f03000c;
	public final static int installmoreapps_phone = 0x7f03000d;
	public final static int item = 0x7f03000e;
	public final static int left_content = 0x7f03000f;
	public final static int login = 0x7f030010;
	public final static int main = 0x7f030011;
	public final static int news_item = 0x7f030012;
	public final static int popup = 0x7f030013;
	public final static int profile = 0x7f030014;
	public final static int profile_dialog = 0x7f030015;
	public final static int rateapp = 0x7f030016;
	public final static int rateapp_phone = 0x7f030017;
	public final static int related_app_item = 0x7f030018;
	public final static int related_app_item_phone = 0x7f030019;
	public final static int row = 0x7f03001a;
	public final static int row_fanapp = 0x7f03001b;
	public final static int row_fanapp_gallery = 0x7f03001c;
	public final static int row_test = 0x7f03001d;
	public final static int seemoreapps = 0x7f03001e;
	public final static int seemoreapps_phone = 0x7f03001f;
	public final static int simple_item = 0x7f030020;
	public final static int splash = 0x7f030021;
	public final static int tabhost = 0x7f030022;
	public final static int tellfriends = 0x7f030023;
	public final static int tellfriends_phone = 0x7f030024;
	public final static int topten = 0x7f030025;
	public final static int topten_fanapp = 0x7f030026;
	public final static int topten_fanapp_phone = 0x7f030027;
	public final static int topten_item = 0x7f030028;
	public final static int topten_item_phone = 0x7f030029;
	public final static int topten_main = 0x7f03002a;
	public final static int topten_original = 0x7f03002b;
	public final static int topten_phone = 0x7f03002c;
	public final static int twitter_item = 0x7f03002d;
	public final static int widget_layout = 0x7f03002e;
	public final static int youtube_dialog = 0x7f03002f;
    };
    public static final class xml {
	public final static int widget_info = 0x7f050000;
    };
    public static final class color {
	
	/** ActionBar colors */
	public final static int actionbar_separator = 0x7f070000;
	
	public final static int actionbar_background_start = 0x7f070001;
	
	public final static int actionbar_background_end = 0x7f070002;
	
	public final static int actionbar_background_item_pressed_start = 0x7f070003;
	
	public final static int actionbar_background_item_pressed_end = 0x7f070004;
	
	/** DetailsView colors */
	public final static int details_view_header_background = 0x7f070006;
	
	/** ListView colors */
	public final static int listview_background = 0x7f070005;
	
	/** Listitem background color for current epg events */
	public final static int listitem_epg_current = 0x7f070007;
	
	/** Listitem background color for all other epg events */
	public final static int listitem_epg_default = 0x7f070008;
	
	/** Background color for Slidingdrawer content panel */
	public final static int background_sliding_drawer = 0x7f070009;
	
	public final static int black = 0x7f07000a;
	
	public final static int transparent = 0x7f07000b;
	
	/** Blue colors */
	public final static int dark_blue = 0x7f07000c;
	
	public final static int light_blue = 0x7f07000d;
	
	/** Gray colors */
	public final static int dark_gray = 0x7f07000e;
	
	public final static int light_gray = 0x7f07000f;
	
	/** Yellow colors */
	public final static int dark_yellow = 0x7f070010;
	
	public final static int light_yellow = 0x7f070011;
	
	/** Green colors */
	public final static int dark_green = 0x7f070012;
	
	public final static int light_green = 0x7f070013;
	
	public final static int jungledark_green = 0x7f070014;
	
	public final static int junglelight_green = 0x7f070015;
	
	/** Red colors */
	public final static int dark_red = 0x7f070016;
	
	public final static int light_red = 0x7f070017;
    };
    public static final class drawable {
	public final static int actionbar_background = 0x7f020000;
	public final static int actionbar_btn = 0x7f020001;
	public final static int actionbar_btn_normal = 0x7f020002;
	public final static int actionbar_btn_pressed = 0x7f020003;
	public final static int actionbar_home = 0x7f020004;
	public final static int actionbar_search = 0x7f020005;
	public final static int actionbar_usericon = 0x7f020006;
	public final static int androidgreen_bottom = 0x7f020007;
	public final static int androidgreen_bottom_phone = 0x7f020008;
	public final static int androidgreen_center = 0x7f020009;
	public final static int androidgreen_center_phone = 0x7f02000a;
	public final static int app_icon = 0x7f02000b;
	public final static int arcardia = 0x7f02000c;
	public final static int background = 0x7f02000d;
	public final static int background_bottom = 0x7f02000e;
	public final static int background_center = 0x7f02000f;
	public final static int background_selector = 0x7f020010;
	public final static int background_top_nav = 0x7f020011;
	public final static int border = 0x7f020012;
	public final static int button_back = 0x7f020013;
	public final static int button_back_phone = 0x7f020014;
	public final static int button_back_round_phone = 0x7f020015;
	public final static int button_black = 0x7f020016;
	public final static int button_black_phone = 0x7f020017;
	public final static int button_blue = 0x7f020018;
	public final static int button_green = 0x7f020019;
	public final static int button_info_phone = 0x7f02001a;
	public final static int button_junglegreen = 0x7f02001b;
	public final static int button_red = 0x7f02001c;
	public final static int button_refresh_phone = 0x7f02001d;
	public final static int button_white_narrow_phone = 0x7f02001e;
	public final static int button_white_phone = 0x7f02001f;
	public final static int button_yellow = 0x7f020020;
	public final static int checkmark = 0x7f020021;
	public final static int checkmark_phone = 0x7f020022;
	public final static int crimson_bottom = 0x7f020023;
	public final static int crimson_bottom_phone = 0x7f020024;
	public final static int crimson_center = 0x7f020025;
	public final static int crimson_center_phone = 0x7f020026;
	public final static int darkblue_bottom = 0x7f020027;
	public final static int darkblue_bottom_phone = 0x7f020028;
	public final static int darkblue_center = 0x7f020029;
	public final static int darkblue_center_phone = 0x7f02002a;
	public final static int facebook_icon = 0x7f02002b;
	public final static int filler_icon = 0x7f02002c;
	public final static int gray_bottom = 0x7f02002d;
	public final static int gray_bottom_phone = 0x7f02002e;
	public final static int gray_center = 0x7f02002f;
	public final static int gray_center_phone = 0x7f020030;
	public final static int icon = 0x7f020031;
	public final static int id_icon_48 = 0x7f020032;
	public final static int install_button = 0x7f020033;
	public final static int lightblue_bottom = 0x7f020034;
	public final static int lightblue_bottom_phone = 0x7f020035;
	public final static int lightblue_center = 0x7f020036;
	public final static int lightblue_center_phone = 0x7f020037;
	public final static int login = 0x7f020038;
	public final static int login_button = 0x7f020039;
	public final static int login_down = 0x7f02003a;
	public final static int logout = 0x7f02003b;
	public final static int logout_button = 0x7f02003c;
	public final static int logout_down = 0x7f02003d;
	public final static int mediumblue_bottom = 0x7f02003e;
	public final static int mediumblue_bottom_phone = 0x7f02003f;
	public final static int mediumblue_center = 0x7f020040;
	public final static int mediumblue_center_phone = 0x7f020041;
	public final static int orange_bottom = 0x7f020042;
	public final static int orange_bottom_phone = 0x7f020043;
	public final static int orange_center = 0x7f020044;
	public final static int orange_center_phone = 0x7f020045;
	public final static int paltrow_pic = 0x7f020046;
	public final static int scarlet_bottom = 0x7f020047;
	public final static int scarlet_bottom_phone = 0x7f020048;
	public final static int scarlet_center = 0x7f020049;
	public final static int scarlet_center_phone = 0x7f02004a;
	public final static int splash = 0x7f02004b;
	public final static int sportgreen_bottom = 0x7f02004c;
	public final static int sportgreen_bottom_phone = 0x7f02004d;
	public final static int sportgreen_center = 0x7f02004e;
	public final static int sportgreen_center_phone = 0x7f02004f;
	public final static int suggest_app_icon = 0x7f020050;
	public final static int view_license_button = 0x7f020051;
	public final static int welcome1 = 0x7f020052;
	public final static int welcome2 = 0x7f020053;
	public final static int welcome3 = 0x7f020054;
	public final static int welcome4 = 0x7f020055;
	public final static int welcome5 = 0x7f020056;
	public final static int welcome6 = 0x7f020057;
	public final static int welcome7 = 0x7f020058;
	public final static int welcome7_5 = 0x7f020059;
	public final static int welcome8 = 0x7f02005a;
	public final static int welcome8_5 = 0x7f02005b;
	public final static int welcome9 = 0x7f02005c;
	public final static int welcome_fanapp1 = 0x7f02005d;
	public final static int welcome_fanapp2 = 0x7f02005e;
	public final static int welcome_fanapp3 = 0x7f02005f;
	public final static int welcome_full = 0x7f020060;
	public final static int wine_bottom = 0x7f020061;
	public final static int wine_bottom_phone = 0x7f020062;
	public final static int wine_center = 0x7f020063;
	public final static int wine_center_phone = 0x7f020064;
    };
    public static final class id {
	public final static int Button01 = 0x7f0a0051;
	public final static int ImageView01 = 0x7f0a004e;
	public final static int LinearLayout01 = 0x7f0a0018;
	public final static int LinearLayout02 = 0x7f0a0071;
	public final static int MyGrid = 0x7f0a0039;
	public final static int ScrollView01 = 0x7f0a004f;
	public final static int TextView01 = 0x7f0a0050;
	public final static int about = 0x7f0a00c2;
	public final static int about_back = 0x7f0a0001;
	public final static int about_back_phone = 0x7f0a000a;
	public final static int about_bottom = 0x7f0a0008;
	public final static int about_bottom_phone = 0x7f0a0011;
	public final static int about_main = 0x7f0a0002;
	public final static int about_main_phone = 0x7f0a000b;
	public final static int about_phone = 0x7f0a00cb;
	public final static int about_right = 0x7f0a0007;
	public final static int about_right_phone = 0x7f0a0010;
	public final static int about_see_all_apps = 0x7f0a0005;
	public final static int about_see_all_apps_phone = 0x7f0a000e;
	public final static int about_text = 0x7f0a0004;
	public final static int about_text_phone = 0x7f0a000d;
	public final static int about_top = 0x7f0a0000;
	public final static int about_top_phone = 0x7f0a0009;
	public final static int about_view_license = 0x7f0a0006;
	public final static int about_view_license_phone = 0x7f0a000f;
	public final static int actionbar = 0x7f0a0044;
	public final static int actionbar_actions = 0x7f0a0017;
	public final static int actionbar_home = 0x7f0a0013;
	public final static int actionbar_home_bg = 0x7f0a0014;
	public final static int actionbar_home_btn = 0x7f0a0016;
	public final static int actionbar_title = 0x7f0a0015;
	/** ActionBar */
	public final static int actionbar_item_progress = 0x7f0a0019;
	public final static int actionbar_item_search = 0x7f0a001b;
	public final static int actionbar_user_profile = 0x7f0a001a;
	public final static int app_name = 0x7f0a00c6;
	public final static int app_name_phone = 0x7f0a00cf;
	public final static int authorImage = 0x7f0a005d;
	public final static int authorName = 0x7f0a005e;
	public final static int back = 0x7f0a00c1;
	public final static int back_phone = 0x7f0a0090;
	public final static int blog_body_layout_phone = 0x7f0a009f;
	public final static int blog_container = 0x7f0a0078;
	public final static int blog_header = 0x7f0a0079;
	public final static int blog_header_layout_phone = 0x7f0a009d;
	public final static int blog_header_phone = 0x7f0a009e;
	public final static int blog_layout = 0x7f0a007a;
	public final static int blog_layout_phone = 0x7f0a00a0;
	public final static int button_about_fanapp_phone = 0x7f0a0092;
	public final static int button_back_round = 0x7f0a00bb;
	public final static int button_feedback_fanapp_phone = 0x7f0a0091;
	public final static int button_help_phone = 0x7f0a0093;
	public final static int button_share_fanapp = 0x7f0a0070;
	public final static int button_share_fanapp_phone = 0x7f0a0096;
	public final static int celeb_imagex = 0x7f0a00c5;
	public final static int checkmark = 0x7f0a0058;
	public final static int checkmark_phone = 0x7f0a005a;
	public final static int content = 0x7f0a006b;
	public final static int currentdeal_phone = 0x7f0a0029;
	public final static int deal = 0x7f0a004d;
	public final static int dealListButton = 0x7f0a0047;
	public final static int deal_back = 0x7f0a001d;
	public final static int deal_back_phone = 0x7f0a002b;
	public final static int deal_bottom = 0x7f0a0028;
	public final static int deal_bottom_phone = 0x7f0a0037;
	public final static int deal_button_back_round_phone = 0x7f0a002c;
	public final static int deal_image = 0x7f0a0021;
	public final static int deal_image_phone = 0x7f0a0030;
	public final static int deal_main = 0x7f0a001e;
	public final static int deal_main_phone = 0x7f0a002d;
	public final static int deal_right = 0x7f0a0027;
	public final static int deal_right_phone = 0x7f0a0036;
	public final static int deal_top = 0x7f0a001c;
	public final static int deal_top_phone = 0x7f0a002a;
	public final static int description = 0x7f0a0026;
	public final static int description_phone = 0x7f0a0035;
	public final static int description_title = 0x7f0a0025;
	public final static int description_title_phone = 0x7f0a0034;
	public final static int downloadButton = 0x7f0a0040;
	public final static int embed_content_body_layout_phone = 0x7f0a00af;
	public final static int embed_content_container = 0x7f0a0084;
	public final static int embed_content_header_layout_phone = 0x7f0a00ad;
	public final static int embed_content_header_phone = 0x7f0a00ae;
	public final static int embed_content_layout = 0x7f0a0086;
	public final static int embed_content_layout_phone = 0x7f0a00b0;
	public final static int embed_content_title = 0x7f0a0085;
	public final static int feedback = 0x7f0a008d;
	public final static int feedback_phone = 0x7f0a00cc;
	public final static int flickr_body_layout_phone = 0x7f0a00a3;
	public final static int flickr_container = 0x7f0a007b;
	public final static int flickr_header = 0x7f0a007c;
	public final static int flickr_header_layout_phone = 0x7f0a00a1;
	public final static int flickr_header_phone = 0x7f0a00a2;
	public final static int flickr_layout = 0x7f0a007d;
	public final static int flickr_layout_phone = 0x7f0a00a4;
	public final static int footer = 0x7f0a00c8;
	public final static int footer_phone = 0x7f0a00d1;
	public final static int gallery = 0x7f0a005c;
	public final static int gamelistButton = 0x7f0a0045;
	public final static int gender = 0x7f0a004b;
	public final static int gobackButton = 0x7f0a004c;
	public final static int google_news_body_layout_phone = 0x7f0a00ab;
	public final static int google_news_container = 0x7f0a007e;
	public final static int google_news_header = 0x7f0a007f;
	public final static int google_news_header_layout_phone = 0x7f0a00a9;
	public final static int google_news_header_phone = 0x7f0a00aa;
	public final static int google_news_layout = 0x7f0a0080;
	public final static int google_news_layout_phone = 0x7f0a00ac;
	public final static int helloButton = 0x7f0a0038;
	public final static int info = 0x7f0a006a;
	public final static int install = 0x7f0a0022;
	public final static int install_more_apps_button = 0x7f0a003c;
	public final static int install_more_apps_button_phone = 0x7f0a003e;
	public final static int install_no_thanks_button = 0x7f0a003d;
	public final static int install_no_thanks_button_phone = 0x7f0a003f;
	public final static int install_phone = 0x7f0a0031;
	public final static int layout_ad = 0x7f0a0048;
	public final static int layout_center = 0x7f0a00c4;
	public final static int layout_center_phone = 0x7f0a00ce;
	public final static int license_view = 0x7f0a0003;
	public final static int license_view_phone = 0x7f0a000c;
	public final static int login = 0x7f0a0043;
	public final static int name = 0x7f0a004a;
	public final static int navigmaske = 0x7f0a00bf;
	public final static int photobucket_body_layout_phone = 0x7f0a00a7;
	public final static int photobucket_container = 0x7f0a0081;
	public final static int photobucket_header = 0x7f0a0082;
	public final static int photobucket_header_layout_phone = 0x7f0a00a5;
	public final static int photobucket_header_phone = 0x7f0a00a6;
	public final static int photobucket_layout = 0x7f0a0083;
	public final static int photobucket_layout_phone = 0x7f0a00a8;
	public final static int profileButton = 0x7f0a0046;
	public final static int profile_pic = 0x7f0a006e;
	public final static int publisher = 0x7f0a0020;
	public final static int publisher_phone = 0x7f0a002f;
	public final static int rate_app_button = 0x7f0a0053;
	public final static int rate_app_button_phone = 0x7f0a0056;
	public final static int rate_later_button = 0x7f0a0054;
	public final static int rate_later_button_phone = 0x7f0a0057;
	public final static int rateapp_text = 0x7f0a0052;
	public final static int rateapp_text_phone = 0x7f0a0055;
	public final static int related_collections = 0x7f0a00c9;
	public final static int related_collections_phone = 0x7f0a00d2;
	public final static int removeButton = 0x7f0a0041;
	public final static int screen = 0x7f0a0012;
	public final static int screenshot1 = 0x7f0a0023;
	public final static int screenshot1_phone = 0x7f0a0032;
	public final static int screenshot2 = 0x7f0a0024;
	public final static int screenshot2_phone = 0x7f0a0033;
	public final static int see_more_apps_button = 0x7f0a0060;
	public final static int see_more_apps_button_phone = 0x7f0a0062;
	public final static int see_more_apps_no_thanks_button = 0x7f0a0061;
	public final static int see_more_apps_no_thanks_button_phone = 0x7f0a0063;
	public final static int share = 0x7f0a00c3;
	public final static int share_button = 0x7f0a006c;
	public final static int share_later_button = 0x7f0a0066;
	public final static int share_later_button_phone = 0x7f0a0068;
	public final static int share_phone = 0x7f0a00cd;
	public final static int surface_view = 0x7f0a0069;
	public final static int tag_deals_body_layout_phone = 0x7f0a00b3;
	public final static int tag_deals_container = 0x7f0a0087;
	public final static int tag_deals_header_layout_phone = 0x7f0a00b1;
	public final static int tag_deals_header_phone = 0x7f0a00b2;
	public final static int tag_deals_layout = 0x7f0a0089;
	public final static int tag_deals_layout_phone = 0x7f0a00b4;
	public final static int tag_deals_related_body_layout_phone = 0x7f0a00b7;
	public final static int tag_deals_related_container = 0x7f0a008a;
	public final static int tag_deals_related_header_layout_phone = 0x7f0a00b5;
	public final static int tag_deals_related_header_phone = 0x7f0a00b6;
	public final static int tag_deals_related_layout = 0x7f0a008c;
	public final static int tag_deals_related_layout_phone = 0x7f0a00b8;
	public final static int tag_deals_related_title = 0x7f0a008b;
	public final static int tag_deals_title = 0x7f0a0088;
	public final static int tell_friends_now_button = 0x7f0a0065;
	public final static int tell_friends_now_button_phone = 0x7f0a0067;
	public final static int tellfriends_text = 0x7f0a005f;
	public final static int textView1 = 0x7f0a0064;
	public final static int thumbicon = 0x7f0a003b;
	public final static int thumbicon_phone = 0x7f0a0059;
	public final static int title = 0x7f0a001f;
	public final static int title_fanapp = 0x7f0a006f;
	public final static int title_fanapp_phone = 0x7f0a008f;
	public final static int title_phone = 0x7f0a002e;
	public final static int top_ten_collection = 0x7f0a00c7;
	public final static int top_ten_collection_phone = 0x7f0a00d0;
	public final static int top_ten_fanapp = 0x7f0a006d;
	public final static int top_ten_fanapp_phone = 0x7f0a008e;
	public final static int top_ten_original = 0x7f0a00c0;
	public final static int top_ten_phone = 0x7f0a00ca;
	public final static int toptext = 0x7f0a005b;
	public final static int twitter_body_layout_phone = 0x7f0a009b;
	public final static int twitter_container = 0x7f0a0075;
	public final static int twitter_header = 0x7f0a0076;
	public final static int twitter_header_layout_phone = 0x7f0a0099;
	public final static int twitter_header_phone = 0x7f0a009a;
	public final static int twitter_layout = 0x7f0a0077;
	public final static int twitter_layout_phone = 0x7f0a009c;
	public final static int txt = 0x7f0a0042;
	public final static int webView1 = 0x7f0a00d3;
	public final static int web_list_detail = 0x7f0a00b9;
	public final static int web_list_layout = 0x7f0a00be;
	public final static int web_list_layout_bottom = 0x7f0a00bc;
	public final static int web_list_layout_top = 0x7f0a00ba;
	public final static int web_list_scroll = 0x7f0a00bd;
	public final static int welcome_phone = 0x7f0a003a;
	public final static int widget0 = 0x7f0a0049;
	public final static int youtube_body_layout_phone = 0x7f0a0097;
	public final static int youtube_container = 0x7f0a0072;
	public final static int youtube_header = 0x7f0a0073;
	public final static int youtube_header_layout_phone = 0x7f0a0094;
	public final static int youtube_header_phone = 0x7f0a0095;
	public final static int youtube_layout = 0x7f0a0074;
	public final static int youtube_layout_phone = 0x7f0a0098;
    };
    public static final class dimen {
	
	/** ActionBar */
	public final static int actionbar_height = 0x7f080000;
	
	public final static int actionbar_item_height = 0x7f080001;
	
	public final static int actionbar_item_width = 0x7f080002;
	
	public final static int gallery_spacing = 0x7f080003;
	
	public final static int app_icon_image_width = 0x7f080004;
	
	public final static int app_icon_image_height = 0x7f080005;
	
	public final static int gallery_spacing_phone = 0x7f080006;
	
	public final static int app_icon_image_width_phone = 0x7f080007;
	
	public final static int app_icon_image_height_phone = 0x7f080008;
    };
};
