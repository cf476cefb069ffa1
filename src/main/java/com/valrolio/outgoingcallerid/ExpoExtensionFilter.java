/*
 * Accepts folders, plus files whose text from the last dot on, such as ".ogci" in "x.ogci", is
 * listed in Expo.extensions.
 */
package com.valrolio.outgoingcallerid;

import java.io.File;
import java.io.FileFilter;

class ExpoExtensionFilter implements FileFilter
{
    final Expo expo;

    ExpoExtensionFilter(Expo expo){
        this.expo = expo;
    }

    public boolean accept(File file){
        return (file.isDirectory()
                || file.getName().contains(".")
                && expo.extensions.contains(file.getName().substring(file.getName().lastIndexOf("."))));
    }
}
