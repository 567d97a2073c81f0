package net.sf.alsatro.plugin;

import java.io.File;

/**
 * What a plug-in offers the program. The program finds the class that implements it in the
 * plug-in's jar and creates it with its no-arg constructor.
 */
public interface Plugin {

    /**
     * Opens files whose extension is associated with this plug-in.
     *
     * @param uri the files to open.
     */
    public void openFileAssociationPlugin(File[] uri) throws PluginException;

    /**
     * Opens a new window of this plug-in.
     *
     * @param uri the files selected in the program's window.
     */
    public void openNewWindowPlugin(File[] uri) throws PluginException;

    /**
     * @param uri the files selected in the program's window.
     * @return a panel the program shows in its own window.
     */
    public MyPanel openPanelBasedPlugin(File[] uri) throws PluginException;
}
