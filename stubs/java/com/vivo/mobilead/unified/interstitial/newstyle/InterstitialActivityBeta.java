// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.unified.interstitial.newstyle;

import android.app.Activity;

public class InterstitialActivityBeta extends Activity {
}
