/*
 * Pairs a date string with a step count held as a double; both are set in the constructor and can
 * be replaced later through the setters.
 */
package com.melvavex.movevc.model.entity;

public class BrokenLineCusVisit {
    private String date;
    private double step_number;

    public BrokenLineCusVisit(String date, double step_number) {
        this.date = date;
        this.step_number = step_number;
    }

    public double getStep_number() {
        return step_number;
    }

    public void setStep_number(double step_number) {
        this.step_number = step_number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
