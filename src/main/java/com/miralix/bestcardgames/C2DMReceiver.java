/*
 * Subclasses the shared C2DM receiver, passing one fixed sender string to its constructor and
 * logging creation.
 */
package com.miralix.bestcardgames;

import android.util.Log;

import com.calrerel.android.c2dm.C2DMCommonReceiver;

public class C2DMReceiver extends C2DMCommonReceiver {
  
	public C2DMReceiver(){
		super("c2dm-sender@mail.example");
		Log.v(TAG,"Created C2DMReceiver");
	}
}
