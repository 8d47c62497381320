/*
 * Plays a short run of welcome images and then closes. onCreate shows the first image and
 * registers two more in screenMap, keyed by WelcomeScreen ordinal. A background thread waits 2 s,
 * then steps through the enum in order and sends a message for each registered screen to the
 * inherited handler. It polls until screenShown is set, then holds the screen, and finally sends
 * FINISH so the handler calls finish.
 */
package com.calrerel.android.activities;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.calrerel.android.AppConstants;
import com.calrerel.android.R;

public class ImgLoadActivity_fanapp extends ImgLoadActivityBase {

    private static final String TAG = "ImgLoadActivity_fanapp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "onCreate: ");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.imgloader_phone);
        ImageView imgView = (ImageView) findViewById(R.id.welcome_phone);
        imgView.setImageResource(R.drawable.welcome_fanapp1);

        screenMap.put(WelcomeScreen.WELCOME2.ordinal(), R.drawable.welcome_fanapp2);
        screenMap.put(WelcomeScreen.WELCOME3.ordinal(), R.drawable.welcome_fanapp3);

        new Thread(new Runnable() {

            // screenShown is cleared before sending so the poll waits for this screen's message.
            // Polling also stops once loadMillisec, which counts the first 2 s wait and every
            // later sleep, reaches the loading limit.
            public void rotateScreen(int screen, int millis) {

                screenShown = false;

                Message msg = Message.obtain();
                msg.arg1 = screen;
                handler.sendMessage(msg);

                while (!screenShown && loadMillisec < AppConstants.LOADING_ANIMATION_MAX_MILLISECONDS) {
                    try {
                        Thread.sleep(100);
                        loadMillisec += 100;
                    } catch (InterruptedException e) {
                    }
                }

                try {
                    // With millis of 2000 this sleeps 1900 ms, so with one 100 ms poll each screen
                    // stays about 2 s.
                    Thread.sleep(millis - 100);
                    loadMillisec += (millis - 100);
                } catch (InterruptedException e) {
                }

            }

            @Override
            public void run() {

                try {
                    Thread.sleep(2000);
                    loadMillisec += 2000;
                } catch (InterruptedException e) {
                }

                // Every enum value is checked, but only WELCOME2 and WELCOME3 are registered. That
                // gives two rotations and about 6 s before FINISH.
                for (WelcomeScreen s : WelcomeScreen.values()) {

                    if (screenMap.containsKey(s.ordinal())) {
                        rotateScreen(s.ordinal(), 2000);

                    }
                }

                Message msg = Message.obtain();
                msg.arg1 = WelcomeScreen.FINISH.ordinal();
                handler.sendMessage(msg);

            }

        }).start();

    }

}
