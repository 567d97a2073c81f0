package net.sf.alsatro.controller;

/**
 * Paths of the files the program uses, relative to the program's folder.
 */
public class FileModule {

    public static final String APP_ICON = "images/icon.png";
    /** Each jar in this folder is one installed plug-in, named after the jar's file name. */
    public static final String PLUGINS_FOLDER = "plugins";
    public static final String FILE_ASSOCIATIONS = "associations.xml";
}
