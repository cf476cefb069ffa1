/*
 * Lets a file list show folders, plus files whose last extension, dot included, is in
 * Expo.extensions. "a.b.ogci" is tested as ".ogci", and a name without a dot is hidden.
 */
package com.valrolio.outgoingcallerid;

import java.io.File;
import java.io.FileFilter;

class DeleteExtensionFilter implements FileFilter
{
    final DeleteClickListener deleteListener;

    DeleteExtensionFilter(DeleteClickListener deleteClickListener){
        this.deleteListener = deleteClickListener;
    }

    public boolean accept(File file){
        return file.isDirectory()
                || file.getName().contains(".")
                && deleteListener.expo.extensions.contains(file.getName().substring(file.getName().lastIndexOf(".")));
    }
}
