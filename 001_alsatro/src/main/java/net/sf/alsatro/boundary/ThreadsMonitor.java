package net.sf.alsatro.boundary;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.sf.alsatro.components.monitors.ThreadProgressMonitor;
import net.sf.alsatro.controller.FileModule;
import net.sf.alsatro.controller.UsefulMethods;
import net.sf.alsatro.threads.MyThread;

/**
 * The Threads Monitor dialog shows all the 
 * running threads and helps to select and kill them. <p>
 * It extends the dialog {@code JDialog}.
 * <p>This dialog uses following public classes:
 * <br><li>{@link ActionEvent} and {@code ActionListener} to catch the
 * buttons events.
 * <br><li>{@code ListSelectionListener} to enable the kill button 
 * when user selects a thread otherwise disable it.
 * <br><li>{@code ThreadProgressMonitor} to update the list of running threads.
 * <p>The objects of following public classes are also used which are 
 * supposed to be in use of several other classes.
 * <br><li>{@link FileModule} to get pre-defined default icon for the dialog.
 * <br><li>{@link UsefulMethods} to get image through given path.
 * <br><li>{@link MyThread} to obtain and terminate running threads.
 *
 */
public class ThreadsMonitor extends JDialog implements ListSelectionListener {

    private ThreadProgressMonitor tpm;
    private static ThreadsMonitor tm;
    private javax.swing.JButton cmdCancel;
    private javax.swing.JButton cmdEndThread;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JList lstThreads;

    /**
     * Only one dialog is built, through showRunningThreads; the constructor shows itself at once,
     * so the caller's later isVisible check finds it already open.
     */
    private ThreadsMonitor(Frame parent) {
        super(parent,false);
        this.initComponents();
        this.getRootPane().setDefaultButton(cmdCancel);
        this.lstThreads.addListSelectionListener(this);
        // The list is filled before the monitor is created, so the dialog never opens empty while
        // waiting for the first refresh.
        this.initListData();
        // The monitor keeps the list refreshed from now on and is stopped only by the Close
        // button.
        this.tpm = new ThreadProgressMonitor(this.lstThreads);
        this.setIconImage(UsefulMethods.getImage(FileModule.APP_ICON));
        this.setLocationRelativeTo(parent);
        this.setVisible(true);
    }

    private void initListData() {
        Vector<String> runningThreads = new Vector<String>();
        for (Thread t : MyThread.getRunningThreads()) {
            runningThreads.add(t.getName());
        }
        this.lstThreads.setListData(runningThreads);
    }

    /**
     * The dialog is shared through a static field until Close clears it, so an open dialog is
     * reused and the next call after Close builds a fresh one.
     */
    public static void showRunningThreads(Frame parent) {
        if (tm == null) {
            tm = new ThreadsMonitor(parent);
        }
        // An already open dialog is only brought to focus, so a second window is never stacked on
        // top of it.
        if (tm.isVisible()) {
            tm.requestFocus();
        } else {
            tm.setVisible(true);
        }
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        lstThreads = new javax.swing.JList();
        cmdCancel = new javax.swing.JButton();
        cmdEndThread = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();

        // Closing the window does what the Close button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent evt) {
                cmdCancelActionPerformed(null);
            }
        });
        setTitle("Thread Monitor");

        jLabel1.setText("Following Threads are running:");

        jScrollPane1.setViewportView(lstThreads);

        cmdCancel.setText("Close");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });

        cmdEndThread.setText("Kill Thread");
        // Kill stays disabled until valueChanged sees a selection.
        cmdEndThread.setEnabled(false);
        cmdEndThread.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdEndThreadActionPerformed(evt);
            }
        });

        jLabel2.setText("This page is automatically refreshed in 2 seconds.");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 347, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(cmdEndThread).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 207, Short.MAX_VALUE).addComponent(cmdCancel)).addComponent(jLabel1, GroupLayout.Alignment.LEADING).addComponent(jLabel2, GroupLayout.Alignment.LEADING)).addContainerGap()));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cmdCancel).addComponent(cmdEndThread)).addContainerGap()));
        pack();
    }

    private void cmdEndThreadActionPerformed(ActionEvent evt) {
        // The selected row is used as an index into the threads the list shows.
        int row = this.lstThreads.getSelectedIndex();
        // A selection can be cleared between enabling the button and clicking it, so -1 is checked
        // again here.
        if (row == -1) {
            return;
        }
        // The thread is taken before the confirm dialog, so threads starting or ending while it is
        // open cannot move the row onto another thread.
        Thread thread = this.tpm.getListedThreads().elementAt(row);
        Toolkit.getDefaultToolkit().beep();
        int choice = JOptionPane.showConfirmDialog(this, "WARNING: Killing a running thread can cause undersired\n"
                + "results including loss of data and object instability. The\n"
                + "thread will not be given the chance to save its state or\n"
                + "data before it is terminated. Are you sure you want to\n"
                + "kill the thread?", "Thread Monitor Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (choice == JOptionPane.YES_OPTION) {
            // Every running thread is assumed to be a MyThread; any other Thread makes this cast
            // throw.
            MyThread.removeThread((MyThread) thread);
            thread.stop();
            // The list is rebuilt at once so the killed thread disappears before the next timed
            // refresh.
            this.tpm.actionPerformed(null);
        }
    }

    private void cmdCancelActionPerformed(ActionEvent evt) {
        // The monitor is stopped before disposal so that no refresh reaches the list after the
        // window is gone; the field is cleared so the next showing builds a refreshed dialog.
        this.tpm.stop();
        tm = null;
        dispose();
    }

    /**
     * Kill is enabled exactly when some row is selected.
     */
    public void valueChanged(ListSelectionEvent e) {
        this.cmdEndThread.setEnabled(!this.lstThreads.isSelectionEmpty());
    }
}
