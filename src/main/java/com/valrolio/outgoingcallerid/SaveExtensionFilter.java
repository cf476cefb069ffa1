/*
 * Accepts folders, plus files whose last extension, dot included, is in the Expo.extensions list
 * reached through SaveTouchListener; "x.ogci" is checked as ".ogci".
 */
package com.valrolio.outgoingcallerid;

import java.io.File;
import java.io.FileFilter;

class SaveExtensionFilter implements FileFilter
{
    final SaveTouchListener saveListener;

    SaveExtensionFilter(SaveTouchListener listener){
        this.saveListener = listener;
    }

    public boolean accept(File file){
        return file.isDirectory()
                || file.getName().contains(".")
                && saveListener.expo.extensions.contains(file.getName().substring(file.getName().lastIndexOf(".")));
    }
}
