/*
 * Dialog with a custom theme that shows the expiry message layout. Its buy and subscribe buttons
 * both close it.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.horoscope.astrologytools.clickastro.tam.R;

final class ExpiredMessageDialog extends Dialog {


   /**
    * A single listener serves both buttons. The field initializer runs after the Dialog
    * constructor, so this dialog already exists when it is passed.
    */
   private View.OnClickListener clickListener = new ExpiredDialogListener(this);

    ExpiredMessageDialog(Context paramContext){
        super(paramContext, R.style.CustomDialogTheme);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflater comes from ExpiryMessageHelper.context, not from the dialog's own context,
        // so that static field must be set before the dialog is shown.
        LayoutInflater inflater = (LayoutInflater) ExpiryMessageHelper.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.expiremessages, null);
        this.setContentView(view);
        this.findViewById(R.id.btnBuyFullVersion).setOnClickListener(clickListener);
        this.findViewById(R.id.btnSubscribe).setOnClickListener(clickListener);
    }
}
