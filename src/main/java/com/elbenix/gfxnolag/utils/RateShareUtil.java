/*
 * Decides when to prompt the user to rate the app, shows the rating dialog, and opens the store
 * page or a share chooser. Counters for prompt attempts, rate clicks and later clicks, plus a
 * never flag, are stored in a private SharedPreferences file, so they persist across launches.
 * showRateDialog asks canShowRateDialog, which both counts attempts and checks the limits, before
 * rateApp builds the dialog; showRateDialogForced skips the check.
 */
package com.elbenix.gfxnolag.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ShareCompat;

import com.elbenix.gfxnolag.R;

public class RateShareUtil {

    /**
     * One day: 24*60*60*1000 = 86,400,000, small enough that the int arithmetic cannot overflow
     * before it is widened to long.
     */
    private final long DAY_IN_MILLI = 24 * 60 * 60 * 1000;

    private final String PREF_MASTER = "PREF_MASTER";
    private final String TRIGGER_RATE_APP = "TRIGGER_RATE_APP";
    private final String NEVER_ENABLED = "NEVER_ENABLED";
    private final String LATER_COUNT = "LATER_COUNT";
    private final String LATER_COUNT_CLOCK = "LATER_COUNT_CLOCK";
    private final String RATE_CLICK = "RATE_CLICK";

    private int rateLayID = R.layout.rate_dialog;

    private int rateButton = R.id.rate;
    private int laterButton = R.id.later;
    private int neverButton = R.id.never;

    private static RateShareUtil rateDialogUtil;
    private SharedPreferences sharedPreferences;
    private Activity context;

    private RateShareUtil(Activity activity) {

        context = activity;

        sharedPreferences = activity.getSharedPreferences(PREF_MASTER, Context.MODE_PRIVATE);
    }

    /**
     * The cached instance is reused only for the same activity; a different activity replaces it,
     * so the dialog is inflated and shown on the caller's current activity.
     */
    public static RateShareUtil getInstance(Activity activity) {

        if (rateDialogUtil == null || rateDialogUtil.context != activity) {
            rateDialogUtil = new RateShareUtil(activity);
        }

        return rateDialogUtil;
    }

    /**
     * Returns true only when the dialog was actually shown.
     */
    public boolean showRateDialog() {

        if (canShowRateDialog()) {
            rateApp(false);
            return true;
        }

        return false;
    }

    public void showRateDialogForced() {

        rateApp(true);
    }

    /////////////////-----------------------/////////////////
    ////////////////---INTERNAL CHECKERS/////////////////
    ///////////////------------------------////////////////
    private void laterClick() {

        // Each later click raises the count and stamps the time; canShowRateDialog uses these to
        // wait a day and to stop after three postponements.
        int count = sharedPreferences.getInt(LATER_COUNT, 0);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(LATER_COUNT, count + 1);
        editor.putLong(LATER_COUNT_CLOCK, System.currentTimeMillis());
        editor.apply();
    }

    private void rateClick() {

        int count = sharedPreferences.getInt(RATE_CLICK, 0);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(RATE_CLICK, (count + 1));
        editor.apply();
    }

    private void neverClick() {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(NEVER_ENABLED, true);
        editor.apply();
    }

    private void triggerRateApp() {

        int count = sharedPreferences.getInt(TRIGGER_RATE_APP, 0);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(TRIGGER_RATE_APP, count + 1);
        editor.apply();
    }

    private int getLaterCount() {

        return sharedPreferences.getInt(LATER_COUNT, 0);
    }

    /**
     * Earliest time the dialog may reappear, which is the last later click plus one day. With
     * nothing stored, the default 0 yields 86,400,000, which the current clock already exceeds.
     */
    private long getLaterCountClock() {

        long ret = sharedPreferences.getLong(LATER_COUNT_CLOCK, 0);

        ret += DAY_IN_MILLI;

        return ret;
    }

    private int getRaterCount() {

        return sharedPreferences.getInt(RATE_CLICK, 0);
    }

    private int getTriggerCount() {

        return sharedPreferences.getInt(TRIGGER_RATE_APP, 0);
    }

    private boolean isNeverEnabled() {

        return sharedPreferences.getBoolean(NEVER_ENABLED, false);
    }

    /**
     * The first three calls only count attempts and return false, moving the counter 0→1→2→3. From
     * the fourth call on, the counter is no longer raised, and the dialog shows unless never was
     * chosen, rate was clicked twice, later was clicked three times, or a day has not passed since
     * the last later click.
     */
    private boolean canShowRateDialog() {

        if (getTriggerCount() > 2) {

            return (!isNeverEnabled() && getRaterCount() < 2 && getLaterCount() < 3 && System.currentTimeMillis() > getLaterCountClock());
        } else {
            triggerRateApp();
        }

        return false;
    }

    private void rateApp(final boolean isForced) {

        View view = context.getLayoutInflater().inflate(rateLayID, null);
        View buttonRate = view.findViewById(rateButton);
        View buttonLater = view.findViewById(laterButton);
        View buttonNever = view.findViewById(neverButton);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        // Not cancelable, so the dialog closes only through one of its buttons.
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        buttonRate.setOnClickListener(v -> {

            dialog.dismiss();

            // Forced prompts leave every stored counter untouched, so they do not affect when the
            // automatic prompt may appear.
            if (!isForced) {
                rateClick();
            }

            redirectToStore();
        });

        buttonLater.setOnClickListener(v -> {

            if (!isForced) {
                laterClick();
            }
            dialog.dismiss();
        });

        if (isForced) {
            // Forced prompts hide the never option, whose handler would record nothing for them
            // anyway.
            buttonNever.setVisibility(View.GONE);
        }
        buttonNever.setOnClickListener(v -> {

            if (!isForced) {
                neverClick();
            }
            dialog.dismiss();
        });
    }

    private void redirectToStore() {

        // Tries a store app through the market scheme first; the catch below handles devices with
        // no app for that scheme.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());

        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);

        goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            context.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            // No store app installed, fall back to the web page
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Builds a plain-text message with the app name and store link and lets the user pick a target
     * through the system chooser.
     */
    public void shareApp() {

        String textToShare = "Let me recommend you this application\n\n";

        textToShare += context.getResources().getString(R.string.app_name) + "\n\n";
        textToShare += "https://play.google.com/store/apps/details?id=com.elbenix.gfxnolag" + "\n\n";

        ShareCompat.IntentBuilder.from(context)
                .setType("text/plain")
                .setChooserTitle(context.getResources().getString(R.string.app_name))
                .setText(textToShare)
                .startChooser();
    }
}
