// Stand-in for the ad library's AdSize: no registry here serves it, and no ad service is rebuilt.
package com.google.android.gms.ads;

public class AdSize {

	/** The banner size. */
	public static final AdSize a = new AdSize();
}
