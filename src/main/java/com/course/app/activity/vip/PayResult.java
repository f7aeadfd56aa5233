package com.course.app.activity.vip;

import java.util.Map;

/**
 * Result of an Alipay payV2 call. The SDK returns a map whose "resultStatus" entry is the status
 * code ("9000" means paid).
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
