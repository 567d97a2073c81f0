/*
 * Shows a window listing the files and folders queued for deletion, and deletes them on a worker
 * thread once Start is clicked. The constructor keeps a reversed copy of the given stack and shows
 * it in a table, where Restore can drop selected rows before the job begins. run first sizes each
 * entry, which fills the size column and sets the file total that scales the progress bar. It then
 * pops the entries: files are deleted directly, folders are emptied through doDeletionJob, and
 * deleteFile updates the count and bar after each file. The flags active and paused are shared
 * between the event thread and the worker; when the job ends, entries that no longer exist are
 * reported to the owning window and the frame disposes itself.
 */
package net.sf.alsatro.explorer.boundary;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import net.sf.alsatro.boundary.BaseWindow;
import net.sf.alsatro.components.BlueXStatics;
import net.sf.alsatro.components.SeletionDetail;
import net.sf.alsatro.components.Stack;
import net.sf.alsatro.components.StackSizeComputer;
import net.sf.alsatro.controller.FileModule;
import net.sf.alsatro.controller.FolderIntruder;
import net.sf.alsatro.controller.UsefulMethods;
import net.sf.alsatro.explorer.components.MyTableModel;
import net.sf.alsatro.threads.UninterruptableThread;

/**
 * Acts as its own Runnable: doStartJob hands this frame to a new thread whose body is run.
 */
public class DeleteFrame extends JFrame implements Runnable{
    /**
     * active is true only while a job runs, and every loop in run, getFolderSize and doDeletionJob
     * tests it, so clearing it stops work after the current item. Both flags are volatile because
     * the worker reads what the event thread writes, and the busy-wait on paused depends on seeing
     * that change.
     */
    private volatile boolean active=false,paused=false;
    public UninterruptableThread t;
    /**
     * Entries still to delete; run pops from it, so once the job starts the list shrinks and the
     * table no longer matches it.
     */
    private Stack<File> stSourceFiles;
    /**
     * Fixed scale of the progress bar; each deleted file moves it by clusterSize units.
     */
    private static int PROGRESS_BAR_MAX=268435455;
    /**
     * Bar units per file: PROGRESS_BAR_MAX divided by the total file count that getFolderSize
     * found.
     */
    private double clusterSize;
    /**
     * Files deleted so far, counting top-level files and folder contents alike.
     */
    private int deletedFileCount=0;
    /**
     * Totals gathered by getFolderSize; its file count is the denominator of both the counter
     * label and clusterSize.
     */
    private SeletionDetail sd;
    /**
     * Computes the per-entry sizes; doCancelJob calls its stop when the job is cancelled.
     */
    private StackSizeComputer ssc=new StackSizeComputer();
    /**
     * Window that is told which entries were removed; when null, nothing is reported.
     */
    private BaseWindow bw;
    /**
     * Builds and shows the window at once; nothing is deleted until Start is pressed.
     */
    public DeleteFrame(Stack<File> stSourceFiles,BaseWindow bw) {
        super("Deleting...");
        this.bw=bw;
        initComponents();
        // Assigned after initComponents but before fillTable, which reads it to build the rows.
        this.stSourceFiles=stSourceFiles.getReverseCopy();
        // Makes the read-only folder text area match its panel's background.
        taCurrentFolder.setBackground(jPanel2.getBackground());

        jTable.setShowVerticalLines(false);
        jTable.setShowHorizontalLines(false);
        fillTable();

        // Replaces the EXIT_ON_CLOSE set in initComponents, so closing the window runs doCancelJob
        // through the listener below instead of ending the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter(){
            @Override
            public void windowClosing(WindowEvent we){
                doCancelJob();
            }
        });

        cmdStart.requestFocus();
        setIconImage(UsefulMethods.getImage(FileModule.APP_ICON));
        setLocationByPlatform(true);
        setVisible(true);
    }

    /**
     * The counter and bar advance whether or not delete returned true; run later checks exists()
     * to learn which entries are really gone.
     */
    private void deleteFile(File currentFile){
        currentFile.delete();      
        // Shows deleted over total, e.g. 3/10.
        lbDeletedFileCount.setText(++deletedFileCount+"/"+sd.getFilesCount());
        incrementProgressBar();
    }
    /**
     * Creates the widgets and lays them out with GroupLayout: the table panel on top, then the
     * current-file panel, the progress bar, and the counter row with Start and Cancel.
     */
    private void initComponents() {
        jPanel2 = new JPanel();
        jLabel4 = new JLabel();
        txtCurrentFile = new JTextField();
        jLabel5 = new JLabel();
        jsp1 = new JScrollPane();
        taCurrentFolder = new JTextArea();
        jsprogCopy = new JProgressBar();
        jPanel1 = new JPanel();
        cmdRemove = new JButton();
        jScrollPane1 = new JScrollPane();
        jTable = new JTable();
        jLabel1 = new JLabel();
        lbTotalCount = new JLabel();
        jLabel6 = new JLabel();
        lbDeletedFileCount = new JLabel();
        cmdStart = new JButton();
        cmdCancel = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jPanel2.setBorder(BorderFactory.createTitledBorder("Current File Details:"));
        jLabel4.setText("File Name:");
        txtCurrentFile.setEditable(false);
        txtCurrentFile.setBorder(null);
        jLabel5.setText("Current Folder:");
        jsp1.setBorder(null);
        taCurrentFolder.setBackground(new Color(236, 233, 216));
        taCurrentFolder.setColumns(20);
        taCurrentFolder.setEditable(false);
        taCurrentFolder.setFont(new Font("Tahoma", Font.PLAIN, 11));
        taCurrentFolder.setLineWrap(true);
        taCurrentFolder.setRows(4);
        jsp1.setViewportView(taCurrentFolder);
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jsp1, GroupLayout.DEFAULT_SIZE, 394, Short.MAX_VALUE)
                    .addComponent(txtCurrentFile, GroupLayout.DEFAULT_SIZE, 394, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(txtCurrentFile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addComponent(jsp1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            )
        );
        // Text shown until getFolderSize replaces it with its own message.
        jsprogCopy.setString("Click Start to Delete");
        jsprogCopy.setStringPainted(true);
        jPanel1.setBorder(BorderFactory.createTitledBorder("Added Files/Folders:"));
        // Labelled Restore: it removes the selected rows from the deletion list, not files from
        // disk.
        cmdRemove.setText("Restore");
        cmdRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdRemoveActionPerformed(evt);
            }
        });
        // Placeholder model; the fillTable call in the constructor replaces it.
        jTable.setModel(new MyTableModel());
        jScrollPane1.setViewportView(jTable);
        jLabel1.setText("Total Files/Folders:");
        lbTotalCount.setFont(new Font("Tahoma", Font.BOLD, 11));
        lbTotalCount.setText("Count");
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lbTotalCount)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 271, Short.MAX_VALUE)
                        .addComponent(cmdRemove)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cmdRemove)
                    .addComponent(jLabel1)
                    .addComponent(lbTotalCount)))
        );
        jLabel6.setText("Files Copied:");
        lbDeletedFileCount.setText("0/0");
        cmdStart.setFont(new Font("Tahoma", Font.BOLD, 11));
        cmdStart.setText("Start");
        cmdStart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdStartActionPerformed(evt);
            }
        });
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jsprogCopy, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 508, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(jLabel6)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lbDeletedFileCount)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 293, Short.MAX_VALUE)
                        .addComponent(cmdStart)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cmdCancel)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jsprogCopy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(lbDeletedFileCount)
                    .addComponent(cmdCancel)
                    .addComponent(cmdStart))
                .addContainerGap())
        );
        pack();
    }
    private void cmdRemoveActionPerformed(ActionEvent evt) {
        doRemoveSourceJob();
    }
    private void cmdCancelActionPerformed(ActionEvent evt) {
        doCancelJob();
    }
    private void cmdStartActionPerformed(ActionEvent evt) {
        doStartJob();
    }

    /**
     * Table row r shows stack element size-1-r (see fillTable), so index converts a row back: with
     * 3 entries, row 0 maps to index 2. The table is rebuilt after each removal.
     */
    private void doRemoveSourceJob() {
        if(jTable.getSelectedRow()!=-1){
            int[] rows=jTable.getSelectedRows();
            int rowCount=jTable.getRowCount();
            for(int i:rows){
               int index=rowCount-i-1;
               stSourceFiles.removeItem(index);
               fillTable();
            }
        }
        else
            JOptionPane.showMessageDialog(this, "You have not selected any file.\nPlease select any first.", "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Thread body: sizes all entries, deletes them, reports what vanished, then closes the window.
     */
    public void run(){
        // Taken before any popping, so the full list can be checked against the disk afterwards.
        Stack<File> stCopy=stSourceFiles.getAnotherCopy();
        active=true;paused=false;
        // Start is disabled while sizing, so Pause cannot be pressed before deletion begins.
        cmdStart.setEnabled(false);
        getFolderSize();
        cmdStart.setEnabled(true);
        lbDeletedFileCount.setText("0/"+sd.getFilesCount());
        File currentFile;
        // Top-level files are deleted directly. Folders are emptied and removed by doDeletionJob.
        // A cancel ends the loop, so the remaining entries are kept.
        while(active&&(currentFile=stSourceFiles.pop())!=null){
            if(currentFile.isDirectory()){
                doDeletionJob(currentFile);
            }
            else{
                taCurrentFolder.setText(currentFile.getParent());
                txtCurrentFile.setText(currentFile.getName());
                deleteFile(currentFile);
            }
        }

        // Only entries that no longer exist go into the array; e.g. 5 entries with 2 still on disk
        // give an array of 5 whose last 2 slots stay null.
        if(bw!=null){
            int i=0;
            File[] files=new File[stCopy.size()];
            File temp;
            while((temp=stCopy.pop())!=null){
                if(!temp.exists())
                    files[i++]=temp;
            }
            bw.dataUpdated(files, 2);
        }
        // Done on the event thread: from here dispose waits for that thread, and waits for ever
        // when a Cancel there has disposed the window meanwhile.
        EventQueue.invokeLater(new Runnable(){
            public void run(){
                doCancelJob();
            }
        });
    }

    /**
     * Sizes each entry on its own so that its total can be written to column 4 of row i, while sd
     * accumulates the overall totals. After a cancel, the remaining entries are skipped.
     */
    private void getFolderSize() {
        jsprogCopy.setIndeterminate(true);
        jsprogCopy.setString("Calculating total space...");
        sd = new SeletionDetail();
        Stack<File> revStack=stSourceFiles.getReverseCopy();
        for(int i=0;i<revStack.size();i++){
            if(active){
                Stack<File> tempStack=new Stack<File>();
                tempStack.push(revStack.elementAt(i));
                SeletionDetail tempSD=ssc.getAllFolderLengthOfStack(tempStack);
                jTable.setValueAt(UsefulMethods.getFileSize(tempSD.getTotalSize()), i, 4);
                sd.addSelectionDetail(tempSD);
            }
        }

        // With 4 files this gives 67108863.75. With no files the double division gives infinity,
        // but deleteFile then never runs to use it.
        clusterSize = (double) PROGRESS_BAR_MAX / sd.getFilesCount();
        jsprogCopy.setIndeterminate(false);
        jsprogCopy.setMaximum(PROGRESS_BAR_MAX);
    }

    /**
     * Walks the folder tree with a work stack: each popped folder is recorded in stFolders, its
     * files are deleted and its subfolders pushed. Folders are removed only after the walk ends.
     */
    private void doDeletionJob(File parentFile) {
        Stack<File> stDeleteFolders = new Stack<File>();
        stDeleteFolders.push(parentFile);
        Stack<File> stFolders = new Stack<File>();
        File parentFolder = null;
        // Stops at the next folder once active is cleared. Pause is honoured only inside this
        // walk, not between the top-level files handled in run.
        while (active && (parentFolder = stDeleteFolders.pop()) != null) {
            stFolders.push(parentFolder);
            taCurrentFolder.setText(parentFolder.getAbsolutePath());
            // On a null listing the folder's contents are skipped, but the folder stays recorded
            // for the removal pass.
            File[] file = FolderIntruder.getFilesFolders(parentFolder);
            if (file != null) {
                for(File tempFile : file){
                    if (active) {
                        try {
                            txtCurrentFile.setText(tempFile.getName());
                            if (tempFile.isFile()) {
                                deleteFile(tempFile);
                            } else if (tempFile.isDirectory()) {
                                stDeleteFolders.push(tempFile);
                            }
                        }catch(NullPointerException npe){}

                    }
                    // Spins until paused clears. doCancelJob clears it as well, so a cancel while
                    // paused releases this loop.
                    while (paused) {
                    } //loop till it does not get unpaused
                }
            }
            while (paused) {
            } //loop till it does not get unpaused               
        }
        //Remove the now empty folders, deepest first
        File tempFolder;
        // Runs even after a cancel. File.delete fails on a folder that still has content, so
        // partly emptied folders stay on disk.
        while ((tempFolder = stFolders.pop()) != null) {
                tempFolder.delete();
        }
    }

    /**
     * The fill is derived from the total deleted so far rather than added step by step, so
     * rounding does not build up. With 4 files, one delete gives (int)(1*67108863.75)=67108863,
     * shown as 25%, and the fourth gives 268435455, shown as 100%.
     */
    private void incrementProgressBar() {
        int fill = (int) (deletedFileCount * clusterSize);
        jsprogCopy.setValue(fill);
        jsprogCopy.setString((int) ((float) fill / PROGRESS_BAR_MAX * 100) + "%");
    }
    /**
     * Rebuilds the model from scratch, listing the stack from its last element down, so row r
     * holds element size-1-r. The headers come from CopyFrame.
     */
    private void fillTable(){
        Vector<Vector> data=new Vector<Vector>();
        for(int i=stSourceFiles.size()-1;i>=0;i--){
            data.add(getTableRow(stSourceFiles.elementAt(i),stSourceFiles.size()-1-i));
        }
        jTable.setModel(new MyTableModel(data,CopyFrame.getColumnHead()));
        resizeTable();
        lbTotalCount.setText(stSourceFiles.size()+"");
    }
    
    /**
     * Sets fixed widths for the first six columns, and any further header column gets 100.
     * Auto-resize is off so these widths hold and the table scrolls sideways instead.
     */
    private void resizeTable(){
        //Change the width of columns
        for(int i=0;i<CopyFrame.getColumnHead().size();i++){
            int size=100;
            if(i==0)size=25;
            else if(i==1)size=130;
            else if(i==2)size=100;
            else if(i==3)size=70;
            else if(i==4)size=70;
            else if(i==5)size=50;
            jTable.getColumnModel().getColumn(i).setPreferredWidth(size);
        }
        // The parent is the scroll pane's viewport, so the area below the last row is painted
        // white.
        jTable.getParent().setBackground(Color.WHITE);
        jTable.setRowHeight(19);
        jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable.requestFocus();
    }
    /**
     * Builds one row of six cells: icon, name, parent folder, description, size and an empty last
     * column. The size is the file length for files and blank for folders until getFolderSize
     * writes every row's total.
     */
    private Vector<Object> getTableRow( File file, int i) {
        Vector<Object> data = new Vector<Object>();
        data.add(BlueXStatics.getIcon(file));
        data.add(BlueXStatics.getFileName(file));
        data.add(file.getParent());
        data.add(BlueXStatics.getFileDescription(file));
        if (file.isDirectory()) {
            data.add("");
        } else {
            data.add(UsefulMethods.getFileSize(file.length()));
        }
        data.add("");
        return data;
    }
    private JButton cmdCancel;
    private JButton cmdRemove;
    private JButton cmdStart;
    private JLabel jLabel1;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JTable jTable;
    private JScrollPane jsp1;
    private JProgressBar jsprogCopy;
    private JLabel lbDeletedFileCount;
    private JLabel lbTotalCount;
    private JTextArea taCurrentFolder;
    private JTextField txtCurrentFile;

    /**
     * One button cycles Start, Pause, Resume, Pause, chosen by its current label. Start runs this
     * frame on a new worker thread and disables Restore, since the list is now being consumed.
     */
    public void doStartJob() {
        if (cmdStart.getText().equals("Start")) {
            t = UninterruptableThread.getMyThread(this, "Deleting Thread");
            t.start();
            cmdStart.setText("Pause");
            cmdRemove.setEnabled(false);
        } else if (cmdStart.getText().equals("Pause")) {
            // Takes effect at the worker's next pause check inside doDeletionJob.
            paused = true;
            cmdStart.setText("Resume");
        } else {
            paused = false;
            cmdStart.setText("Pause");
        }
    }

    /**
     * Returns the worker thread, which is null until Start is first pressed.
     */
    public UninterruptableThread getT() {
        return t;
    }

    /**
     * Used by Cancel, by closing the window, and by run when it ends. paused is cleared along with
     * active so that a worker spinning in a pause loop wakes and sees the stop.
     */
    public void doCancelJob(){
        paused=false;active=false;
        ssc.stop();
        dispose();
    }
}
