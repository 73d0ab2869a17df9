package com.zalmefen.connect.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A redemption stored offline until it is synced. Field names are both the columns and the JSON
 * keys.
 */
@DatabaseTable
public class ModelRedeemptionValues {

    @DatabaseField
    private String ref_no;
    @DatabaseField
    private String offer_id;
    @DatabaseField
    private String outlet_id;
    @DatabaseField
    private String redeemed_at;

    public static String getRefNoColumnName() {
        return "ref_no";
    }
}
