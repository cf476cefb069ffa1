/*
 * Runs Expo.browseFiles when its view is clicked; it keeps no state of its own.
 */
package com.valrolio.outgoingcallerid;

import android.view.View;

class ExpoBrowseClickListener implements View.OnClickListener
{
    final Expo expo;

    ExpoBrowseClickListener(Expo expo){
        this.expo = expo;
    }

    public void onClick(View v){
        expo.browseFiles();
    }
}
