/*
 * Maps a FileData record to the remote URL and the local cache path of the original file or of one
 * of its server-side resized copies. Each public method first finds the file's farm in the engine
 * Config by farm id. It then picks a cache size value, with 0 meaning the original, and passes it
 * to buildFileUrls. That method composes "<cacheName>/<fileId>_<secret><suffix>" and prefixes it
 * with the farm URL and with the local files cache directory. When the farm or file type is not
 * yet in Config, a config request is sent and null is returned, so callers get null until the
 * config has been loaded.
 */
package com.obsalor.youqu.util;

import android.text.TextUtils;

import com.obsalor.youqu.engine.Config;
import com.obsalor.youqu.engine.YQEngine;
import com.uq.app.file.api.CacheSizeData;
import com.uq.app.file.api.FarmData;
import com.uq.app.file.api.FileConfigRes;
import com.uq.app.file.api.FileData;
import com.uq.app.file.api.FileInfo;
import com.uq.app.file.api.FileTypeDTO;

import java.io.File;
import java.util.List;

public class ImageUrlUtil{
	/**
	 * Markers stored in slot 2 of the buildFileUrls result: RIGHT unless a different locally
	 * cached size was found for slots 3 and 4, in which case LARGER or SMALLER tells which way it
	 * differs.
	 */
	public static final String LARGER = "larger";
	public static final String SMALLER = "smaller";
	public static final String RIGHT = "right";
	
	/**
	 * Returns {remote URL, local path} of the original file, always using the first cache-size
	 * entry's folder and the file type's plain suffix; a missing file type counts as type 0.
	 * Returns null if the farm, file type, cache list or first entry is missing, and unlike
	 * buildFileUrls it neither checks the disk nor creates folders.
	 */
	public static String[] getOriFileUrl(FileData fileData){
		if( fileData != null ){
			FarmData farmData = findFarmData(fileData);
			if( farmData != null ){
				int fileType = 0;
				if( fileData.getFileType() != null ){
					fileType = fileData.getFileType();
				}
				FileTypeDTO fileTypeDTO = findFileType(fileType);
				if( fileTypeDTO != null ){
					String fileSuffix = "";
					if( fileTypeDTO != null ){
						fileSuffix = fileTypeDTO.getFileSuffix();
					}
					List<CacheSizeData> cacheSizeList = farmData.getCacheSizeList();
					if( cacheSizeList != null && !cacheSizeList.isEmpty() ){
						CacheSizeData cacheSizeData = cacheSizeList.get(0);
						if( cacheSizeData != null ){
							String cachePath = String.format("%s/%d_%s%s", cacheSizeData.getCacheName(), fileData.getFileid(), fileData.getSecret(), fileSuffix);
							return new String[] { farmData.getUrl() + cachePath, buildCacheFilePath(farmData, cachePath)};
						}
					}
				}
			}
		}
		return null;
	}
	public static String[] getFitinImageUrl(FileData fileData, int bigSize, int iconSize){
		if( fileData != null ){
			FarmData farmData = findFarmData(fileData);
			if( farmData != null ){
				// iconSize is raised to at least bigSize, so the larger of the two requested sizes
				// wins; bigSize has no other use here.
				if( iconSize <= bigSize ){
					iconSize = bigSize;
				}
				int fileType = -1;
				if( fileData.getFileType() != null ){
					fileType = fileData.getFileType();
				}
				int width = 0, height = 0;
				FileInfo fileInfo = fileData.getFileInfo();
				if( fileInfo != null ){
					if( fileInfo.getWidth() != null ){
						width = fileInfo.getWidth();
					}
					if( fileInfo.getHeight() != null ){
						height = fileInfo.getHeight();
					}
				}
				// 0 asks for the original; any other size is replaced by a configured cache value
				// through findFitCacheValue, or by 0 when none fits.
				if( iconSize != 0 ){
					iconSize = findFitCacheValue(farmData, iconSize);
				}
				// Falls back to the original when the cached copy would not be smaller than the
				// image, e.g. a 1000x600 image with size 200 keeps 200 (40000 < 600000), but a
				// 100x80 image with size 200 gets 0 because 200 > 100; with no FileInfo, width is
				// 0, so any nonzero size becomes 0.
				if( iconSize * iconSize > height * width || iconSize > width ){
					iconSize = 0;
				}
				return buildFileUrls(farmData, fileData.getFileid(), fileData.getSecret(), Integer.valueOf(fileType), iconSize);
			}
		}
		return null;
	}
	/**
	 * Here bigSize acts as a minimum width and iconSize as a minimum height for the scaled image,
	 * not as sizes to merge as in getFitinImageUrl.
	 */
	public static String[] getFillImageUrl(FileData fileData, int bigSize, int iconSize){
		if( fileData != null ){
			FarmData farmData = findFarmData(fileData);
			if( farmData != null ){
				List<CacheSizeData> cacheSizeList = farmData.getCacheSizeList();
				int fileType = -1;
				if( fileData.getFileType() != null ){
					fileType = fileData.getFileType();
				}
				int width = 0, height = 0;
				FileInfo fileInfo = fileData.getFileInfo();
				if( fileInfo != null ){
					if( fileInfo.getWidth() != null ){
						width = fileInfo.getWidth();
					}
					if( fileInfo.getHeight() != null ){
						height = fileInfo.getHeight();
					}
				}
				if( cacheSizeList != null ){
					// Tries cache sizes from the last entry to the first and returns the first one
					// that meets both minimums.
					for( int i = cacheSizeList.size() -1; i >=0; i-- ){
						CacheSizeData cacheSizeData = cacheSizeList.get(i);
						if( cacheSizeData.getCachValue() != null ){
							int cacheValue = cacheSizeData.getCachValue();
							int newWidth = 0, newHeight = 0;
							// Scales the longer side to cacheValue and keeps the aspect ratio,
							// e.g. 1200x800 with cacheValue 400 gives 400x266 through integer
							// division; a cacheValue above the longer side leaves 0x0, which fails
							// any positive minimum.
							if( width > height ){
								if( cacheValue <= width ){
									newWidth = cacheValue;
									newHeight = cacheValue * height / width;
								}
							}else{
								if( cacheValue <= height ){
									newWidth = cacheValue * width / height;
									newHeight = cacheValue;
								}
							}
							if( newWidth >= bigSize && newHeight >= iconSize ){
								int newSize = newWidth > newHeight ? newWidth : newHeight;
								// With the example above and minimums 300x200, 400*400 = 160000 <
								// 960000, so the 400 copy is used; if the copy is not smaller in
								// area than the image, the original is returned instead.
								if( newSize * newSize < width * height ){
									return buildFileUrls(farmData, fileData.getFileid(), fileData.getSecret(), Integer.valueOf(fileType), cacheValue);
								}else{
									return getLargeImageUrl(fileData);
								}
							}
						}
					}
				}
				// No cache size met both minimums, so the original is used.
				return getLargeImageUrl(fileData);
			}
		}
		return null;
	}
	/**
	 * Sizes 0 and 0 keep iconSize at 0, so the result always refers to the original file.
	 */
	public static String[] getLargeImageUrl(FileData fileData){
		return getFitinImageUrl(fileData, 0, 0);
	}
	
	// returns [url, filePath, prop, altUrl, altFilePath, size]
	private static String[] buildFileUrls(FarmData farmData, long fileId, String fileSecret, Integer imgType, int size){
		if( imgType == null ){
			return null;
		}
		FileTypeDTO fileTypeDTO = findFileType(imgType.intValue());
		// Creating the size folder first lets a later download be written to urls[1]; for size 0
		// no folder is created here.
		if( size != 0 ){
			ensureCacheDir(farmData, size);
		}
		String cachePath = buildCachePath(farmData, fileId, fileSecret, fileTypeDTO, size);
		String[] urls = new String[6];
		urls[0] = farmData.getUrl() + cachePath;
		urls[1] = buildCacheFilePath(farmData, cachePath);
		urls[2] = RIGHT;
		urls[5] = Integer.toString(size);
		// A substitute is searched for only when the exact file is not on disk. A larger cached
		// copy is preferred over a smaller one, and if neither exists slot 2 stays RIGHT with
		// slots 3 and 4 null.
		if( !Utils.isFileExist(urls[1]) ){
			//try find a larger one:
			Integer imgLarger = findLargerCachedSize(farmData, fileId, fileSecret, fileTypeDTO, size);
			if( imgLarger != null ){
				cachePath = buildCachePath(farmData, fileId, fileSecret, fileTypeDTO, imgLarger.intValue());
				urls[2] = LARGER;
				urls[3] = farmData.getUrl() + cachePath;
				urls[4] = buildCacheFilePath(farmData, cachePath);
			}else{
				//find a smaller one:
				Integer imgSmaller = findSmallerCachedSize(farmData, fileId, fileSecret, fileTypeDTO, size);
				if( imgSmaller != null ){
					cachePath = buildCachePath(farmData, fileId, fileSecret, fileTypeDTO, imgSmaller.intValue());
					urls[2] = SMALLER;
					urls[3] = farmData.getUrl() + cachePath;
					urls[4] = buildCacheFilePath(farmData, cachePath);
				}
			}
		}
		return urls;
	}
	private static void ensureCacheDir(FarmData farmData, int cacheValue){
		if( cacheValue != 0 ){
			CacheSizeData cacheSizeData = findCacheSize(farmData, cacheValue);
			if( cacheSizeData != null ){
				File dir = new File(buildCacheFilePath(farmData, File.separator + cacheSizeData.getCacheName()));
				if( !dir.exists() ){
					dir.mkdirs();
				}
			}
		}
	}
	/**
	 * Scans configured sizes from the last entry to the first and returns the first value above
	 * cacheValue whose local file exists, then tries the original, returned as 0; for cacheValue 0
	 * it returns null, as nothing is larger than the original.
	 */
	private static Integer findLargerCachedSize(FarmData farmData, long fileId, String secret, FileTypeDTO fileType, int cacheValue){
		if( cacheValue != 0 ){
			List<CacheSizeData> cacheSizeDatas = farmData.getCacheSizeList();
			for(int i= cacheSizeDatas.size()-1; cacheSizeDatas != null && i>=0; i--){
				CacheSizeData cacheSizeData = cacheSizeDatas.get(i);
				if(cacheSizeData == null || cacheSizeData.getCachValue() == null){
					continue;
				}
				if( cacheValue < cacheSizeData.getCachValue().intValue() ){
					String filePath = buildCachePath(farmData, fileId, secret, fileType, cacheSizeData.getCachValue());
					if( Utils.isFileExist(buildCacheFilePath(farmData, filePath)) ){
						return cacheSizeData.getCachValue();
					}
				}
			}
			String origCachePath = buildCachePath(farmData, fileId, secret, fileType, 0);
			if( Utils.isFileExist(buildCacheFilePath(farmData, origCachePath)) ){
				return Integer.valueOf(0);
			}
		}
		return null;
	}
	/**
	 * Scans from the first entry and returns the first configured value below cacheValue whose
	 * local file exists; with cacheValue 0 every configured size qualifies.
	 */
	private static Integer findSmallerCachedSize(FarmData farmData, long fileId, String fileSecret, FileTypeDTO fileType, int cacheValue){
		List<CacheSizeData> cacheSizeDatas = farmData.getCacheSizeList();
		if( cacheSizeDatas != null ){
			for(int i=0; i<cacheSizeDatas.size(); i++){
				CacheSizeData cacheSizeData = cacheSizeDatas.get(i);
				if( cacheSizeData == null || cacheSizeData.getCachValue() == null ){
					continue;
				}
				if( cacheValue > cacheSizeData.getCachValue() || cacheValue == 0 ){
					String filePath = buildCachePath(farmData, fileId, fileSecret, fileType, cacheSizeData.getCachValue());
					if( Utils.isFileExist(buildCacheFilePath(farmData, filePath)) ){
						return cacheSizeData.getCachValue();
					}
				}
				
			}
		}
		return null;
	}
	/**
	 * Linear lookup by farm id in the engine Config; on a miss it sends a config request and still
	 * returns null.
	 */
	private static FarmData findFarmData(FileData fileData){
		if( fileData == null || fileData.getFarmid() == null ){
			return null;
		}
		Config config = YQEngine.singleton().getConfig();
		List<FarmData> farmDatas = config.getFarmDataList();
		if( farmDatas != null ){
			int count = farmDatas.size();
			for(int i=0; i<count; i++){
				FarmData farmData  = farmDatas.get(i);
				if( farmData != null && farmData.getId() != null ){
					if( farmData.getId().longValue() == fileData.getFarmid().longValue() ){
						return farmData;
					}
				}
			}
		}
		requestFileConfig();
		return null;
	}
	/**
	 * GET of the file configuration; the response is handed to FileConfigCallback.
	 */
	private static void requestFileConfig(){
		YQEngine.singleton().getHttpCommand().runGet("/file/config/get", null, FileConfigRes.class, new FileConfigCallback(), null);
	}
	/**
	 * Sends the request only while the file-type or farm list is still missing, so calls made
	 * after both are loaded send nothing.
	 */
	public static void getFileConfig(){
		Config config = YQEngine.singleton().getConfig();
		List<FileTypeDTO> fileTypes = config.getFileTypeList();
		List<FarmData> farmDatas = config.getFarmDataList();
		if( fileTypes == null || farmDatas == null ){
			requestFileConfig();
		}
	}
	/**
	 * Nonzero sizes use the thumbnail suffix and 0 uses the file suffix; an unknown file type
	 * gives no suffix, and a size with no matching cache entry gives null. E.g. cache name "s", id
	 * 42, secret "ab", suffix ".jpg" gives "s/42_ab.jpg".
	 */
	private static String buildCachePath(FarmData farmData, long fileId, String fileSecret, FileTypeDTO fileType, int cacheValue){
		String fileSuffix = "";
		if( fileType != null ){
			if( cacheValue != 0 ){
				fileSuffix = fileType.getThumbnailsSuffix();
			}else{
				fileSuffix = fileType.getFileSuffix();
			}
		}
		CacheSizeData cacheSizeData = findCacheSize(farmData, cacheValue);
		if( cacheSizeData != null ){
			return String.format("%s/%d_%s%s", cacheSizeData.getCacheName(), fileId, fileSecret, fileSuffix);
		}
		return null;
	}
	/**
	 * Returns the first configured value, counting from the end of the list, that is at least
	 * size, or 0 when none is; e.g. if the list ends with 400 then 200, size 150 checks 200 first
	 * and returns it.
	 */
	private static int findFitCacheValue(FarmData farmData, int size){
		List<CacheSizeData> cacheSizeList = farmData.getCacheSizeList();
		if( cacheSizeList != null ){
			for( int i= cacheSizeList.size()-1; i>=0; i-- ){
				CacheSizeData cacheSizeData = cacheSizeList.get(i);
				if( cacheSizeData != null && cacheSizeData.getCachValue() != null ){
					if( size <= cacheSizeData.getCachValue() ){
						return cacheSizeData.getCachValue();
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Value 0 maps to the first entry, which holds the original files; any other value needs an
	 * exact match, scanned from the end.
	 */
	private static CacheSizeData findCacheSize(FarmData farmData, int cacheValue){
		if( farmData != null ){
			List<CacheSizeData> cacheSizeList = farmData.getCacheSizeList();
			if( cacheSizeList != null && !cacheSizeList.isEmpty() ){
				if( cacheValue == 0 ){
					return cacheSizeList.get(0);
				}else{
					for( int i= cacheSizeList.size()-1; i>=0; i-- ){
						CacheSizeData cacheSizeData = cacheSizeList.get(i);
						if( cacheSizeData != null && cacheSizeData.getCachValue() != null ){
							if( cacheValue == cacheSizeData.getCachValue() ){
								return cacheSizeData;
							}
						}
					}
				}
			}
		}
		return null;
	}
	/**
	 * Matches on the numeric file type code; on a miss it sends a config request and returns null.
	 */
	private static FileTypeDTO findFileType(int iFileType){
		Config config = YQEngine.singleton().getConfig();
		List<FileTypeDTO> fileTypes = config.getFileTypeList();
		if( fileTypes != null ){
			for(int i=0; i<fileTypes.size(); i++){
				FileTypeDTO fileTypeDTO = fileTypes.get(i);
				if( fileTypeDTO != null ){
					if( fileTypeDTO.getFiletype() != null && fileTypeDTO.getFiletype().intValue() == iFileType ){
						return fileTypeDTO;
					}
				}
			}
		}
		requestFileConfig();
		return null;
	}
	/**
	 * Farm type "img" and path "s/42_ab.jpg" give "<files cache>/img/s/42_ab.jpg"; without a farm
	 * type that segment is left out.
	 */
	private static String buildCacheFilePath(FarmData farmData, String filePath){
		String cacheType = "";
		if( farmData != null ){
			cacheType = farmData.getType();
		}
		if( TextUtils.isEmpty(cacheType) ){
			return Utils.getFilesCachePath() + File.separator + filePath;
		}else{
			return Utils.getFilesCachePath() + File.separator + cacheType + File.separator + filePath;
		}
	}
}
