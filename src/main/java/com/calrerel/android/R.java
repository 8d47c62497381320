package com.calrerel.android;

/** Automatically generated file. DO NOT MODIFY
 * 
 */
public final class R {
    public static final class styleable {
        public static final int[] AnimatedSizingGallery = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AnimatedSizingGallery_animationDuration = 2;
        public static final int AnimatedSizingGallery_animationOffsetY = 1;
        public static final int AnimatedSizingGallery_animationScale = 0;
    }
    public static final class style {
        public static final int Animations=0x7f090000;
        /**
 Animation styles for the popdownmenu 
         */
        public static final int Animations_PopDownMenu=0x7f090001;
        /**
 The animation used when center align. 
         */
        public static final int Animations_PopDownMenu_Center=0x7f090004;
        /**
 The animation used when left align. 
         */
        public static final int Animations_PopDownMenu_Left=0x7f090002;
        /**
 The animation used when right align. 
         */
        public static final int Animations_PopDownMenu_Right=0x7f090003;
        /**
 Animation styles for the popupmenu 
         */
        public static final int Animations_PopUpMenu=0x7f090005;
        /**
 The animation used when center align. 
         */
        public static final int Animations_PopUpMenu_Center=0x7f090008;
        /**
 The animation used when left align. 
         */
        public static final int Animations_PopUpMenu_Left=0x7f090006;
        /**
 The animation used when right align. 
         */
        public static final int Animations_PopUpMenu_Right=0x7f090007;
        public static final int ActionBar=0x7f090009;
        public static final int Theme_Transparent=0x7f09000a;
        public static final int popup=0x7f09000b;
    }
    public static final class xml {
        public static final int widget_info=0x7f050000;
    }
    public static final class string {
        public static final int about_text_suffix=0x7f060002;
        public static final int app_name=0x7f060001;
        public static final int buy=0x7f06000f;
        public static final int content=0x7f060010;
        public static final int currentDeal=0x7f06000c;
        public static final int deal=0x7f060008;
        public static final int dealList=0x7f06000e;
        public static final int gameItem=0x7f060004;
        public static final int gameList=0x7f060006;
        public static final int goback=0x7f06000a;
        public static final int hello=0x7f060000;
        public static final int helloandroid=0x7f060005;
        public static final int main_no_items=0x7f06000d;
        public static final int na=0x7f06000b;
        public static final int profile=0x7f060009;
        public static final int status=0x7f060007;
        public static final int welcome=0x7f060003;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int about_phone=0x7f030001;
        public static final int actionbar=0x7f030002;
        public static final int anonymous_login=0x7f030003;
        public static final int currentdeal=0x7f030004;
        public static final int currentdeal_fanapp_phone=0x7f030005;
        public static final int currentdeal_phone=0x7f030006;
        public static final int dealview=0x7f030007;
        public static final int gamelist=0x7f030008;
        public static final int gridview=0x7f030009;
        public static final int imgloader_phone=0x7f03000a;
        public static final int individual=0x7f03000b;
        public static final int installmoreapps=0x7f03000c;
        public static final int installmoreapps_phone=0x7f03000d;
        public static final int item=0x7f03000e;
        public static final int left_content=0x7f03000f;
        public static final int login=0x7f030010;
        public static final int main=0x7f030011;
        public static final int news_item=0x7f030012;
        public static final int popup=0x7f030013;
        public static final int profile=0x7f030014;
        public static final int profile_dialog=0x7f030015;
        public static final int rateapp=0x7f030016;
        public static final int rateapp_phone=0x7f030017;
        public static final int related_app_item=0x7f030018;
        public static final int related_app_item_phone=0x7f030019;
        public static final int row=0x7f03001a;
        public static final int row_fanapp=0x7f03001b;
        public static final int row_fanapp_gallery=0x7f03001c;
        public static final int row_test=0x7f03001d;
        public static final int seemoreapps=0x7f03001e;
        public static final int seemoreapps_phone=0x7f03001f;
        public static final int simple_item=0x7f030020;
        public static final int splash=0x7f030021;
        public static final int tabhost=0x7f030022;
        public static final int tellfriends=0x7f030023;
        public static final int tellfriends_phone=0x7f030024;
        public static final int topten=0x7f030025;
        public static final int topten_fanapp=0x7f030026;
        public static final int topten_fanapp_phone=0x7f030027;
        public static final int topten_item=0x7f030028;
        public static final int topten_item_phone=0x7f030029;
        public static final int topten_main=0x7f03002a;
        public static final int topten_original=0x7f03002b;
        public static final int topten_phone=0x7f03002c;
        public static final int twitter_item=0x7f03002d;
        public static final int widget_layout=0x7f03002e;
        public static final int youtube_dialog=0x7f03002f;
    }
    public static final class id {
        public static final int Button01=0x7f0a0051;
        public static final int ImageView01=0x7f0a004e;
        public static final int LinearLayout01=0x7f0a0018;
        public static final int LinearLayout02=0x7f0a0071;
        public static final int MyGrid=0x7f0a0039;
        public static final int ScrollView01=0x7f0a004f;
        public static final int TextView01=0x7f0a0050;
        public static final int about=0x7f0a00c2;
        public static final int about_back=0x7f0a0001;
        public static final int about_back_phone=0x7f0a000a;
        public static final int about_bottom=0x7f0a0008;
        public static final int about_bottom_phone=0x7f0a0011;
        public static final int about_main=0x7f0a0002;
        public static final int about_main_phone=0x7f0a000b;
        public static final int about_phone=0x7f0a00cb;
        public static final int about_right=0x7f0a0007;
        public static final int about_right_phone=0x7f0a0010;
        public static final int about_see_all_apps=0x7f0a0005;
        public static final int about_see_all_apps_phone=0x7f0a000e;
        public static final int about_text=0x7f0a0004;
        public static final int about_text_phone=0x7f0a000d;
        public static final int about_top=0x7f0a0000;
        public static final int about_top_phone=0x7f0a0009;
        public static final int about_view_license=0x7f0a0006;
        public static final int about_view_license_phone=0x7f0a000f;
        public static final int actionbar=0x7f0a0044;
        public static final int actionbar_actions=0x7f0a0017;
        public static final int actionbar_home=0x7f0a0013;
        public static final int actionbar_home_bg=0x7f0a0014;
        public static final int actionbar_home_btn=0x7f0a0016;
        public static final int actionbar_item_progress=0x7f0a0019;
        public static final int actionbar_item_search=0x7f0a001b;
        public static final int actionbar_title=0x7f0a0015;
        public static final int actionbar_user_profile=0x7f0a001a;
        public static final int app_name=0x7f0a00c6;
        public static final int app_name_phone=0x7f0a00cf;
        public static final int authorImage=0x7f0a005d;
        public static final int authorName=0x7f0a005e;
        public static final int back=0x7f0a00c1;
        public static final int back_phone=0x7f0a0090;
        public static final int blog_body_layout_phone=0x7f0a009f;
        public static final int blog_container=0x7f0a0078;
        public static final int blog_header=0x7f0a0079;
        public static final int blog_header_layout_phone=0x7f0a009d;
        public static final int blog_header_phone=0x7f0a009e;
        public static final int blog_layout=0x7f0a007a;
        public static final int blog_layout_phone=0x7f0a00a0;
        public static final int button_about_fanapp_phone=0x7f0a0092;
        public static final int button_back_round=0x7f0a00bb;
        public static final int button_feedback_fanapp_phone=0x7f0a0091;
        public static final int button_help_phone=0x7f0a0093;
        public static final int button_share_fanapp=0x7f0a0070;
        public static final int button_share_fanapp_phone=0x7f0a0096;
        public static final int celeb_imagex=0x7f0a00c5;
        public static final int checkmark=0x7f0a0058;
        public static final int checkmark_phone=0x7f0a005a;
        public static final int content=0x7f0a006b;
        public static final int currentdeal_phone=0x7f0a0029;
        public static final int deal=0x7f0a004d;
        public static final int dealListButton=0x7f0a0047;
        public static final int deal_back=0x7f0a001d;
        public static final int deal_back_phone=0x7f0a002b;
        public static final int deal_bottom=0x7f0a0028;
        public static final int deal_bottom_phone=0x7f0a0037;
        public static final int deal_button_back_round_phone=0x7f0a002c;
        public static final int deal_image=0x7f0a0021;
        public static final int deal_image_phone=0x7f0a0030;
        public static final int deal_main=0x7f0a001e;
        public static final int deal_main_phone=0x7f0a002d;
        public static final int deal_right=0x7f0a0027;
        public static final int deal_right_phone=0x7f0a0036;
        public static final int deal_top=0x7f0a001c;
        public static final int deal_top_phone=0x7f0a002a;
        public static final int description=0x7f0a0026;
        public static final int description_phone=0x7f0a0035;
        public static final int description_title=0x7f0a0025;
        public static final int description_title_phone=0x7f0a0034;
        public static final int downloadButton=0x7f0a0040;
        public static final int embed_content_body_layout_phone=0x7f0a00af;
        public static final int embed_content_container=0x7f0a0084;
        public static final int embed_content_header_layout_phone=0x7f0a00ad;
        public static final int embed_content_header_phone=0x7f0a00ae;
        public static final int embed_content_layout=0x7f0a0086;
        public static final int embed_content_layout_phone=0x7f0a00b0;
        public static final int embed_content_title=0x7f0a0085;
        public static final int feedback=0x7f0a008d;
        public static final int feedback_phone=0x7f0a00cc;
        public static final int flickr_body_layout_phone=0x7f0a00a3;
        public static final int flickr_container=0x7f0a007b;
        public static final int flickr_header=0x7f0a007c;
        public static final int flickr_header_layout_phone=0x7f0a00a1;
        public static final int flickr_header_phone=0x7f0a00a2;
        public static final int flickr_layout=0x7f0a007d;
        public static final int flickr_layout_phone=0x7f0a00a4;
        public static final int footer=0x7f0a00c8;
        public static final int footer_phone=0x7f0a00d1;
        public static final int gallery=0x7f0a005c;
        public static final int gamelistButton=0x7f0a0045;
        public static final int gender=0x7f0a004b;
        public static final int gobackButton=0x7f0a004c;
        public static final int google_news_body_layout_phone=0x7f0a00ab;
        public static final int google_news_container=0x7f0a007e;
        public static final int google_news_header=0x7f0a007f;
        public static final int google_news_header_layout_phone=0x7f0a00a9;
        public static final int google_news_header_phone=0x7f0a00aa;
        public static final int google_news_layout=0x7f0a0080;
        public static final int google_news_layout_phone=0x7f0a00ac;
        public static final int helloButton=0x7f0a0038;
        public static final int info=0x7f0a006a;
        public static final int install=0x7f0a0022;
        public static final int install_more_apps_button=0x7f0a003c;
        public static final int install_more_apps_button_phone=0x7f0a003e;
        public static final int install_no_thanks_button=0x7f0a003d;
        public static final int install_no_thanks_button_phone=0x7f0a003f;
        public static final int install_phone=0x7f0a0031;
        public static final int layout_ad=0x7f0a0048;
        public static final int layout_center=0x7f0a00c4;
        public static final int layout_center_phone=0x7f0a00ce;
        public static final int license_view=0x7f0a0003;
        public static final int license_view_phone=0x7f0a000c;
        public static final int login=0x7f0a0043;
        public static final int name=0x7f0a004a;
        public static final int navigmaske=0x7f0a00bf;
        public static final int photobucket_body_layout_phone=0x7f0a00a7;
        public static final int photobucket_container=0x7f0a0081;
        public static final int photobucket_header=0x7f0a0082;
        public static final int photobucket_header_layout_phone=0x7f0a00a5;
        public static final int photobucket_header_phone=0x7f0a00a6;
        public static final int photobucket_layout=0x7f0a0083;
        public static final int photobucket_layout_phone=0x7f0a00a8;
        public static final int profileButton=0x7f0a0046;
        public static final int profile_pic=0x7f0a006e;
        public static final int publisher=0x7f0a0020;
        public static final int publisher_phone=0x7f0a002f;
        public static final int rate_app_button=0x7f0a0053;
        public static final int rate_app_button_phone=0x7f0a0056;
        public static final int rate_later_button=0x7f0a0054;
        public static final int rate_later_button_phone=0x7f0a0057;
        public static final int rateapp_text=0x7f0a0052;
        public static final int rateapp_text_phone=0x7f0a0055;
        public static final int related_collections=0x7f0a00c9;
        public static final int related_collections_phone=0x7f0a00d2;
        public static final int removeButton=0x7f0a0041;
        public static final int screen=0x7f0a0012;
        public static final int screenshot1=0x7f0a0023;
        public static final int screenshot1_phone=0x7f0a0032;
        public static final int screenshot2=0x7f0a0024;
        public static final int screenshot2_phone=0x7f0a0033;
        public static final int see_more_apps_button=0x7f0a0060;
        public static final int see_more_apps_button_phone=0x7f0a0062;
        public static final int see_more_apps_no_thanks_button=0x7f0a0061;
        public static final int see_more_apps_no_thanks_button_phone=0x7f0a0063;
        public static final int share=0x7f0a00c3;
        public static final int share_button=0x7f0a006c;
        public static final int share_later_button=0x7f0a0066;
        public static final int share_later_button_phone=0x7f0a0068;
        public static final int share_phone=0x7f0a00cd;
        public static final int surface_view=0x7f0a0069;
        public static final int tag_deals_body_layout_phone=0x7f0a00b3;
        public static final int tag_deals_container=0x7f0a0087;
        public static final int tag_deals_header_layout_phone=0x7f0a00b1;
        public static final int tag_deals_header_phone=0x7f0a00b2;
        public static final int tag_deals_layout=0x7f0a0089;
        public static final int tag_deals_layout_phone=0x7f0a00b4;
        public static final int tag_deals_related_body_layout_phone=0x7f0a00b7;
        public static final int tag_deals_related_container=0x7f0a008a;
        public static final int tag_deals_related_header_layout_phone=0x7f0a00b5;
        public static final int tag_deals_related_header_phone=0x7f0a00b6;
        public static final int tag_deals_related_layout=0x7f0a008c;
        public static final int tag_deals_related_layout_phone=0x7f0a00b8;
        public static final int tag_deals_related_title=0x7f0a008b;
        public static final int tag_deals_title=0x7f0a0088;
        public static final int tell_friends_now_button=0x7f0a0065;
        public static final int tell_friends_now_button_phone=0x7f0a0067;
        public static final int tellfriends_text=0x7f0a005f;
        public static final int textView1=0x7f0a0064;
        public static final int thumbicon=0x7f0a003b;
        public static final int thumbicon_phone=0x7f0a0059;
        public static final int title=0x7f0a001f;
        public static final int title_fanapp=0x7f0a006f;
        public static final int title_fanapp_phone=0x7f0a008f;
        public static final int title_phone=0x7f0a002e;
        public static final int top_ten_collection=0x7f0a00c7;
        public static final int top_ten_collection_phone=0x7f0a00d0;
        public static final int top_ten_fanapp=0x7f0a006d;
        public static final int top_ten_fanapp_phone=0x7f0a008e;
        public static final int top_ten_original=0x7f0a00c0;
        public static final int top_ten_phone=0x7f0a00ca;
        public static final int toptext=0x7f0a005b;
        public static final int twitter_body_layout_phone=0x7f0a009b;
        public static final int twitter_container=0x7f0a0075;
        public static final int twitter_header=0x7f0a0076;
        public static final int twitter_header_layout_phone=0x7f0a0099;
        public static final int twitter_header_phone=0x7f0a009a;
        public static final int twitter_layout=0x7f0a0077;
        public static final int twitter_layout_phone=0x7f0a009c;
        public static final int txt=0x7f0a0042;
        public static final int webView1=0x7f0a00d3;
        public static final int web_list_detail=0x7f0a00b9;
        public static final int web_list_layout=0x7f0a00be;
        public static final int web_list_layout_bottom=0x7f0a00bc;
        public static final int web_list_layout_top=0x7f0a00ba;
        public static final int web_list_scroll=0x7f0a00bd;
        public static final int welcome_phone=0x7f0a003a;
        public static final int widget0=0x7f0a0049;
        public static final int youtube_body_layout_phone=0x7f0a0097;
        public static final int youtube_container=0x7f0a0072;
        public static final int youtube_header=0x7f0a0073;
        public static final int youtube_header_layout_phone=0x7f0a0094;
        public static final int youtube_header_phone=0x7f0a0095;
        public static final int youtube_layout=0x7f0a0074;
        public static final int youtube_layout_phone=0x7f0a0098;
    }
    public static final class drawable {
        public static final int actionbar_background=0x7f020000;
        public static final int actionbar_btn=0x7f020001;
        public static final int actionbar_btn_normal=0x7f020002;
        public static final int actionbar_btn_pressed=0x7f020003;
        public static final int actionbar_home=0x7f020004;
        public static final int actionbar_search=0x7f020005;
        public static final int actionbar_usericon=0x7f020006;
        public static final int androidgreen_bottom=0x7f020007;
        public static final int androidgreen_bottom_phone=0x7f020008;
        public static final int androidgreen_center=0x7f020009;
        public static final int androidgreen_center_phone=0x7f02000a;
        public static final int app_icon=0x7f02000b;
        public static final int arcardia=0x7f02000c;
        public static final int background=0x7f02000d;
        public static final int background_bottom=0x7f02000e;
        public static final int background_center=0x7f02000f;
        public static final int background_selector=0x7f020010;
        public static final int background_top_nav=0x7f020011;
        public static final int border=0x7f020012;
        public static final int button_back=0x7f020013;
        public static final int button_back_phone=0x7f020014;
        public static final int button_back_round_phone=0x7f020015;
        public static final int button_black=0x7f020016;
        public static final int button_black_phone=0x7f020017;
        public static final int button_blue=0x7f020018;
        public static final int button_green=0x7f020019;
        public static final int button_info_phone=0x7f02001a;
        public static final int button_junglegreen=0x7f02001b;
        public static final int button_red=0x7f02001c;
        public static final int button_refresh_phone=0x7f02001d;
        public static final int button_white_narrow_phone=0x7f02001e;
        public static final int button_white_phone=0x7f02001f;
        public static final int button_yellow=0x7f020020;
        public static final int checkmark=0x7f020021;
        public static final int checkmark_phone=0x7f020022;
        public static final int crimson_bottom=0x7f020023;
        public static final int crimson_bottom_phone=0x7f020024;
        public static final int crimson_center=0x7f020025;
        public static final int crimson_center_phone=0x7f020026;
        public static final int darkblue_bottom=0x7f020027;
        public static final int darkblue_bottom_phone=0x7f020028;
        public static final int darkblue_center=0x7f020029;
        public static final int darkblue_center_phone=0x7f02002a;
        public static final int facebook_icon=0x7f02002b;
        public static final int filler_icon=0x7f02002c;
        public static final int gray_bottom=0x7f02002d;
        public static final int gray_bottom_phone=0x7f02002e;
        public static final int gray_center=0x7f02002f;
        public static final int gray_center_phone=0x7f020030;
        public static final int icon=0x7f020031;
        public static final int id_icon_48=0x7f020032;
        public static final int install_button=0x7f020033;
        public static final int lightblue_bottom=0x7f020034;
        public static final int lightblue_bottom_phone=0x7f020035;
        public static final int lightblue_center=0x7f020036;
        public static final int lightblue_center_phone=0x7f020037;
        public static final int login=0x7f020038;
        public static final int login_button=0x7f020039;
        public static final int login_down=0x7f02003a;
        public static final int logout=0x7f02003b;
        public static final int logout_button=0x7f02003c;
        public static final int logout_down=0x7f02003d;
        public static final int mediumblue_bottom=0x7f02003e;
        public static final int mediumblue_bottom_phone=0x7f02003f;
        public static final int mediumblue_center=0x7f020040;
        public static final int mediumblue_center_phone=0x7f020041;
        public static final int orange_bottom=0x7f020042;
        public static final int orange_bottom_phone=0x7f020043;
        public static final int orange_center=0x7f020044;
        public static final int orange_center_phone=0x7f020045;
        public static final int paltrow_pic=0x7f020046;
        public static final int scarlet_bottom=0x7f020047;
        public static final int scarlet_bottom_phone=0x7f020048;
        public static final int scarlet_center=0x7f020049;
        public static final int scarlet_center_phone=0x7f02004a;
        public static final int splash=0x7f02004b;
        public static final int sportgreen_bottom=0x7f02004c;
        public static final int sportgreen_bottom_phone=0x7f02004d;
        public static final int sportgreen_center=0x7f02004e;
        public static final int sportgreen_center_phone=0x7f02004f;
        public static final int suggest_app_icon=0x7f020050;
        public static final int view_license_button=0x7f020051;
        public static final int welcome1=0x7f020052;
        public static final int welcome2=0x7f020053;
        public static final int welcome3=0x7f020054;
        public static final int welcome4=0x7f020055;
        public static final int welcome5=0x7f020056;
        public static final int welcome6=0x7f020057;
        public static final int welcome7=0x7f020058;
        public static final int welcome7_5=0x7f020059;
        public static final int welcome8=0x7f02005a;
        public static final int welcome8_5=0x7f02005b;
        public static final int welcome9=0x7f02005c;
        public static final int welcome_fanapp1=0x7f02005d;
        public static final int welcome_fanapp2=0x7f02005e;
        public static final int welcome_fanapp3=0x7f02005f;
        public static final int welcome_full=0x7f020060;
        public static final int wine_bottom=0x7f020061;
        public static final int wine_bottom_phone=0x7f020062;
        public static final int wine_center=0x7f020063;
        public static final int wine_center_phone=0x7f020064;
    }
    public static final class dimen {
        public static final int actionbar_height=0x7f080000;
        public static final int actionbar_item_height=0x7f080001;
        public static final int actionbar_item_width=0x7f080002;
        public static final int app_icon_image_height=0x7f080005;
        public static final int app_icon_image_height_phone=0x7f080008;
        public static final int app_icon_image_width=0x7f080004;
        public static final int app_icon_image_width_phone=0x7f080007;
        public static final int gallery_spacing=0x7f080003;
        public static final int gallery_spacing_phone=0x7f080006;
    }
    public static final class color {
        public static final int actionbar_background_end=0x7f070002;
        public static final int actionbar_background_item_pressed_end=0x7f070004;
        public static final int actionbar_background_item_pressed_start=0x7f070003;
        public static final int actionbar_background_start=0x7f070001;
        public static final int actionbar_separator=0x7f070000;
        public static final int background_sliding_drawer=0x7f070009;
        public static final int black=0x7f07000a;
        public static final int dark_blue=0x7f07000c;
        public static final int dark_gray=0x7f07000e;
        public static final int dark_green=0x7f070012;
        public static final int dark_red=0x7f070016;
        public static final int dark_yellow=0x7f070010;
        public static final int details_view_header_background=0x7f070006;
        public static final int jungledark_green=0x7f070014;
        public static final int junglelight_green=0x7f070015;
        public static final int light_blue=0x7f07000d;
        public static final int light_gray=0x7f07000f;
        public static final int light_green=0x7f070013;
        public static final int light_red=0x7f070017;
        public static final int light_yellow=0x7f070011;
        public static final int listitem_epg_current=0x7f070007;
        public static final int listitem_epg_default=0x7f070008;
        public static final int listview_background=0x7f070005;
        public static final int transparent=0x7f07000b;
    }
    public static final class attr {
        /**
 Duration of the animation 
         */
        public static final int animationDuration=0x7f010002;
        /**
 Value used in animation to offset it along the y axis. 
         */
        public static final int animationOffsetY=0x7f010001;
        /**
 The scale up or down for the children. 
         */
        public static final int animationScale=0x7f010000;
    }
    public static final class anim {
        public static final int grow_from_bottom=0x7f040000;
        public static final int grow_from_bottomleft_to_topright=0x7f040001;
        public static final int grow_from_bottomright_to_topleft=0x7f040002;
        public static final int grow_from_top=0x7f040003;
        public static final int grow_from_topleft_to_bottomright=0x7f040004;
        public static final int grow_from_topright_to_bottomleft=0x7f040005;
        public static final int rail=0x7f040006;
        public static final int rotate=0x7f040007;
        public static final int shrink_from_bottom=0x7f040008;
        public static final int shrink_from_bottomleft_to_topright=0x7f040009;
        public static final int shrink_from_bottomright_to_topleft=0x7f04000a;
        public static final int shrink_from_top=0x7f04000b;
        public static final int shrink_from_topleft_to_bottomright=0x7f04000c;
        public static final int shrink_from_topright_to_bottomleft=0x7f04000d;
        public static final int slide_in_left=0x7f04000e;
        public static final int slide_in_right=0x7f04000f;
    }
}
