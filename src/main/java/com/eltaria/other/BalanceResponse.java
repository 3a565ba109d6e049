/*
 * Reads the "balance" number from a JSON response body and exposes it as a float through
 * getBalance.
 */
package com.eltaria.other;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询余额返回解析;
 * 
 *
 */
public class BalanceResponse extends ResponseParser {
    private float balance;

    public BalanceResponse() {
    }

    public float getBalance() {
        return this.balance;
    }

    @Override
    void onBody(String body) {
        try {
            JSONObject json = new JSONObject(body);
            // The double is narrowed to float; on a parse failure the stack trace is printed and
            // balance stays unchanged.
            this.balance = (float) json.getDouble("balance");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
