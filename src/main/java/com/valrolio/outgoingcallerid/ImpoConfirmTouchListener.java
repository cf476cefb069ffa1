/*
 * On release of the import button it runs Impo.performImport and then finishes Impo. The import
 * completes before the screen closes, and the result set earlier by ImpoItemClickListener is the
 * one returned.
 */
package com.valrolio.outgoingcallerid;

import android.view.MotionEvent;
import android.view.View;

class ImpoConfirmTouchListener implements View.OnTouchListener
{
    final Impo impo;

    ImpoConfirmTouchListener(Impo impo){
        this.impo = impo;
    }

    public boolean onTouch (View v, MotionEvent e){
        if(e.getAction()==MotionEvent.ACTION_DOWN) {
            impo.importButton.setBackgroundResource(R.drawable._openk);
        }
        else if(e.getAction()==MotionEvent.ACTION_UP) {
            impo.importButton.setBackgroundResource(R.drawable._open);

            impo.performImport();
            impo.finish();
        }
        return true;
    }
}
