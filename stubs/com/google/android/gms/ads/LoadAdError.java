// Stand-in for Google Mobile Ads' LoadAdError, the error an ad load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
