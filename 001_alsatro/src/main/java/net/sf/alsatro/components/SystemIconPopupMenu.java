/*
 * Builds the tray icon's popup menu: one item opens a fresh main window and an Exit item ends the
 * program, with a separator between them.
 */
package net.sf.alsatro.components;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.sf.alsatro.boundary.BaseWindow;

/**
 * The popup menu of the {@code SystemIcon}: open another main window, or exit.
 */
public class SystemIconPopupMenu extends PopupMenu {

    public SystemIconPopupMenu(SystemIcon systemIcon) {
        MenuItem miOpen = new MenuItem("Open File Explorer");
        miOpen.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // With a null owner, the new window is placed with no parent window to centre it
                // over.
                new BaseWindow(null);
            }
        });
        MenuItem miExit = new MenuItem("Exit");
        miExit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // This takes the same exit check as the main window's Exit item, with no parent
                // for the thread dialog.
                BaseWindow.doExitJob(null);
            }
        });
        add(miOpen);
        addSeparator();
        add(miExit);
    }
}
