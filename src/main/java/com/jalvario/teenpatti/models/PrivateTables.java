package com.jalvario.teenpatti.models;

/**
 * One private table: its id (PT1 to PT16) and its boot amount.
 */
public class PrivateTables {
    private String id;
    private String amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
