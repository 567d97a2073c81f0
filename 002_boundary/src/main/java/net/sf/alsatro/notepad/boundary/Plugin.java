/*
 * Adapts the notepad to the plugin interface, opening each associated file in its own Notepad
 * window or opening one empty window on request.
 */
package net.sf.alsatro.notepad.boundary;

import java.io.File;

import net.sf.alsatro.plugin.MyPanel;
import net.sf.alsatro.plugin.PluginException;

public class Plugin implements net.sf.alsatro.plugin.Plugin {

    public void openFileAssociationPlugin(File[] uri) throws PluginException {
        // An empty array opens no window.
        for (File item : uri) {
            Notepad note = new Notepad();
            note.openFile(item);
        }
    }

    public void openNewWindowPlugin(File[] uri) throws PluginException {
        // The given files are not used here.
        new Notepad();
    }

    public MyPanel openPanelBasedPlugin(File[] uri) throws PluginException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
