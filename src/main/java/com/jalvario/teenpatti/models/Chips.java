package com.jalvario.teenpatti.models;

/**
 * One chip pack for sale: its id, the name shown, the coins it gives and the price shown on its
 * row's button.
 */
public class Chips {
    private String id;
    private String name;
    private String coin;
    private String amount;

    public Chips(String id, String name, String coin, String amount) {
        this.id = id;
        this.name = name;
        this.coin = coin;
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoin() {
        return coin;
    }

    public String getAmount() {
        return amount;
    }
}
