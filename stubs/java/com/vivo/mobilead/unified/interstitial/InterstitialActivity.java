// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

public class InterstitialActivity extends Activity {
}
