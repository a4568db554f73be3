// Stand-in for the ad SDK's ad sizes (an ad service, not rebuilt).
package com.inappertising.ads.ad;

public enum AdSize {
    SMART_BANNER,
    RECTANGLE_300x250
}
