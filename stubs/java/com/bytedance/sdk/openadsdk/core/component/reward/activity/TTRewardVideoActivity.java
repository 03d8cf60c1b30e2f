// Stand-in for the bytedance SDK type, written for this project.
package com.bytedance.sdk.openadsdk.core.component.reward.activity;

import android.app.Activity;

public class TTRewardVideoActivity extends Activity {
}
