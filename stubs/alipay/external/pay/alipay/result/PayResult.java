/*
 * Result holder for Alipay's PayTask.payV2, whose answer is a map of "resultStatus", "result" and
 * "memo". Not served by any registry; written from its caller, DialogPayActivity.
 */
package external.pay.alipay.result;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
