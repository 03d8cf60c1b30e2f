/*
 * Callback for an SDK result: a Bundle on success, or a code and message on failure.
 */
package com.talroto.sdk.msdk.api.callback;

import android.os.Bundle;

public interface SDKResultListener {
    void onSuccess(Bundle bundle);

    void onFail(int code, String msg);
}
