package net.sf.alsatro.controller;

import java.io.File;

/**
 * Reads the contents of folders.
 */
public class FolderIntruder {

    /**
     * @param folder the folder to list.
     * @return the files and folders it holds, or null when it cannot be listed.
     */
    public static File[] getFilesFolders(File folder) {
        return folder.listFiles();
    }
}
