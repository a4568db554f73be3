// Stand-in for the ad SDK's request parameters (an ad service, not rebuilt): it only holds them.
package com.inappertising.ads.ad;

public class AdParameters {

    String appKey;
    String affId;
    String placementKey;
    String publisherId;
    String market;
    boolean scaleToFit;
    AdSize size;
}
