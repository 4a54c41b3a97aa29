/*
 * Keeps a disk cache capped at 256 MB: each added file is recorded in the database, the running
 * total is kept in Config, and the oldest files are deleted when the cap is passed.
 */
package com.obsalor.youqu.engine;

import com.obsalor.youqu.engine.dao.FileCacheDao;

import java.io.File;
import java.util.HashMap;

public class FileCacheMgr {
	private static FileCacheMgr instance;
	public static FileCacheMgr Instance() {
		if(instance == null){
			instance = new FileCacheMgr();
		}
		
		return instance;
	}
	
	public synchronized void addFile(String filePath){
		File f = new File(filePath);
		if (f != null && f.exists()) {
			long size = f.length();
			FileCacheDao.Instance().insert(filePath, size);
			Config config = YQEngine.singleton().getConfig();
			long cacheSize = config.getFileCacheSize() + size;
			// Eviction frees at least the new file's size, not enough to get under the cap. For
			// example, 255 MB plus a 3 MB file is 258 MB; deleting two 2 MB oldest files leaves
			// 254 MB.
			if (cacheSize > 256 * 1024 * 1024) {
				long releasedSize = 0;
				while (releasedSize < size) {
					HashMap<String, Object> oldestItem = FileCacheDao
							.Instance().getOldestItem();
					long toBeReleased = (Long) oldestItem.get("fileSize");
					new File(
							(String) oldestItem
									.get("filePath")).delete();
					FileCacheDao.Instance().delete(oldestItem);
					releasedSize += toBeReleased;
				}
				cacheSize -= releasedSize;
			}
			config.setFileCacheSize(cacheSize);
		}
	}
}
