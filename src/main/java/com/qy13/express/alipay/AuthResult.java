/*
 * Parses an Alipay authorization result map. It keeps resultStatus and pulls result_code out of
 * the '&'-separated result string; a null map leaves every field null.
 */
package com.qy13.express.alipay;

import java.util.Map;

/**
 * 支付宝授权结果：result 中 result_code 为 200 表示授权成功
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (result != null) {
            // Example: "success=true&result_code=\"200\"" with removeBrackets true yields 200. If
            // result_code appears twice, the later value wins.
            for (String item : result.split("&")) {
                if (item.startsWith("result_code=")) {
                    resultCode = item.substring("result_code=".length());
                    if (removeBrackets) {
                        resultCode = resultCode.replace("\"", "");
                    }
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};result={" + result + "}";
    }
}
