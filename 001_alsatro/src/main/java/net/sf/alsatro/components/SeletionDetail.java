package net.sf.alsatro.components;

/**
 * Details of a selection of files and folders: how many files, how many folders and their total
 * size in bytes.
 */
public class SeletionDetail {

    private int filesCount;
    private int foldersCount;
    private long totalSize;

    public void incrFilesCount() {
        filesCount++;
    }

    public void incrFoldersCount() {
        foldersCount++;
    }

    public void addSize(long size) {
        totalSize += size;
    }

    public int getFilesCount() {
        return filesCount;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Adds the counts and the size of another selection to this one.
     *
     * @param sd the other selection.
     */
    public void addSelectionDetail(SeletionDetail sd) {
        filesCount += sd.filesCount;
        foldersCount += sd.foldersCount;
        totalSize += sd.totalSize;
    }
}
