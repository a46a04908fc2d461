// Stand-in for the Facebook Audience Network's AdSize: an ad service that is not rebuilt here.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
