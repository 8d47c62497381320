package com.calrerel.android.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrerel.android.R;
import com.calrerel.common.AnalyticsLogger;

import java.util.HashMap;

/**
 * ImgLoadActivityBase acts as the superclass for the image loader activities,
 * and allows for a dynamic app image loader (and application analytic listener)
 * without having to provide separate (excess) logic for each application.
 * Updates to the imgloader_phone.xml will operate in the same fashion across
 * all applications.
 * 
 */
public class ImgLoadActivityBase extends Activity {

    private static final String TAG = "ImgLoadActivityBase";
    protected int loadMillisec = 0;
    protected volatile boolean screenShown = false;
    protected enum WelcomeScreen {
        WELCOME2,
        WELCOME3,
        WELCOME4,
        WELCOME5,
        WELCOME6,
        WELCOME7,
        WELCOME7_5,
        WELCOME8,
        WELCOME8_5,
        WELCOME9,
        WELCOMEFULL,
        FINISH
    };

    /**
     * Maps a WelcomeScreen ordinal to a drawable id. Subclasses add only the screens they have,
     * and handler treats msg.arg1 as such an ordinal.
     */
    protected final HashMap<Integer, Integer> screenMap = new HashMap<Integer, Integer>(WelcomeScreen.values().length);

    protected final Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            try {
                // An arg1 other than FINISH must be a screenMap key. Otherwise the null unboxing
                // throws, the error is logged, and screenShown stays false, so the loader thread
                // waits until its time cap.
                if (msg.arg1 == WelcomeScreen.FINISH.ordinal()) {

                    finish();

                } else {

                    ImageView imgView = (ImageView) findViewById(R.id.welcome_phone);

                    imgView.setImageResource(screenMap.get(msg.arg1));
                }
                screenShown = true;
            } catch (Exception ex) {
                Log.d(TAG, "Error handling welcome message screen change", ex);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
    }
    
    @Override
    public void finish(){
        // Both finish and onDestroy unbind the welcome view. A second pass finds no backgrounds or
        // children left to clear.
        View view = findViewById(R.id.welcome_phone);
        super.finish();
        if (view != null) {
            unbindDrawables(view);
        }
        System.gc();
    }
    

    @Override
    protected void onDestroy() {
        View view = findViewById(R.id.welcome_phone);

        super.onDestroy();

        if (view != null) {
            unbindDrawables(view);
        }
        System.gc();
    }

    /**
     * Recursively clears background drawable callbacks and removes child views
     * starting from the given view, so the drawables can be released.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            // removeAllViews is unsupported on some ViewGroup types, such as AdapterView, so that
            // failure is ignored.
            try {
                ((ViewGroup) view).removeAllViews();
            } catch (Exception ex) {
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsLogger.onAppStarted(this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsLogger.onStop(this, null);
    }

}
