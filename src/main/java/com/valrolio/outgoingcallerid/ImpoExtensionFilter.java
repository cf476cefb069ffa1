/*
 * Accepts folders, plus files whose suffix from the last dot, dot included, appears in
 * Impo.extensions; names without a dot are rejected.
 */
package com.valrolio.outgoingcallerid;

import java.io.File;
import java.io.FileFilter;

class ImpoExtensionFilter implements FileFilter
{
    final Impo impo;

    ImpoExtensionFilter(Impo impo){
        this.impo = impo;
    }

    public boolean accept(File file){
        return file.isDirectory()
                || file.getName().contains(".")
                && impo.extensions.contains(file.getName().substring(file.getName().lastIndexOf(".")));
    }
}
