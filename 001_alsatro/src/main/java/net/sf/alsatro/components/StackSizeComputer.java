package net.sf.alsatro.components;

import java.io.File;

import javax.swing.filechooser.FileSystemView;

import net.sf.alsatro.controller.FolderIntruder;

/**
 * The StackSizeComputer traverses deeper into the stack
 * and computes the memory weight of the selected folders.
 *
 */
public class StackSizeComputer{
    private volatile boolean active;
    /**
     * Construct an instance of {@code StackSizeComputer} with
     * {@code boolean true} value.
     */
    public StackSizeComputer(){
        this.active=true;
    }
    /**
     * This method computes the memory size of all the contents
     * contained in the alloted path.
     * 
     * @param stData Stack which contains all the contents.
     * @return Details of the selection, including its total size.
     */
    public SeletionDetail getAllFolderLengthOfStack(Stack stData){
        SeletionDetail sd=new SeletionDetail();
        // Popping removes elements, so the work is done on a copy to leave the caller's stack
        // unchanged.
        Stack stCopy=new Stack();
        for(int i=0;i<stData.size();i++){//Create its copy
            stCopy.push(stData.elementAt(i));
        }
        FileSystemView fsv=FileSystemView.getFileSystemView();
        long totalSize=0;
        File file;
        // pop is expected to return null when the stack is empty, which ends the loop; stop() also
        // ends it early with a partial total.
        while(this.active&&(file=(File)(stCopy.pop()))!=null){
            try{
                if(fsv.isDrive(file)){
                    // For a drive, the used space is counted instead of walking through its files.
                    totalSize+=(file.getTotalSpace()-file.getFreeSpace());
                }else if(file.isDirectory()){
                    // Folders are walked by getFolderLength, which adds its own file and subfolder
                    // counts to sd as well as this count for the folder itself.
                    totalSize+=this.getFolderLength(file, sd);
                    sd.incrFoldersCount();
                }else{
                    totalSize+=file.length();
                    sd.incrFilesCount();
                }
            }catch(Exception e){
            }
        }
        // The total is added only once, at the end, so if the run is stopped sd still gets the sum
        // gathered so far.
        sd.addSize(totalSize);
        return sd;
    }
    /**
     * Get length of {@code parentFile}.
     * @param parentFile File whose length needs to be computed.
     * @param sd {@code SeletionDetail} object which save the details 
     * about selected files.
     * @return Total length of the given folder.
     */
    public long getFolderLength(File parentFile,SeletionDetail sd) {
        long folSize=0;
        // An explicit stack is used instead of recursion, so deep folder trees cannot overflow the
        // call stack.
        Stack stFolders=new Stack();
        stFolders.push(parentFile);
        File parentFolder=null;
        while(this.active&&(parentFolder=(File)(stFolders.pop()))!=null){
            File[] file=FolderIntruder.getFilesFolders(parentFolder);
            // A folder that cannot be listed gives null and is skipped.
            if(file==null){
                continue;
            }
            for(File tempFile:file){
                if(!this.active){
                    break;
                }
                try{
                    if(tempFile.isFile()){
                        folSize+=tempFile.length();
                        sd.incrFilesCount();
                    }else if(tempFile.isDirectory()){
                        stFolders.push(tempFile);
                        // A subfolder is counted when it is found, not when it is walked, so if
                        // the run stops its contents may be missing from the totals.
                        sd.incrFoldersCount();
                    }
                }catch(NullPointerException npe){
                }
            }
        }
        return folSize;
    }
    /**
     * Terminates the operation using {@code active} field.
     */
    public void stop(){
        // The active flag is read only between steps, so the walk stops at the next file or
        // folder, not at once.
        this.active=false;
    }
    /**
     * (Re)Declare this class as ready for new operations.
     */
    public void activate(){
        // A stopped instance returns nothing for new runs until it is activated again.
        this.active=true;
    }
}
