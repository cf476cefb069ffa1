/*
 * Holds the label and icon views of one file-list row, together with the FileListAdapter it
 * belongs to.
 */
package com.valrolio.outgoingcallerid;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder{

    TextView label;
    ImageView icon;
    final FileListAdapter adapter;

    ViewHolder(FileListAdapter adapter){
        this.adapter = adapter;
    }

}
