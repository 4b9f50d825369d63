package com.elnodex;

import java.io.File;
import java.util.Comparator;

/**
 * used to sort files by last modified time, newest first
 */

class FileNameComparator implements Comparator {

    final VideoActivity.LoadVideosTask adapter;
    FileNameComparator(VideoActivity.LoadVideosTask a) {
        adapter = a;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByDate((File) lhs, (File) rhs);
    }

    /**
     * compare two files by last modified time
     */

    public int compareByDate(File file1, File file2) {

        // Only the sign is returned, so the long difference is never cast to int. A newer
        // lastModified sorts first, and equal times tie.
        long k = file2.lastModified() - file1.lastModified();
        if(k>0)//降序
        {
            return 1;
        }else if(k==0)
        {
            return 0;
        }else
        {
            return -1;
        }
    }
}
