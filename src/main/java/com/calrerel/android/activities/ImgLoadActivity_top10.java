package com.calrerel.android.activities;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.calrerel.android.AppConstants;
import com.calrerel.android.R;
import com.calrerel.android.Top10Session;

public class ImgLoadActivity_top10 extends ImgLoadActivityBase {
	private static final String TAG = "ImgLoadActivity_top10";
	
	@Override
    protected void onCreate(Bundle icicle) {
		
		Log.v(TAG, "onCreate: ");
		
        super.onCreate(icicle);
        setContentView(R.layout.imgloader_phone); 
        
        
        screenMap.put(WelcomeScreen.WELCOME2.ordinal(), R.drawable.welcome2);
        screenMap.put(WelcomeScreen.WELCOME3.ordinal(), R.drawable.welcome3);
        screenMap.put(WelcomeScreen.WELCOME4.ordinal(), R.drawable.welcome4);
        screenMap.put(WelcomeScreen.WELCOME5.ordinal(), R.drawable.welcome5);
        screenMap.put(WelcomeScreen.WELCOME6.ordinal(), R.drawable.welcome6);
        screenMap.put(WelcomeScreen.WELCOME7.ordinal(), R.drawable.welcome7);
        screenMap.put(WelcomeScreen.WELCOME7_5.ordinal(), R.drawable.welcome7_5);
        screenMap.put(WelcomeScreen.WELCOME8.ordinal(), R.drawable.welcome8);
        screenMap.put(WelcomeScreen.WELCOME8_5.ordinal(), R.drawable.welcome8_5);
        screenMap.put(WelcomeScreen.WELCOME9.ordinal(), R.drawable.welcome9);
        screenMap.put(WelcomeScreen.WELCOMEFULL.ordinal(), R.drawable.welcome_full);
        
        
        // All sleeping happens on this thread. Screen changes reach the UI only as handler
        // messages that carry an ordinal in arg1.
        new Thread(new Runnable() {
        	

			// Shows one screen, then waits until screenShown turns true or the shared 15000 ms
			// budget is spent. loadMillisec counts only sleep time, so once the budget is gone the
			// wait is skipped but the millis-100 display sleep still runs.
			public void rotateScreen(int whichScreen, int millis) {
				// Reset before sending, so the wait below sees this screen's acknowledgement and
				// not the previous one's.
				screenShown = false;
				
				// invoke handler to change image to new screen
				Message message = Message.obtain();
				message.arg1 = whichScreen;
				handler.sendMessage(message);
				
				// give screen time to display
				while (screenShown == false && loadMillisec < AppConstants.LOADING_ANIMATION_MAX_MILLISECONDS) {
					try {
						Thread.sleep(100);
						loadMillisec += 100;
					}
					catch (InterruptedException e) {
					}
				}
				
				// let screen show
				try {
					// Subtracts the 100 ms poll already spent, so each screen stays about millis ms.
					// Callers pass 200, 600 or 2500; any millis under 100 makes the sleep negative,
					// and Thread.sleep then throws IllegalArgumentException, which is not caught
					// here.
					Thread.sleep(millis-100);
					loadMillisec += millis-100;
				}
				catch (InterruptedException e) {
				}
			}
        	
            public void run() {
            	// show logo screen
				try {
					Thread.sleep(600);
					loadMillisec += 600;
				}
				catch (InterruptedException e) {}
            	
            	// rotate through the welcome screens that come before WELCOME8
            	WelcomeScreen[] screens = WelcomeScreen.values();
            	// Relies on enum declaration order: every screen declared before WELCOME8 is shown
            	// here. The speed is chosen per screen, so rotation speeds up mid-sequence once
            	// loading completes.
            	for (WelcomeScreen screen : screens) {
            		
            		// stop after reaching the WELCOME8 screen
            		if (screen.ordinal() == WelcomeScreen.WELCOME8.ordinal()) {
            			break;
            		}
            		// shorter rotation time once image load is complete
					rotateScreen(screen.ordinal(), Top10Session.isImage_load_complete() ? 200 : 600);
				}
            	
            	// check if image load complete. If not, show the remaining screens until done or over loadMillisec limit
            	if (Top10Session.isImage_load_complete() == false) {
            		screens = WelcomeScreen.values();
            		for (WelcomeScreen screen : screens) {
            			
            			// rotate the WELCOME8, WELCOME8_5 and WELCOMEFULL screens
            			if (screen.ordinal() == WelcomeScreen.WELCOME8.ordinal()
            					|| screen.ordinal() == WelcomeScreen.WELCOME8_5.ordinal() 
            					|| screen.ordinal() == WelcomeScreen.WELCOMEFULL.ordinal()) {
            				rotateScreen(screen.ordinal(), 2500);
						}
            			// stay on WELCOME9 until image load complete
            			else {
            				// WELCOME9 skips rotateScreen, so there is no screenShown wait. It
            				// polls the load flag every 500 ms against the same 15000 ms budget,
            				// which already includes the 600 ms logo time.
            				if (screen.ordinal() == WelcomeScreen.WELCOME9.ordinal()) {
            					// invoke handler to change image to new screen
            					Message message = Message.obtain();
            					message.arg1 = WelcomeScreen.WELCOME9.ordinal();
            					handler.sendMessage(message);
            					// remain on image loading screen until image load complete or over time limit
            					while (Top10Session.isImage_load_complete() == false && loadMillisec < AppConstants.LOADING_ANIMATION_MAX_MILLISECONDS) {
            						try {
            							Thread.sleep(500);
            							loadMillisec += 500;
            						} catch (InterruptedException e) {
            						}
            					}
            				}
            			}
            		}
            	}
            	
            	// invoke handler to finish activity and start next activity
            	Message message = Message.obtain();
            	// Sent on every path, including timeout, so the activity ends even if loading
            	// never completes.
            	message.arg1 = WelcomeScreen.FINISH.ordinal();
            	handler.sendMessage(message);
            }
        }).start();

    }

}
