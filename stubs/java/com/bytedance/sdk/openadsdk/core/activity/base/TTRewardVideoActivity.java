// Stand-in for the bytedance SDK type, written for this project.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;

public class TTRewardVideoActivity extends Activity {
}
