/*
 * A two-level bitmap cache keyed by URL. lruEntries holds strong references in access order within
 * a byte budget. softCache holds soft references to every bitmap stored, so an evicted bitmap can
 * still be returned until the garbage collector clears it. softCache's monitor guards both
 * structures and currentCacheSize. The budget comes from setMaxCacheSize.
 */
package com.obsalor.youqu.engine;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import com.obsalor.youqu.util.Utils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ImageCacheMgr {
	private Hashtable<String, SoftReference<Bitmap>> softCache = new Hashtable<String, SoftReference<Bitmap>>();
	
	private List<BitmapHolder> lruEntries = new ArrayList<BitmapHolder>();
	
	private int maxCacheSize = 0;
	
	private int currentCacheSize = 0;

	
	@SuppressLint("NewApi") 
	public int getBitmapCacheSize(Bitmap bitmap){
		// getByteCount does not exist below API 12, so bytes per row times rows gives the same
		// pixel memory.
		if(bitmap == null) return 0;
		if(android.os.Build.VERSION.SDK_INT<12)
		{
			return bitmap.getRowBytes()*bitmap.getHeight();
		}  
		else
		{
			return bitmap.getByteCount();
		}
	}
	
    public int getMaxCacheSize() {
		return maxCacheSize;
	}
	
	//设定内存缓存
	public void setMaxCacheSize(int widthDisplay) {
		// Combines three limits in megabytes. For example, width 1080 gives 64, 1.5 GB of storage
		// gives 32 and a 192 MB heap gives 48, so the budget is 32 MB, or 33554432 bytes. A zero
		// storage size leaves the screen figure as it is.
		int maxSizeDisplay = getScreenCacheSize(widthDisplay);
		int maxSizeRom = getRomCacheSize();
		int maxSizeHeap = getHeapCacheSize();
		
		if(maxSizeDisplay > 0 && maxSizeRom > 0){
			maxSizeDisplay = Math.min(maxSizeDisplay, maxSizeRom);
		}
		else if(maxSizeDisplay <= 0 && maxSizeRom <=0){
			maxSizeDisplay = 0;
		}
		
		if(maxSizeDisplay > 0 && maxSizeHeap > 0){
			maxCacheSize = Math.min(maxSizeHeap, maxSizeDisplay) * 1024 * 1024;
		}
		else if(maxSizeDisplay > 0){
			maxCacheSize = maxSizeDisplay * 1024 * 1024;
		}
		else if(maxSizeHeap > 0){
			maxCacheSize = maxSizeHeap * 1024 * 1024;
		}
	}
	
	private int getScreenCacheSize(int widthDisplay){
		if(widthDisplay >= 1080){
			return 64;
		}
		else if(widthDisplay < 1080 && widthDisplay >= 720){
			return 32;
		}
		else if(widthDisplay < 720 && widthDisplay >= 480){
			return 16;
		}
		else if(widthDisplay < 480 && widthDisplay >= 320){
			return 8;
		}
		else{
			return 4;
		}
	}
	
	private int getRomCacheSize(){
		long romSize = Utils.getRomTotalSize()/1024/1024;
		if(romSize > 0){
			if(romSize >= 2048){
				return 64;
			}
			else if(romSize < 2048 && romSize >= 1024){
				return 32;
			}
			else if(romSize < 1024 && romSize >= 512){
				return 16;
			}
			else if(romSize < 512 && romSize >= 256){
				return 4;
			}
			else{
				return 2;
			}
		}
		else{
			return 0;
		}
	}
	
	private int getHeapCacheSize(){
		long heapSize = Runtime.getRuntime().maxMemory()/1024/1024;
		return (int) (heapSize/4);
	}
	
	/**
	 * 内存不足时砍掉一半的cache
	 */
	public void releaseHalfCache(){
		synchronized (softCache) {
			// Evicts whole bitmaps from the oldest end until at least half the current total is
			// freed; for example, 10 MB cached means evicting until 5 MB or more is gone. The soft
			// references stay in softCache.
			int needRealeaseSize = currentCacheSize/2;
			while((needRealeaseSize > 0) && (lruEntries != null) && (lruEntries.size() != 0)){		
				BitmapHolder bitmapHolder = lruEntries.remove(0);
				int bitmapSize = getBitmapCacheSize(bitmapHolder.getBitmap());
				currentCacheSize = currentCacheSize - bitmapSize;
				needRealeaseSize = needRealeaseSize - bitmapSize;
			}	
		}
	}
	
	public Bitmap getBitmap(String url) {
		synchronized (softCache) {
			Bitmap bitmap = findLruBitmap(url);
			if(bitmap == null){
				SoftReference<Bitmap> softBitmap = softCache.get(url);
				if (softBitmap != null) {
					bitmap = softBitmap.get();
				}
			}
			if(bitmap != null){
				// Re-inserting moves the entry to the tail of lruEntries, which is the most
				// recently used end.
				setBitmap(url, bitmap);  //更新LRU
			}
			return bitmap;
		}
	}
	
	/**
	 * A linear scan, so lookup time grows with the number of strong entries.
	 */
	private Bitmap findLruBitmap(String url){
		for(BitmapHolder bitmapHolder : lruEntries){
			if(bitmapHolder.getImageUrl().equals(url)){
				return bitmapHolder.getBitmap();
			}
		}
		return null;
	}
	
	private void removeLruEntry(String url){
		if(lruEntries.size() == 0) return;
		for(int i=(lruEntries.size())-1; i>=0; i--){		
			BitmapHolder bitmapHolder = lruEntries.get(i);
			if(bitmapHolder.getImageUrl().equals(url)){
				lruEntries.remove(i);
				currentCacheSize = currentCacheSize - getBitmapCacheSize(bitmapHolder.getBitmap());
				break;
			}
		}
	}
	
	public void setBitmap(String url, Bitmap bitmap) {
		synchronized (softCache) {
			softCache.put(url, new SoftReference<Bitmap>(bitmap));
			// Dropping an existing entry for the same URL first keeps its size from being counted
			// twice.
			removeLruEntry(url);
			// Bytes to free so the new bitmap fits. For example, 30 MB cached, 4 MB new and a 32
			// MB budget gives 2 MB, evicted from index 0. With a budget of 0, before
			// setMaxCacheSize runs, every older strong entry is evicted and only the newest stays.
			int needRealeaseSize = currentCacheSize + getBitmapCacheSize(bitmap) - maxCacheSize;//当currentCacheSize + 新plage的size大于maxCacheSize的时候做LRU
			while((needRealeaseSize > 0) && (lruEntries.size() != 0)){		
				BitmapHolder bitmapHolder = lruEntries.remove(0);
				int bitmapSize = getBitmapCacheSize(bitmapHolder.getBitmap());
				currentCacheSize = currentCacheSize - bitmapSize;
				needRealeaseSize = needRealeaseSize - bitmapSize;
			}
			BitmapHolder bitmapHolder = new BitmapHolder(this, null);
			bitmapHolder.setBitmap(bitmap);
			bitmapHolder.setImageUrl(url);
			lruEntries.add(bitmapHolder);
			currentCacheSize = currentCacheSize + getBitmapCacheSize(bitmap);
		}
	}

	public void destroyCache() {
		synchronized (softCache) {
			ArrayList<SoftReference<Bitmap>> al = new ArrayList<SoftReference<Bitmap>>(
					softCache.values());
			softCache.clear();
			for (SoftReference<Bitmap> bw : al) {
				// Recycles every bitmap still reachable through a soft reference, including ones
				// callers may hold, so no bitmap taken from this cache may be drawn after this
				// call.
				if (bw != null && bw.get() != null && !bw.get().isRecycled()) {
					bw.get().recycle();
				}
			}
			lruEntries.clear();
			currentCacheSize = 0;
		}
	}
	
	public void clearEmptyCache() {
		// 清空softCache中是null的对象
		Hashtable<String, SoftReference<Bitmap>> cache = new Hashtable<String, SoftReference<Bitmap>>();
		synchronized (softCache) {
			for (Map.Entry<String, SoftReference<Bitmap>> entry : softCache
					.entrySet()) {
				String url = entry.getKey();
				SoftReference<Bitmap> softReference = entry.getValue();
				if (softReference.get() != null) {
					cache.put(url, softReference);
				}
			}
			// Kept in place: softCache is also the lock the other methods take.
			softCache.keySet().retainAll(cache.keySet());
		}
		System.gc();
	}
}
