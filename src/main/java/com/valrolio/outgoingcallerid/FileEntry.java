/*
 * Holds one browser row's name, type and path. isDirectory and isBackEntry compare type as an
 * exact, case-sensitive string, so any other type string makes both checks false.
 */
package com.valrolio.outgoingcallerid;

/**
 * One row of the file browser. type is "Folder", "ParentDirectory" or "File".
 */
public class FileEntry
{
    private String name, type, path;

    public FileEntry(String name, String type, String path){
        this.name = name;
        this.type = type;
        this.path = path;
    }

    public String getName(){
        return name;
    }

    public String getType(){
        return type;
    }

    public String getPath(){
        return path;
    }

    public boolean isDirectory(){
        return type.equals("Folder");
    }

    public boolean isBackEntry(){
        return type.equals("ParentDirectory");
    }
}
