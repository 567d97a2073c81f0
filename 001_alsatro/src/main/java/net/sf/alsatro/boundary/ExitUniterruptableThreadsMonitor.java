/*
 * Builds and shows a non-modal dialog listing the names of running UninterruptableThread
 * instances, with Cancel and Exit buttons. The static showRunningThreads keeps one instance in the
 * field eutm: it constructs it on first use, which already makes it visible, and afterwards
 * re-shows or focuses it. The list is filled once at construction and then handed to an
 * ExitThreadMonitor. Exit, after a confirmation, sets the exit flag and disposes; Cancel and
 * closing the window clear the flag, stop the monitor and drop the shared instance.
 */
package net.sf.alsatro.boundary;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import net.sf.alsatro.components.monitors.ExitThreadMonitor;
import net.sf.alsatro.controller.FileModule;
import net.sf.alsatro.controller.UsefulMethods;
import net.sf.alsatro.threads.MyThread;
import net.sf.alsatro.threads.UninterruptableThread;

/**
 * Non-modal dialog listing the uninterruptable threads still running, so the user can confirm exit
 * anyway or cancel. A single instance is kept until Cancel clears it.
 */
public class ExitUniterruptableThreadsMonitor extends JDialog {

    /**
     * Read by showRunningThreads; set to true only by a confirmed Exit and reset to false by
     * Cancel.
     */
    private boolean exit;
    /**
     * Built after initListData so it receives the already filled list; stopped only on Cancel.
     */
    private ExitThreadMonitor etm;

    private ExitUniterruptableThreadsMonitor(Frame parent) {
        super(parent, false);
        initComponents();
        // Cancel is the default button, so pressing Enter cancels rather than kills threads.
        getRootPane().setDefaultButton(cmdCancel);
        initListData();
        etm = new ExitThreadMonitor(lstThreads);
        setTitle("Exiting BlueX");
        setIconImage(UsefulMethods.getImage(FileModule.APP_ICON));
        setLocationRelativeTo(parent);
        // The constructor shows the dialog itself; being non-modal, this does not block.
        setVisible(true);
    }
    /**
     * The list is filled here, once per instance; the monitor refreshes it afterwards.
     */
    private void initListData(){
        Vector<String> runningThreads = new Vector<String>();
        for (Thread t : MyThread.getRunningThreads(UninterruptableThread.class)){
            runningThreads.add(t.getName());
        }
        lstThreads.setListData(runningThreads);
    }

    /**
     * The single shared instance; null before the first call and again after Cancel.
     */
    private static ExitUniterruptableThreadsMonitor eutm;

    /** Shows Threads that are running and must be stopped to exit
    @return true if exit was pressed and false otherwise */
    public static boolean showRunningThreads(Frame parent) {
        if (eutm == null){
            //First Time show the dialog
            eutm = new ExitUniterruptableThreadsMonitor(parent);
        }

        // An instance that is still showing is only brought to focus, so repeated calls never open
        // a second dialog.
        if (eutm.isVisible()) {
            eutm.requestFocus();
        } else {
            eutm.setVisible(true);
        }
        
        // The dialog is non-modal, so this returns at once with the flag as it stands now, not the
        // answer to this showing: a first call returns false, and after a confirmed Exit the
        // disposed instance is kept, so a later call shows it again and returns true.
        return eutm.exit;
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        lstThreads = new JList();
        cmdCancel = new JButton();
        cmdExit = new JButton();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Closing the window does what Cancel does.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                cmdCancelActionPerformed(null);
            }
        });

        jLabel1.setText("Following Uninterruptable Threads are running:");

        jScrollPane1.setViewportView(lstThreads);

        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });

        cmdExit.setText("Exit BlueX");
        cmdExit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdExitActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(cmdExit)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(cmdCancel))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 347, Short.MAX_VALUE)
                    .addComponent(jLabel1))
                .addContainerGap())
        );

        // Gives both buttons the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cmdCancel, cmdExit});

        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 171, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(cmdCancel)
                    .addComponent(cmdExit))
                .addContainerGap()
        ));

        pack();
    }

    private void cmdExitActionPerformed(ActionEvent evt) {
        Toolkit.getDefaultToolkit().beep();
        int choice = JOptionPane.showConfirmDialog(this,
                "WARNING: Killing a running uniterruptable thread can cause" +
                "undersired results including loss of data and object instability." +
                "The thread will not be given the chance to save its state or\n" +
                "data before it is terminated.Are you sure you want to kill (the)" +
                " thread(s)?", "Exit Warning",
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

        // Only Yes sets the flag and disposes; No, or closing the confirmation, leaves this dialog
        // open. Neither etm nor eutm is reset on this path.
        if (choice == JOptionPane.YES_OPTION) {
            exit = true;
            dispose();
        }
    }

    private void cmdCancelActionPerformed(ActionEvent evt) {
        // Stops etm before disposal; the field is cleared so a later showing builds a fresh dialog.
        exit = false;
        etm.stop();
        eutm = null;
        dispose();
    }

    private JButton cmdCancel;
    private JButton cmdExit;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JList lstThreads;
}
