/*
 * Holds one coupon object of a JSON answer as plain strings, with no parsing of amounts or dates.
 * It is Serializable so it can travel in a Bundle. The constructor reads every field with
 * optString, so a missing key becomes "" and a JSON null becomes the text "null", the case
 * Common.isNullString also catches; after construction the values are only read through the
 * getters.
 */
package com.tornerex.u00812.dto.coupon;

import java.io.Serializable;

import org.json.JSONObject;

public class MyCouponData implements Serializable {
    private String image_info;
    private String name;
    private String min_order_amt;
    private String dc_amt;
    private String info;
    private String exhale_date;
    private String expire_date;
    private String sn_no;
    private String type;
    private String cp;

    /**
     * Each field takes the JSON key of the same name.
     */
    public MyCouponData(JSONObject json) {
        image_info = json.optString("image_info");
        name = json.optString("name");
        min_order_amt = json.optString("min_order_amt");
        dc_amt = json.optString("dc_amt");
        info = json.optString("info");
        exhale_date = json.optString("exhale_date");
        expire_date = json.optString("expire_date");
        sn_no = json.optString("sn_no");
        type = json.optString("type");
        cp = json.optString("cp");
    }

    public String getImage_info() {
        return image_info;
    }

    public String getName() {
        return name;
    }

    public String getMin_order_amt() {
        return min_order_amt;
    }

    public String getDc_amt() {
        return dc_amt;
    }

    public String getInfo() {
        return info;
    }

    public String getExhale_date() {
        return exhale_date;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getSn_no() {
        return sn_no;
    }

    public String getType() {
        return type;
    }

    public String getCp() {
        return cp;
    }
}
