// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

public class RewardVideoActivity extends Activity {
}
