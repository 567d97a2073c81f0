package net.sf.alsatro.plugin;

import javax.swing.JPanel;

/**
 * A panel that a plug-in hands to the program to show.
 */
public class MyPanel extends JPanel {
}
