/*
 * Receives a server task's outcome: the reply body, or the exception.
 */
package com.calrerel.common.listeners;

public interface ResponseListener {
	void onComplete(String response);

	void onException(Exception e);
}
