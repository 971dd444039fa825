// Plain stand-in for Umeng's WeChat callback screen (com.umeng.socialize.weixin.view): WeChat
// sign-in and share are not available, so there is never a result to hand on and it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
