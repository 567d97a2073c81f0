package net.sf.alsatro.explorer.boundary;

import java.util.Vector;

public class CopyFrame {

    /**
     * @return the names of the columns of a file row: icon, name, folder, type, size and status.
     */
    public static Vector<String> getColumnHead() {
        Vector<String> columnHead = new Vector<String>();
        columnHead.add("");
        columnHead.add("Name");
        columnHead.add("Folder");
        columnHead.add("Type");
        columnHead.add("Size");
        columnHead.add("Status");
        return columnHead;
    }
}
