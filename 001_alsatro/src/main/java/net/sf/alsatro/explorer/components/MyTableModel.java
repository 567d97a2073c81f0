package net.sf.alsatro.explorer.components;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.table.DefaultTableModel;

/**
 * Table model of file rows; column 0 holds the file's icon, so it is shown as an icon.
 */
public class MyTableModel extends DefaultTableModel {

    public MyTableModel() {
    }

    public MyTableModel(Vector<Vector> data, Vector columnNames) {
        super(data, columnNames);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        if (columnIndex == 0) {
            return Icon.class;
        }
        return super.getColumnClass(columnIndex);
    }
}
