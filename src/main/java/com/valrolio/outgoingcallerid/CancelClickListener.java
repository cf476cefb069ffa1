/*
 * Closes the delete confirmation dialog and disables the delete button; ExpoItemClickListener
 * enables it again when another .ogci file is picked.
 */
package com.valrolio.outgoingcallerid;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final Expo expo;

    CancelClickListener(Expo expo){
        this.expo = expo;
    }

    public void onClick(View v){
        expo.confirmDialog.dismiss();
        expo.deleteButton.setEnabled(false);
    }
}
