package com.elnodex;

import java.io.File;
import java.util.Comparator;

/**
 * 文件日期比较器
 *
 * 按文件修改时间对文件进行排序，使最新修改的文件排在前面。
 */
class FileDateComparator implements Comparator {
	private final PhotoActivity.LoadPhotosTask adapter;

	FileDateComparator(PhotoActivity.LoadPhotosTask adapter) {
		this.adapter = adapter;
	}

	/**
	 * The raw Comparator casts both arguments, so anything other than a File throws
	 * ClassCastException.
	 */
	@Override
	public int compare(Object o1, Object o2) {
		File f1 = (File) o1;
		File f2 = (File) o2;
		return compareByLastModified(f1, f2);
	}

	/**
	 * 按最后修改时间比较两个文件
	 *
	 * @param f1 第一个文件
	 * @param f2 第二个文件
	 * @return 负数表示 f1 在前，正数表示 f2 在前，0 表示相等
	 */
	public int compareByLastModified(File f1, File f2) {
		// Newest first: a newer f2 gives a positive result. The long difference is reduced to its
		// sign, never cast to int. A missing file reports 0 and sorts last.
		long diff = f2.lastModified() - f1.lastModified();
		if (diff > 0)
			return 1;
		else if (diff == 0)
			return 0;
		else
			return -1;
	}
}
