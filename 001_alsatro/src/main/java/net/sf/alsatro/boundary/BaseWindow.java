package net.sf.alsatro.boundary;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.SystemTray;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

import net.sf.alsatro.components.BlueXStatics;
import net.sf.alsatro.components.FileAssociation;
import net.sf.alsatro.components.Stack;
import net.sf.alsatro.components.SystemIcon;
import net.sf.alsatro.controller.FileModule;
import net.sf.alsatro.controller.FolderIntruder;
import net.sf.alsatro.controller.UsefulMethods;
import net.sf.alsatro.explorer.boundary.DeleteFrame;
import net.sf.alsatro.plugin.PluginException;
import net.sf.alsatro.plugin.PluginMetaData;
import net.sf.alsatro.threads.MyThread;
import net.sf.alsatro.threads.UninterruptableThread;

/**
 * The main window: it shows the entries of one folder, the user's home at first. A double click
 * enters a folder or opens a file; Up goes to the parent folder, and the menus reach the other
 * jobs. Closing it takes the exit path.
 */
public class BaseWindow extends JFrame {

    private File currentFolder;
    /** The installed plug-ins, scanned once when the window opens. */
    private Vector<PluginMetaData> plugins;

    /**
     * Builds and shows a main window.
     *
     * @param owner the window that opened this one, or null; the new window is placed over it.
     */
    public BaseWindow(Frame owner) {
        super("File Explorer");
        initComponents();
        initPluginsMenu();
        setIconImage(UsefulMethods.getImage(FileModule.APP_ICON));
        showFolder(new File(System.getProperty("user.home")));
        setLocationRelativeTo(owner);
        setVisible(true);
    }

    /**
     * Puts the {@code SystemIcon} in the system tray where one is supported and opens a main
     * window.
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                if (SystemTray.isSupported()) {
                    try {
                        SystemTray.getSystemTray().add(new SystemIcon());
                    } catch (AWTException e) {
                    }
                }
                new BaseWindow(null);
            }
        });
    }

    /**
     * Ends the program, unless uninterruptable threads are running and their exit has not been
     * confirmed in the dialog that lists them.
     *
     * @param frame parent of that dialog, may be null.
     */
    public static void doExitJob(Frame frame) {
        if (isExitConfirmed(frame)) {
            System.exit(0);
        }
    }

    /**
     * The dialog is non-modal, so while threads run the first call shows it and gives false;
     * once its Exit is confirmed, the next exit gives true.
     */
    static boolean isExitConfirmed(Frame frame) {
        return MyThread.getRunningThreads(UninterruptableThread.class).isEmpty()
                || ExitUniterruptableThreadsMonitor.showRunningThreads(frame);
    }

    /**
     * Shows the entries of a folder, folders first, each group by name.
     *
     * @param folder the folder to show; one that cannot be listed is not entered.
     */
    public void showFolder(File folder) {
        File[] files = FolderIntruder.getFilesFolders(folder);
        if (files == null) {
            JOptionPane.showMessageDialog(this, "Cannot open " + folder.getAbsolutePath() + ".", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        Arrays.sort(files, new Comparator<File>() {

            public int compare(File f1, File f2) {
                if (f1.isDirectory() != f2.isDirectory()) {
                    return f1.isDirectory() ? -1 : 1;
                }
                return f1.getName().compareToIgnoreCase(f2.getName());
            }
        });
        currentFolder = folder;
        txtFolder.setText(folder.getAbsolutePath());
        lstFiles.setListData(files);
    }

    /**
     * Told when entries of the shown folder have changed; the folder is shown again.
     *
     * @param files the entries that changed.
     * @param type what happened to them; 2 means they were deleted.
     */
    public void dataUpdated(File[] files, int type) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                showFolder(currentFolder);
            }
        });
    }

    /**
     * Opens a file by the first association of its extension: with the operating system when
     * there is none or it says "Operating System", else with the plug-in it names.
     */
    public void openFile(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        Vector<FileAssociation> associations = UsefulMethods.getAllFileAssociations(dot == -1 ? "" : name.substring(dot + 1));
        if (associations.isEmpty() || associations.firstElement().getPluginName().equals("Operating System")) {
            UsefulMethods.requestOSToRun(file, null);
            return;
        }
        String pluginName = associations.firstElement().getPluginName();
        for (PluginMetaData pmd : plugins) {
            if (pmd.getName().equals(pluginName)) {
                try {
                    pmd.getPlugin().openFileAssociationPlugin(new File[]{file});
                } catch (PluginException pe) {
                    showPluginError(pe);
                }
                return;
            }
        }
        JOptionPane.showMessageDialog(this, "The plug-in " + pluginName + " is not installed.", "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * One item per installed plug-in, opening a new window of it with the selected entries.
     */
    private void initPluginsMenu() {
        plugins = UsefulMethods.getAllInstalledPlugins(0);
        for (final PluginMetaData pmd : plugins) {
            JMenuItem jmi = new JMenuItem(pmd.getName());
            jmi.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    try {
                        pmd.getPlugin().openNewWindowPlugin(lstFiles.getSelectedValuesList().toArray(new File[0]));
                    } catch (PluginException pe) {
                        showPluginError(pe);
                    }
                }
            });
            mnuPlugins.add(jmi);
        }
    }

    private void showPluginError(PluginException pe) {
        JOptionPane.showMessageDialog(this, pe.getMessage(), "Plug-in Error", JOptionPane.ERROR_MESSAGE);
    }

    private void initComponents() {

        cmdUp = new JButton();
        txtFolder = new JTextField();
        jScrollPane1 = new JScrollPane();
        lstFiles = new JList<File>();
        jMenuBar1 = new JMenuBar();
        mnuFile = new JMenu();
        mnuDelete = new JMenuItem();
        mnuExit = new JMenuItem();
        mnuPlugins = new JMenu();
        mnuTools = new JMenu();
        mnuFileAssociations = new JMenuItem();
        mnuThreadMonitor = new JMenuItem();

        // Closing takes the exit path, which may ask first.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent evt) {
                doExitJob(BaseWindow.this);
            }
        });

        cmdUp.setText("Up");
        cmdUp.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                cmdUpActionPerformed(evt);
            }
        });

        txtFolder.setEditable(false);

        lstFiles.setCellRenderer(new DefaultListCellRenderer() {

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                File file = (File) value;
                super.getListCellRendererComponent(list, BlueXStatics.getFileName(file), index, isSelected, cellHasFocus);
                setIcon(BlueXStatics.getIcon(file));
                return this;
            }
        });
        lstFiles.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                lstFilesMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(lstFiles);

        mnuFile.setText("File");

        mnuDelete.setText("Delete");
        mnuDelete.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        mnuDelete.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                mnuDeleteActionPerformed(evt);
            }
        });
        mnuFile.add(mnuDelete);
        mnuFile.addSeparator();

        mnuExit.setText("Exit");
        mnuExit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                doExitJob(BaseWindow.this);
            }
        });
        mnuFile.add(mnuExit);

        jMenuBar1.add(mnuFile);

        mnuPlugins.setText("Plugins");
        jMenuBar1.add(mnuPlugins);

        mnuTools.setText("Tools");

        mnuFileAssociations.setText("File Associations");
        mnuFileAssociations.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                new FileAssociationsDialog(BaseWindow.this);
            }
        });
        mnuTools.add(mnuFileAssociations);

        mnuThreadMonitor.setText("Thread Monitor");
        mnuThreadMonitor.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                ThreadsMonitor.showRunningThreads(BaseWindow.this);
            }
        });
        mnuTools.add(mnuThreadMonitor);

        jMenuBar1.add(mnuTools);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(cmdUp)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtFolder, GroupLayout.DEFAULT_SIZE, 440, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cmdUp)
                    .addComponent(txtFolder, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }

    private void cmdUpActionPerformed(ActionEvent evt) {
        File parent = currentFolder.getParentFile();
        if (parent != null) {
            showFolder(parent);
        }
    }

    private void lstFilesMouseClicked(MouseEvent evt) {
        File file = lstFiles.getSelectedValue();
        if (evt.getClickCount() == 2 && file != null) {
            if (file.isDirectory()) {
                showFolder(file);
            } else {
                openFile(file);
            }
        }
    }

    /**
     * The selected entries go to a {@code DeleteFrame}, first selected at the bottom.
     */
    private void mnuDeleteActionPerformed(ActionEvent evt) {
        List<File> selected = lstFiles.getSelectedValuesList();
        if (selected.isEmpty()) {
            JOptionPane.showMessageDialog(this, "You have not selected any file.\nPlease select any first.", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        Stack<File> stack = new Stack<File>();
        for (File file : selected) {
            stack.push(file);
        }
        new DeleteFrame(stack, this);
    }

    private JButton cmdUp;
    private JMenuBar jMenuBar1;
    private JScrollPane jScrollPane1;
    private JList<File> lstFiles;
    private JMenuItem mnuDelete;
    private JMenuItem mnuExit;
    private JMenu mnuFile;
    private JMenuItem mnuFileAssociations;
    private JMenu mnuPlugins;
    private JMenuItem mnuThreadMonitor;
    private JMenu mnuTools;
    private JTextField txtFolder;
}
