/*
 * Builds a dialog whose content is a vertical list of text rows, one per shared offer, in list
 * order. Each row is formatted from the shared_offer_line string with the offer name, then the
 * sender name. The list must not be null: the loop throws on null, while an empty list gives a
 * dialog with no rows.
 */
package com.zalmefen.connect.dialoges;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmefen.connect.models.ModelConfigApiResult;
import com.zalmefen.wtentertainer.R;

import java.util.List;

/**
 * Lists the offers that others shared with the customer, one line each.
 */
public class DialogSharedOffersDisplay extends Dialog {

    public DialogSharedOffersDisplay(Activity activity, List<ModelConfigApiResult.ModelEntryObject> sharedOffers) {
        super(activity);
        setTitle(R.string.shared_offers_title);
        LinearLayout offersList = new LinearLayout(activity);
        offersList.setOrientation(LinearLayout.VERTICAL);
        for (ModelConfigApiResult.ModelEntryObject offer : sharedOffers) {
            TextView line = new TextView(activity);
            line.setText(activity.getString(R.string.shared_offer_line, offer.getOfferName(), offer.getSenderName()));
            offersList.addView(line);
        }
        setContentView(offersList);
    }
}
