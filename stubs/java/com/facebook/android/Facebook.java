/*
 * Stand-in for the Facebook sign-in SDK, which can't be had here. Top10Session only holds a
 * reference of this type; nothing signs in.
 */
package com.facebook.android;

public class Facebook {
}
