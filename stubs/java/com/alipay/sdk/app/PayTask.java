// Stand-in for the Alipay SDK's PayTask: billing is not rebuilt here. Every payment answers
// unpaid, with the user-cancelled status "6001", and never success.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Always the cancelled answer: resultStatus "6001", an empty result and a memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not available in this build: payment cancelled");
        return result;
    }
}
