/*
 * Reports whether an action string exactly matches one of nine saved_files_ actions covering
 * subscription, purchase, enquiry and delete; a null action throws NullPointerException.
 */
package com.galnoto.astrologytools.clickastro;

final class SavedFilesActions {
    static boolean access$100(String action) {
        return action.equals("saved_files_subscribe_buy") || action.equals("saved_files_subscribe")
                || action.equals("saved_files_confirm_subscription") || action.equals("saved_files_subscribe_30_days")
                || action.equals("saved_files_cancel_subscription") || action.equals("saved_files_buy_full_version")
                || action.equals("saved_files_send_enquiry") || action.equals("saved_files_cancel_enquiry")
                || action.equals("saved_files_delete");
    }
}
