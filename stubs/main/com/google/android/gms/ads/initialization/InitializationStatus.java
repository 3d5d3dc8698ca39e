// Stand-in for Google Mobile Ads, which no registry here serves: a status that carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
