/*
 * Shows one deal on a screen whose layout depends on the device type. onCreate finds the deal in
 * the session, either by tag or by bookcase and shelf. It then tries to swap in a fuller copy from
 * the live list or a saved file; failing those, it runs a ShowDealTask whose ShowDealListener
 * stores the reply. Whichever path yields a deal posts to dealHandler, which fills the views and
 * slides the panel in. The install button and thumbnail go through openDownload. Back presses and
 * taps around the panel go to backHandler, which slides the panel out so that onAnimationEnd
 * finishes the activity.
 */
package com.calrerel.android.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrerel.android.R;
import com.calrerel.android.Top10Session;
import com.calrerel.android.dialogs.AppAlertDialog;
import com.calrerel.android.helpers.ImageLoaderHelper;
import com.calrerel.android.models.Deal;
import com.calrerel.android.models.IDBookcase;
import com.calrerel.android.models.IDDealResponse;
import com.calrerel.android.models.IDShelf;
import com.calrerel.android.tasks.ShowDealTask;
import com.calrerel.android.util.JSONUtil;
import com.calrerel.common.AnalyticsLogger;
import com.calrerel.common.DeviceUtils;
import com.calrerel.common.helpers.ServerHelper;
import com.calrerel.common.listeners.BaseResponseListener;
import com.calrerel.common.util.ContentUtil;
import com.calrerel.rules.Events;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * DealItem displays information on the requested deal, including a description
 * of the deal itself, and an "Install" button linked to the deal's download
 * URL. It communicates with the user via the currentdeal layout.
 * 
 */
public class DealItem extends Activity implements Animation.AnimationListener {

    // Views
    private TextView mTitle;
    private TextView mDescription;
    private TextView mPublisher;
    private ImageView dealImage;
    private Button installButton;
    private ImageView screenshot1;
    private ImageView screenshot2;

    // Session - used for caching and keeping info
    private static Top10Session session;
    // Helper is primarily used for tasks
    private static ServerHelper helper;

    /**
     * Same object as this, set in onCreate; the anonymous listeners, the handlers and
     * ShowDealListener read it to reach the activity.
     */
    public Activity activity;
    public LinearLayout dealLayout;
    /**
     * Set only when the deal came from the session's related tag list; openDownload reads its
     * pkg_name as the last source for a package name.
     */
    public Deal dealOrig;
    public Deal deal;
    public IDBookcase bookcase;
    public IDShelf shelf;

    private final static String TAG = "DealItem";

    private ProgressDialog progDialog;
    public ImageLoaderHelper imageLoader;

    /**
     * Maps the logical keys used by onCreate and the handlers to phone layout and view ids;
     * originalMap holds the same keys for the other layout.
     */
    private static final HashMap<String, Integer> phoneMap = new HashMap<String, Integer>();
    private static final HashMap<String, Integer> originalMap;

    /**
     * Milliseconds for the slide-in; the slide-out in backHandler uses 0.67 of it, so 800 * 0.67 =
     * 536 ms.
     */
    private static final int animDuration = 800;
    private DealItem dealItem;

    /**
     * True when the deal came from the related list; openDownload then logs cross_sell events
     * instead of top_10 ones.
     */
    private boolean isRelated = false;
    static {
        phoneMap.put("currentdeal", R.layout.currentdeal_phone);
        phoneMap.put("title", R.id.title_phone);
        phoneMap.put("description", R.id.description_phone);
        phoneMap.put("publisher", R.id.publisher_phone);
        phoneMap.put("install", R.id.install_phone);

        phoneMap.put("deal_image", R.id.deal_image_phone);
        phoneMap.put("screenshot1", R.id.screenshot1_phone);
        phoneMap.put("screenshot2", R.id.screenshot2_phone);

        phoneMap.put("deal_back", R.id.deal_back_phone);
        phoneMap.put("deal_top", R.id.deal_top_phone);
        phoneMap.put("deal_right", R.id.deal_right_phone);
        phoneMap.put("deal_bottom", R.id.deal_bottom_phone);
        phoneMap.put("deal_main", R.id.deal_main_phone);
    }

    /**
     * Points at phoneMap or originalMap once onCreate has chosen, so every later lookup uses one
     * key set whatever the device.
     */
    private HashMap layoutMap;

    static {
        originalMap = new HashMap<String, Integer>();
        originalMap.put("currentdeal", R.layout.currentdeal);
        originalMap.put("title", R.id.title);
        originalMap.put("description", R.id.description);
        originalMap.put("publisher", R.id.publisher);
        originalMap.put("install", R.id.install);

        originalMap.put("deal_image", R.id.deal_image);
        originalMap.put("screenshot1", R.id.screenshot1);
        originalMap.put("screenshot2", R.id.screenshot2);

        originalMap.put("deal_back", R.id.deal_back);
        originalMap.put("deal_top", R.id.deal_top);
        originalMap.put("deal_right", R.id.deal_right);
        originalMap.put("deal_bottom", R.id.deal_bottom);
        originalMap.put("deal_main", R.id.deal_main);

    }

    public void onCreate(Bundle savedInstanceState) {
        // Called when DealItem is first run
        super.onCreate(savedInstanceState);

        dealItem = this;

        session = (Top10Session) getApplicationContext();
        helper = new ServerHelper(session);
        activity = this;

        // Get data from previous activity
        Bundle receivedData = getIntent().getExtras();

        // A "tag" type looks the deal up in the session's tag lists; any other type needs the
        // shelf_label and bookcase_name extras to reach the shelf.
        String deal_type = receivedData.getString("type");

        String deal_id = "";
        if (deal_type.equals("tag")) {
            deal_id = receivedData.getString("deal_id");

            deal = Top10Session.get_tag_deal_by_id(deal_id);
            // Not in the main tag list, so the related list is tried, and the deal is marked as
            // related for analytics.
            if (deal == null) {
                deal = Top10Session.get_tag_deal_related_by_id(deal_id);
                dealOrig = deal;
                isRelated = true;
            }

        } else {
            deal_id = receivedData.getString("deal_id");

            // Retrieve Label, Bookcase Name, and Shelf Name
            String shelf_label = receivedData.getString("shelf_label");
            String bookcase_name = receivedData.getString("bookcase_name");
            // Retrieve proper bookcase, shelf, and deal
            bookcase = session.getBookcaseResponse().getBookcaseByName(bookcase_name);
            shelf = bookcase.FetchShelf(shelf_label);
            deal = shelf.getByID(deal_id);
        }

        // Finishing here, before setContentView, keeps every later view lookup and listener from
        // running without a deal.
        if (deal == null) {
            finish();
            return;
        }

        // The phone layout gets phone ids; every other device layout uses the original ids.
        layoutMap = (Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE)
                ? phoneMap : originalMap;

        // Set proper layout (dependent upon device layout)
        setContentView((Integer) layoutMap.get("currentdeal"));

        if (Top10Session.getDevice_layout() == Top10Session.DEVICE_LAYOUT_PHONE) {
            dealLayout = (LinearLayout) findViewById(R.id.deal_main_phone);
        } else {
            dealLayout = (LinearLayout) findViewById(R.id.deal_main);
        }

        // Apply proper layouts to TextViews and ImageViews
        mTitle = (TextView) findViewById((Integer) layoutMap.get("title"));
        mDescription = (TextView) findViewById((Integer) layoutMap.get("description"));
        mPublisher = (TextView) findViewById((Integer) layoutMap.get("publisher"));
        installButton = (Button) findViewById((Integer) layoutMap.get("install"));

        dealImage = (ImageView) findViewById((Integer) layoutMap.get("deal_image"));
        screenshot1 = (ImageView) findViewById((Integer) layoutMap.get("screenshot1"));
        screenshot2 = (ImageView) findViewById((Integer) layoutMap.get("screenshot2"));

        // Application install via Button
        dealImage.setOnClickListener(openDownload);
        installButton.setOnClickListener(openDownload);

        // Set the label on the install button based on whether the pkg-name is
        // installed.
        if (ServerHelper.isInstalledPackage(deal.getPkg_name(), activity)) {
            installButton.setText("Open");
        } else {

            String price = deal.getDisp_price();
            if (price != null && (!price.trim().equals(""))) {
                installButton.setText(price + " Buy");
            } else {
                installButton.setText("Install");
            }

        }

        imageLoader = ImageLoaderHelper.getImageLoaderHelper(
                activity.getApplicationContext(), 500);

        // Tracing started here stops in dealHandler, so a trace spans loading until the deal is
        // shown.
        if (session.useTraceView) {
            Debug.startMethodTracing("DealItem.trace");
        }

        // Attempt to read deal information from internal storage.
        // If deal info does not exist, proceed to download from server.
        // If data recovered from server, write data to file.

        // try grabbing deal from the live list of deals
        Context context = activity.getApplicationContext();
        deal_id = receivedData.getString("deal_id");
        Deal newDeal = Top10Session.get_deal_by_id(deal_id);

        // A live copy is kept only when complete; a partial one is cleared so the stored file or
        // the server is tried instead.
        if (newDeal == null || (newDeal != null && !newDeal.isComplete())) {
            newDeal = null;

            // try grabbing deal from its local storage file with the
            // IDDealResponse wrapper
            try {
                // The file is first read as the IDDealResponse wrapper, the form ShowDealListener
                // saves; a read error is logged and the bare Deal form is tried next.
                IDDealResponse dealResponse = ContentUtil.getFromFile(context,
                        deal_id, IDDealResponse.class);
                if (dealResponse != null) {
                    newDeal = dealResponse.getDeal();
                }
            } catch (Exception ex) {
                Log.d(TAG, "Unexpected error while fetching deal (" + deal_id
                        + ") from file ", ex);
            }
            if (newDeal == null) {
                // still couldn't grab the file. Try it with just the Deal model.
                newDeal = ContentUtil.getFromFile(context, deal_id, Deal.class);
            }

            // Adding the stored copy to the session lets the next get_deal_by_id call find it
            // without touching storage.
            if (newDeal != null) {
                Top10Session.add_deal(newDeal);
            } else {
                // The progress dialog stays up until dealHandler or ShowDealListener dismisses it;
                // the task takes the current deal and reports through ShowDealListener.
                if (DeviceUtils.haveWifiConnection(context)
                        || DeviceUtils.haveMobileConnection(context)) {
                    progDialog = ProgressDialog.show(this, "Loading",
                            "Please wait...", true);

                    helper.execute_now(new ShowDealTask(this, new HashMap<String, Object>(), deal,

                    new ShowDealListener()));
                } else {
                    // No connection was found.
                    AppAlertDialog.showAlertDialog(this, "Uh-Oh",
                            "To use this feature you must be connected to the internet.", "Close",
                            false);
                }
            }
        }
        // Set only when a live or stored copy was found; the network path posts to dealHandler
        // later from its listener instead.
        if (newDeal != null) {
            // update the old instance of the deal.

            deal = newDeal;
            // fill out the UI with this data
            dealHandler.sendEmptyMessage(0);

        }

        // One listener serves the back button and the three surrounding areas, so tapping outside
        // the panel closes the screen the same way back does.
        View.OnClickListener backButtonListener = new View.OnClickListener() {
            public void onClick(View v) {

                backHandler.sendEmptyMessage(0);

            }
        };

        Button deal_back = (Button) findViewById((Integer) layoutMap.get("deal_back"));
        deal_back.setOnClickListener(backButtonListener);

        LinearLayout deal_top = (LinearLayout) findViewById((Integer) layoutMap.get("deal_top"));
        deal_top.setOnClickListener(backButtonListener);

        LinearLayout deal_right = (LinearLayout) findViewById((Integer) layoutMap.get("deal_right"));
        deal_right.setOnClickListener(backButtonListener);

        LinearLayout deal_bottom = (LinearLayout) findViewById((Integer) layoutMap
                .get("deal_bottom"));
        deal_bottom.setOnClickListener(backButtonListener);
    }

    /**
     * Opens the app if its package is installed; otherwise it sends the user to the store, given a
     * network connection.
     */
    private final View.OnClickListener openDownload = new View.OnClickListener() {
        public void onClick(View view) {
            // Called when install/open via button or the thumnail image

            Context context = activity.getApplicationContext();
            try {
                // parse the package name out of the url
                String url = deal.try_url;
                if (url == null || url.length() == 0)
                    url = deal.pkg_name;
                if (url == null || url.length() == 0)
                    url = dealOrig.pkg_name;
                String[] splitUrl = url.split("=");
                String packageName;

                if (splitUrl.length >= 2) {
                    packageName = splitUrl[1];
                } else {
                    packageName = url;
                }

                boolean haveConnectivity = true;

                // An installed package is started through the launch intent the package manager
                // gives for it.
                if (ServerHelper.isInstalledPackage(packageName, activity)) {
                    // Call action by Intent to start application not-from
                    // Market
                    String event = "tap_to_open_top_10_app_";
                    if (isRelated) {
                        event = "tap_to_open_cross_sell_app_";
                    }

                    AnalyticsLogger.otherEvents(event + packageName, packageName);
                    Intent openApp = getPackageManager().getLaunchIntentForPackage(
                            packageName);

                    startActivity(openApp);
                } else {
                    // Because we are not determining if a network connection
                    // exists, perform a check.
                    if (DeviceUtils.haveWifiConnection(context)
                            || DeviceUtils.haveMobileConnection(context)) {

                        String event = "tap_to_install_top_10_app_";
                        if (isRelated) {
                            event = "tap_to_install_cross_sell_app_";
                        }

                        AnalyticsLogger.otherEvents(event + packageName, packageName);
                        // Call action by Intent to market and commence
                        // installation
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        // A non-empty try_url is opened as given; otherwise a store URL is built
                        // from the package name.
                        String intenturl = deal.try_url;
                        if (intenturl == null || intenturl.length() == 0)
                            intenturl = "http://market.android.com/details?id=" + packageName;

                        intent.setData(Uri.parse(intenturl));

                        startActivity(intent);
                        // Records the install intent through Events after the store view has been
                        // started.
                        setIntentToInstall(context, packageName);
                    } else {
                        // No connection was found.
                        haveConnectivity = false;
                    }
                }

                // After launching or opening the store the screen closes; only a missing
                // connection keeps it open with an alert, and an exception just prints its trace.
                if (haveConnectivity) {
                    activity.finish();
                } else {
                    // No connection was found.
                    AppAlertDialog.showAlertDialog(activity, "Uh-Oh",
                            "To use this feature you must be connected to the internet.",
                            "Close", false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    };

    /**
     * Handles messages on the thread that created the activity, so onCreate and ShowDealListener
     * both route view updates through here.
     */
    private final Handler dealHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (session.useTraceView) {
                Debug.stopMethodTracing();
            }
            Spanned marked_up;

            try {

                mTitle.setText(deal.title);

                // Html.fromHtml parses the markup, and toString keeps only the text, so the
                // description shows without styling.
                marked_up = Html.fromHtml(deal.description);
                mDescription.setText(marked_up.toString());
                mPublisher.setText(deal.publisher);

                String dealImageUrl = deal.getPrimaryThumbnailUrl(true);

                dealImage.setTag(dealImageUrl);
                imageLoader.DisplayImage(dealImageUrl, activity, dealImage);

                Map primaryMedia = deal.getPrimaryMedia();

                // Each screenshot loads only when its media map exists; otherwise that view keeps
                // what the layout gave it.
                if (primaryMedia != null) {
                    String imageURL = (String) primaryMedia.get("source_url");
                    screenshot1.setTag(imageURL);
                    imageLoader.DisplayImage(imageURL, activity, screenshot1);
                }
                Map secondaryMedia = deal.getSecondaryMedia();

                if (secondaryMedia != null) {
                    String imageURL = (String) secondaryMedia.get("source_url");
                    screenshot2.setTag(imageURL);
                    imageLoader.DisplayImage(imageURL, activity, screenshot2);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Dismissing after the try block closes the dialog even when filling the views threw.
            if (progDialog != null) {
                progDialog.dismiss();
                progDialog = null;
            }
            // Moves the panel from one full width to the left to its place, sliding it in over
            // animDuration.
            TranslateAnimation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, -1.00f, Animation.RELATIVE_TO_SELF,
                    0.00f, Animation.RELATIVE_TO_SELF, 0.00f,
                    Animation.RELATIVE_TO_SELF, 0.00f);
            anim.setDuration(animDuration);
            LinearLayout dealMain = (LinearLayout) findViewById((Integer) layoutMap
                    .get("deal_main"));
            dealMain.startAnimation(anim);
            dealMain.setVisibility(View.VISIBLE);
            AnimationUtils.loadAnimation(dealItem, android.R.anim.fade_in).setDuration(animDuration);
            Button deal_back = (Button) findViewById((Integer) layoutMap.get("deal_back"));
            deal_back.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Hides the back button, then slides the panel one full width to the left over 536 ms; the
     * activity is the listener, so it finishes when the slide ends.
     */
    private final Handler backHandler = new Handler() {
        public void handleMessage(Message msg) {
            Button deal_back = (Button) findViewById((Integer) layoutMap.get("deal_back"));
            deal_back.setVisibility(View.INVISIBLE);

            TranslateAnimation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.00f, Animation.RELATIVE_TO_SELF,
                    -1.00f, Animation.RELATIVE_TO_SELF, 0.00f,
                    Animation.RELATIVE_TO_SELF, 0.00f);
            anim.setDuration((long) (animDuration * 0.67f));
            anim.setAnimationListener(dealItem);
            LinearLayout dealMain = (LinearLayout) findViewById((Integer) layoutMap
                    .get("deal_main"));
            dealMain.startAnimation(anim);

        };
    };

    /**
     * super is not called, so back closes the screen only after backHandler's slide-out.
     */
    @Override
    public void onBackPressed() {
        // Called upon detection of the back button being pressed
        backHandler.sendEmptyMessage(0);
    }

    /**
     * Dismisses a dialog still showing so it does not outlive the activity's window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progDialog != null) {
            progDialog.dismiss();
            progDialog = null;
        }
    }

    /**
     * Replaces deal with the parsed reply; a reply without a deal leaves it as it was. On success
     * it caches the deal in the session and saves the raw JSON under deal_id, the file onCreate
     * reads first next time.
     */
    private class ShowDealListener extends BaseResponseListener {

        /**
         * Set when the listener is built inside onCreate, after activity has been assigned.
         */
        Context context = activity.getApplicationContext();

        @Override
        public void onComplete(String result) {
            Deal newDeal = JSONUtil.extractDeal(result, session);

            // Write results to file if deal exists.
            if (newDeal != null) {
                deal = newDeal;
                Top10Session.add_deal(deal);
                // The raw reply string is saved under deal_id, which onCreate later reads back as
                // an IDDealResponse.
                ContentUtil.saveToFile(context, deal.deal_id, result);
                dealHandler.sendEmptyMessage(0);
            } else {
                // No data available, dismiss the progress dialog
                new JSONException("");
                // With no deal in the reply only the dialog closes; dealHandler is not called, so
                // the panel is not slid in.
                if (progDialog != null) {
                    progDialog.dismiss();
                    progDialog = null;
                }
            }
        }
    }

    /**
     * Sends an INTENT_INSTALL_APP event carrying the package name under DATA_APP_NAME.
     */
    private final void setIntentToInstall(Context context, String packageName) {
        Map<String, String> appData = new HashMap<String, String>();

        appData.put(Events.DATA_APP_NAME, packageName);

        Events.processevent(context, Events.Event.INTENT_INSTALL_APP, appData);
    }

    /**
     * Only backHandler's slide-out registers this listener, so the end of that slide hides the
     * panel and closes the activity.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        LinearLayout dealMain = (LinearLayout) findViewById((Integer) layoutMap
                .get("deal_main"));
        dealMain.setVisibility(View.INVISIBLE);
        this.finish();
    }

    /**
     * Left empty; the animation listener interface requires it.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Left empty; the animation listener interface requires it.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

}
