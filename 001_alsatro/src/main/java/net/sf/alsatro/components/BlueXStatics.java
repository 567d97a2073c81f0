package net.sf.alsatro.components;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

/**
 * How the system shows a file: its icon, its name and the description of its type.
 */
public class BlueXStatics {

    public static Icon getIcon(File file) {
        return FileSystemView.getFileSystemView().getSystemIcon(file);
    }

    public static String getFileName(File file) {
        return FileSystemView.getFileSystemView().getSystemDisplayName(file);
    }

    /**
     * Where the system gives no description (as on Linux), a folder is a "File Folder" and a
     * file is named by its extension, e.g. "TXT File".
     */
    public static String getFileDescription(File file) {
        String description = FileSystemView.getFileSystemView().getSystemTypeDescription(file);
        if (description == null) {
            if (file.isDirectory()) {
                description = "File Folder";
            } else {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                description = (dot == -1) ? "File" : name.substring(dot + 1).toUpperCase() + " File";
            }
        }
        return description;
    }
}
