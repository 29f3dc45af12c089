/*
 * Plain data holder for one reward record, with a getter and a setter for each field.
 */
package com.melvavex.movevc.model.entity;

/**
 * One unclaimed diamond reward of a user. id is the record id sent back to claim it; value is
 * summed into the shown profit.
 */
public class NotGetRMB {
    private int id;
    /**
     * The owner's user id; the record's own id is id.
     */
    private int userId;
    /**
     * A double; sums of these are doubles too, so format them to the shown precision before
     * display.
     */
    private double value;
    /**
     * Action, eventId and the two order ids are free strings as received; none is parsed.
     */
    private String action;
    /**
     * Timestamps stay strings; compare or sort them only after parsing.
     */
    private String createdAt;
    private String eventId;
    private String orderId;
    /**
     * outOrderId is separate from orderId; the class keeps both unchanged.
     */
    private String outOrderId;
    private String updatedAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
