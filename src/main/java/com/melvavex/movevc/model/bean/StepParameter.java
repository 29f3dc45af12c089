package com.melvavex.movevc.model.bean;

/**
 * Body of POST /HBC/appUser/step. step is today's total; sign is MD5Utils over userId, step and
 * timestamp.
 */
public class StepParameter {
    private String userId;
    private String step;
    private long timestamp;
    private String sign;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
