/*
 * Lazily created singleton that removes files and directories with java.io.File. It can delete a
 * single file, clear a directory's direct entries and then the directory, or remove a whole tree
 * depth first, without reporting any failed delete.
 */
package com.zenrorel.Business.Storage;

import java.io.File;

public class StorageAccessManager {
    // Singleton Setup - Region
    private static StorageAccessManager manager = null;

    private StorageAccessManager() {

    }

    public static StorageAccessManager getInstance() {
        if (manager == null) {
            manager = new StorageAccessManager();
        }
        return manager;
    }
    // Endregion

    // region Methods
    public void deleteZipFolder(File zip) {

        if (zip.exists()) {
            zip.delete();
        }

    }

    public void deleteInternalMemoryDirectory(String dir) {
        File photoFolder = new File(dir);
        // listFiles returns null when the path is not a directory or cannot be read, hence the
        // check below.
        File[] listOfFiles = photoFolder.listFiles();

        if (listOfFiles != null) {

            for (int i = 0; i < listOfFiles.length; ++i) {
                File file = listOfFiles[i];
                file.delete();
            }
        }
        // File.delete removes only empty directories, so this succeeds only if every entry above
        // was deleted; a non-empty subdirectory keeps it in place.
        photoFolder.delete();
    }

    public int deleteInternalMemoryPhotosRoot(File dir) {
        if (dir.exists()) {

            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.isDirectory()) {
                        // Recursion comes first because a directory can be deleted only once it is
                        // empty.
                        deleteInternalMemoryPhotosRoot(file);
                    } else {
                        file.delete();
                    }

                }
            }
            dir.delete();
        }
        // Returns 1 whether or not any delete succeeded.
        return 1;
    }
    // endregion

}
