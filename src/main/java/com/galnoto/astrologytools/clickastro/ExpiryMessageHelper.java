/*
 * Shows expiry and connectivity dialogs picked by an expiry code. Both public entry points first
 * store the caller's context in a static field. The dialogs are built on that context, and the
 * button listeners (SubscribeAlertListener, OpenEnquiryListener, ShowAdListener,
 * OpenPurchaseListener) read the same field when tapped, so a later call replaces the context that
 * an already open dialog will use. A code goes through ExpiryTypeMap to one of ten cases, which
 * choose the message text and the kind of dialog.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ExpiryMessageHelper {
	
    /**
     * Shows the trial, subscription and usage expiry messages to the user.
     */

    static Double dailyMinutes;
    /**
     * The daily limit in whole minutes, used in the message texts.
     */
    static int limitMinutes;
    static Context context;

    /**
     * Shows the standard Subscribe / Buy Full Version dialog with any given text.
     */
    public static void showMessage(Context main, String message){
        ExpiryMessageHelper.context = main;
        showSubscribeDialog(message);
    }

    public static void showExpiryMessage(Context main, int code)
    {
        ExpiryMessageHelper.context = main;
        // Derived from the device's daily limit in seconds. For example, 1800 gives 30, and 90
        // gives 1 because intValue drops any fraction.
        dailyMinutes  = new Double(DeviceInfo.dailyLimitSeconds/60);
        limitMinutes = dailyMinutes.intValue();
        new ExpiredMessageDialog(main);
        // The code is 1-based, so code 1 reads entry 0. A code below 1 or past the array length
        // throws. An entry left at 0 matches no case, so nothing is shown for it.
        switch (ExpiryTypeMap.expiryCodeMap[code-1])
        {
            case 1: {

                showSubscribeDialog("15 Day trial has expired. Usage now limited to " + limitMinutes + " mins per day.");
                break;
            }
            case 2: {
                showSubscribeDialog("30 Days subscription has expired. Usage now limited to " + limitMinutes + " mins per day.");
                break;
            }
            case 3: {
                showSubscribeDialog("15 Day trial has expired. Usage now limited to " + limitMinutes + " mins per day. Share us on FB and get additional 5 days");
                break;
            }
            case 4: {
                showSubscribeDialog("30 Days subscription has expired. Usage now limited to " + limitMinutes + " mins per day. Share us on FB and get additional 5 days");
                break;
            }
            case 5: {
                showSubscribeDialog(limitMinutes + " min daily usage has expired, switching to limited feature mode.");
                break;
            }
            case 6: {

                // When an ad is available, the user can watch one for more time or go to the
                // purchase screen; otherwise the subscribe dialog is shown.
                if (AppUtils.isAdAvailable()) {
                    String message = limitMinutes + " Minutes daily usage time has expired";
                    AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
                    alertbox.setMessage(message);
                    DialogInterface.OnClickListener alertOkListener = new ShowAdListener();
                    alertbox.setPositiveButton("Give Me Some Free Time", alertOkListener);
                    DialogInterface.OnClickListener alertListener = new OpenPurchaseListener();
                    alertbox.setNegativeButton("Subscribe", alertListener);
                    alertbox.show();
                }
                else
                {
                    showSubscribeDialog(limitMinutes + " Minutes daily usage time has expired, Please SUBSCRIBE or UPGRADE to continue");
                }

                break;
            }
            case 7: {

                showSubscribeDialog(limitMinutes + " min Limited feature mode expired. Please SUBSCRIBE or UPGRADE to continue");

            }
            break;

            // Cases 8, 9 and 10 all show the same no-internet dialog.
            case 8:{
                showNoInternetDialog();
                break;
            }
            case 9:{
                showNoInternetDialog();
                break;
            }
            case 10: {
                showNoInternetDialog();
                break;
            }
        }

    }

    private static void showNoInternetDialog() {
        NoInternetDialog dialog = new NoInternetDialog(context);
        dialog.show();
    }

    /**
     * The positive button opens the in-app purchase screen. The negative button, labelled Buy Full
     * Version, opens the enquiry screen.
     */
    private static void showSubscribeDialog(final String message) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
        alertbox.setMessage(message);
        DialogInterface.OnClickListener alertOkListener = new SubscribeAlertListener();
        alertbox.setPositiveButton("Subscribe", alertOkListener);
        DialogInterface.OnClickListener alertListener = new OpenEnquiryListener();
        alertbox.setNegativeButton("Buy Full Version", alertListener);
        alertbox.show();
    }

}
