/*
 * Lists past purchases from a JSON array kept as one string in AppSettings under payHistory;
 * loadHistory shows a busy dialog and hands that string to PurchaseHistoryLoader. Tapping an entry
 * reads it back from purchases and chooses the dialog by product code, the part of
 * developerPayload before the first dash. Removing rewrites the array without one position,
 * clearing deletes the key, and both reload the list.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.content.Context;

import com.horoscope.astrologytools.clickastro.tam.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The buying history (settings row 1): the purchases kept under AppSettings/payHistory. A report
 * can be generated again and a subscription sent again to the server; entries can be removed.
 */
public class BuyingHistory extends AvActivity implements AdapterView.OnItemClickListener {
    /**
     * Each element is read with getString and parsed again, so each is held as JSON text;
     * removeEntry also copes with this being null.
     */
    JSONArray purchases;
    Handler handler = new Handler();
    /** The two forms in which the app writes a purchase's time. */
    private static final String[] TIME_FORMATS = {"yyyy-MM-dd HH:mm:ss", "E dd MMM yyyy HH:mm:ss"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TitleBar.screenTitle = "Buying List";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buying_history);
        findViewById(R.id.history_clear).setOnClickListener(new ClearHistoryClickListener(this));
        loadHistory(this);
    }

    /** Lists the kept purchases; with none kept, the list says so. */
    private static void loadHistory(BuyingHistory history) {
        // showProgress hides any earlier dialog, so reloading after a change does not stack
        // dialogs.
        AppUtils.showProgress(history);
        // With no saved key, the loader gets an empty string.
        new PurchaseHistoryLoader(history, history.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getString("payHistory", "")).execute();
    }

    JSONObject getHistoryEntry(int position) {
        try {
            // Null for a bad position or an element that is not valid JSON, and onItemClick then
            // does nothing.
            return new JSONObject(purchases.getString(position));
        } catch (Exception e) {
            return null;
        }
    }

    /** The order date shown, from any of the forms the app writes; else the text as it is. */
    static String formatDate(String purchaseTime) {
        // Example: "2020-03-05 14:07:00" shows as "05 Mar 2020, 02:07 PM".
        Date date = parseTime(purchaseTime);
        return date == null ? purchaseTime : new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(date);
    }

    /** The purchase time as the server reads it, yyyy-MM-dd HH:mm:ss. */
    static String getISDate(String purchaseTime) {
        Date date = parseTime(purchaseTime);
        // Example: "Thu 05 Mar 2020 14:07:00" becomes "2020-03-05 14:07:00"; text that will not
        // parse passes through unchanged.
        return date == null ? purchaseTime : new SimpleDateFormat(TIME_FORMATS[0], Locale.ENGLISH).format(date);
    }

    private static Date parseTime(String purchaseTime) {
        // The first form that parses wins, and parse reads from the start of the text, so anything
        // after a match is ignored.
        for (String format : TIME_FORMATS) {
            try {
                return new SimpleDateFormat(format, Locale.ENGLISH).parse(purchaseTime);
            } catch (Exception notThisForm) {
                // the next form
            }
        }
        return null;
    }

    /** Forgets every purchase. */
    static void clearEntry(BuyingHistory history, int position) {
        // position is not used; the whole key is removed and committed before the list reloads.
        history.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().remove("payHistory").commit();
        loadHistory(history);
    }

    static void removeEntry(BuyingHistory history, int position) {
        // Copies every element but the one at position, so a position out of range keeps them all;
        // with purchases null the saved value becomes "[]".
        JSONArray kept = new JSONArray();
        for (int i = 0; history.purchases != null && i < history.purchases.length(); i++)
            if (i != position)
                kept.put(history.purchases.opt(i));
        history.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putString("payHistory", kept.toString()).commit();
        loadHistory(history);
    }

    void showMessage(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", new DismissClickListener(this)).show();
    }

    /** A report is offered to be generated again, a subscription to be sent again. */
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        JSONObject entry = getHistoryEntry(position);
        if (entry == null)
            return;
        // A missing payload gives "", and then the dialog offers only Remove.
        String product = entry.optString("developerPayload").split("-")[0];
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle(((android.widget.TextView) view
                .findViewById(android.R.id.text1)).getText())
                .setNeutralButton("Remove", new RemoveHistoryListener(this, position));
        if (product.equals("scme_fh") || product.equals("scme_fm")) {
            dialog.setMessage("Send the report to your e-mail again?")
                    .setPositiveButton("Regenerate", new RetryClickListener(this, position))
                    .setNegativeButton("Cancel", new DismissClickListener(this));
        } else if (product.equals("scme_sub") || product.equals("scme_prem")) {
            // The two subscription codes share one dialog but use different resubmit tasks and
            // cancel listeners.
            final Runnable resubmit = product.equals("scme_sub") ? new ResubscribeTask(this, position)
                    : new PremiumResubscribeTask(this, position);
            dialog.setMessage("Send the subscription to the server again?")
                    .setPositiveButton("Re-submit", new ResubmitClickListener(this, resubmit))
                    .setNegativeButton("Cancel", product.equals("scme_sub") ? new SubscriptionCancelListener(this)
                            : new PremiumCancelListener(this));
        }
        // Any other product gets a dialog holding only the title and Remove.
        dialog.show();
    }
}
