/*
 * Shows a full-screen, swipeable gallery of photos. The photos come either from a cached blog's
 * cover list or from a JSON list of file records passed in the intent. onCreate reads the intent
 * extras and fills the shared photos list through loadPhotos, then sets up the pager adapter, page
 * listener and indicator, and jumps to the start page. Helper classes reach the private state and
 * methods through the static accessors. loadPhoto returns a cached fitted bitmap at once, or
 * registers a callback; onPhotoLoaded later delivers that bitmap to the pager child whose tag
 * equals the photo's id.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.obsalor.youqu.CommonUI.ItemPhoto;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.GsonUtil;
import com.obsalor.youqu.util.ImageUrlUtil;
import com.obsalor.youqu.view.ExtendedViewPager;
import com.obsalor.youqu.view.Indicator;
import com.obsalor.youqu.view.YQDialog;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.file.api.FileData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PhotoGalleryViewActivity extends BaseActivity {
	
	private ExtendedViewPager viewPager;
	private Indicator indicator;
	private PhotoGalleryPagerAdapter adapter;
	private int screenWidth;
	private int screenHeight;
	private List<ItemPhoto> photos;
	/**
	 * Keys used to look the blog up in the engine's blog manager; each is 0 when its extra is
	 * missing.
	 */
	private long blogId, categoryId, tagId, uid;
	private View currentView;
	/**
	 * When true, no cached blog is required and the start page can come from the fid match in
	 * loadPhotos.
	 */
	private boolean fromWebView;
	
	// accessors used by the helper classes of the gallery
	public static List<ItemPhoto> getPhotos(PhotoGalleryViewActivity activity) {
		return activity.photos;
	}
	
	public static int getScreenWidth(PhotoGalleryViewActivity activity) {
		return activity.screenWidth;
	}
	
	public static int getScreenHeight(PhotoGalleryViewActivity activity) {
		return activity.screenHeight;
	}
	
	public static void setCurrentView(PhotoGalleryViewActivity activity, View view) {
		activity.currentView = view;
	}
	
	public static View getCurrentView(PhotoGalleryViewActivity activity) {
		return activity.currentView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pairs with the photo_exit animation used in exit().
		overridePendingTransition(R.anim.enter, R.anim.stay);
		
		Intent intent = getIntent();
		blogId = intent.getLongExtra("blog_id", 0);
		categoryId = intent.getLongExtra("category_id", 0);
		tagId = intent.getLongExtra("tag_id", 0);
		uid = intent.getLongExtra("uid", 0);
		
		fromWebView = intent.getBooleanExtra("from_webview", false);
		
		int index = intent.getIntExtra("index", 0);
		ArrayList<String> cachedFileNames = intent.getStringArrayListExtra("filename");
		String fileJson = intent.getStringExtra("file");
		long fileid = intent.getLongExtra("fid", 0);
		
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// Stored so helper classes can size pages through getScreenWidth and getScreenHeight.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		BlogDTO blogData = YQEngine.singleton().getBlogMgr().getBlog(categoryId, tagId, uid, blogId);
		// Outside the web view a cached blog is required, so the activity finishes before any
		// layout is set. From the web view a null blog is allowed and the photos come from the
		// "file" extra instead.
		if(fromWebView == false && blogData == null) {
			finish();
			return;
		}
		
		setContentView(R.layout.photo_gallery_view);
		findViewById(R.id.layout_main).setOnTouchListener(new PhotoGalleryTouchListener(this));
		
		viewPager = (ExtendedViewPager)findViewById(R.id.view_pager);
		indicator = (Indicator)findViewById(R.id.indicator);
		
		// Runs before the adapter is built and its count is read for the indicator, so the list is
		// already filled by then.
		int fileIndex = loadPhotos(blogData, cachedFileNames, fileid, fileJson);
		// Outside the web view the caller's "index" extra wins and the fid match is discarded.
		if(fromWebView == false)
			fileIndex = index;
		
		adapter = new PhotoGalleryPagerAdapter(this, this);
		viewPager.setAdapter(adapter);
		
		int margin = getResources().getDimensionPixelSize(R.dimen.item_margin);
		viewPager.setPageMargin(margin);
		viewPager.setOnPageChangeListener(new PhotoGalleryPageListener(this));
		
		int indicatorMargin = getResources().getDimensionPixelSize(R.dimen.indicator_margin);
		indicator.setPageCount(adapter.getCount(), R.drawable.point_white, R.drawable.point_white_light, indicatorMargin);
		// Runs after the indicator has its page count, so the indicator can be moved to this page.
		viewPager.setCurrentItem(fileIndex);
		
		Flurry.logEvent("Open Photo View");
	}
	
	public static void setIndicatorPage(PhotoGalleryViewActivity activity, int index) {
		activity.setIndicatorPage(index);
	}
	
	private void setIndicatorPage(int index) {
		if(indicator != null) {
			indicator.setCurrentPage(index, R.drawable.point_white, R.drawable.point_white_light);
		}
	}

	/** 
	 * return the index of the photo with the specified file id in photo list*/
	private int loadPhotos(BlogDTO data, ArrayList<String> cachedFileNames, long fileId, String fileJson) {
		// Stays 0 unless the JSON list path finds a matching file id; the blog-cover path always
		// returns 0.
		int index = 0;
		Gson gson = GsonUtil.createGson();
		
		/** blog covers are FileData json strings*/
		if(data != null) {
			List<String> covers = data.getCoverList();
			// The list is left null here, so the adapter and loadPhoto see no photos.
			if(covers == null || covers.isEmpty())
				return index;
			
			// Temporary ids count down from -100, one per photo actually added: three non-empty
			// covers get -100, -101 and -102, and a skipped empty cover uses no id. Load callbacks
			// and page tags are matched by these ids.
			long tempId = -100;
			for(int i = 0; i < covers.size(); i++) {
				String cover = covers.get(i);
				if(TextUtils.isEmpty(cover))
					continue;
				
				ItemPhoto item = new ItemPhoto(0);
				item.gsonData = cover;
				try {
					// A parse failure leaves fileData null; loadPhoto parses gsonData again on
					// demand.
					item.fileData = gson.fromJson(cover, com.uq.app.file.api.FileData.class);
				}catch(Exception e) {}
				
				item.id = tempId;
				tempId--;
				
				if(cachedFileNames != null) {
					// Cached names are indexed by source position i, so a skipped empty entry
					// still uses up its cached name slot.
					if(i >= 0 && i < cachedFileNames.size())
						item.cachedFile = cachedFileNames.get(i);
				}
				
				if(photos == null)
					photos = new ArrayList<ItemPhoto>();
				photos.add(item);
			}
		}
		else if(TextUtils.isEmpty(fileJson) == false) {
			// The extra is a JSON array of strings, each of which is itself a FileData JSON
			// object.
			Type listType = new StringListTypeToken(this).getType();
			List<String> fileDatas = null;
			try {
				fileDatas = gson.fromJson(fileJson, listType);
			}catch(Exception e) {}
			
			// Covers both unparsable JSON and an empty array; photos stays null and page 0 is
			// returned.
			if(fileDatas == null || fileDatas.isEmpty())
				return index;
			
			long tempId = -100;
			for(int i = 0; i < fileDatas.size(); i++) {
				String fileData = fileDatas.get(i);
				if(TextUtils.isEmpty(fileData))
					continue;
				
				ItemPhoto item = new ItemPhoto(0);
				item.gsonData = fileData;
				com.uq.app.file.api.FileData fd = null;
				try {
					fd = gson.fromJson(fileData, com.uq.app.file.api.FileData.class);
					item.fileData = fd;
				}catch(Exception e) {}
				
				long id = 0;
				if(fd != null && fd.getFileid() != null) {
					id = fd.getFileid();
				}
				// A later match overwrites an earlier one. With fid 0, any entry without a file id
				// matches. The index is the position in the photo list, so skipped empty entries
				// are not counted.
				if(id == fileId) {
					// Example: with entries [fid 5, "", fid 9] and fileId 9, one photo has been
					// added when fid 9 is reached, so the index is 1.
					index = photos == null ? 0 : photos.size();
				}
				
				item.id = tempId;
				tempId--;
				
				if(cachedFileNames != null) {
					if(i >= 0 && i < cachedFileNames.size())
						item.cachedFile = cachedFileNames.get(i);
				}
				
				if(photos == null)
					photos = new ArrayList<ItemPhoto>();
				photos.add(item);
			}
		}
		return index;
	}
	
	public static void exit(PhotoGalleryViewActivity activity) {
		activity.exit();
	}
	
	private void exit() {
		finish();
		overridePendingTransition(0, R.anim.photo_exit);
	}

	@Override
	public void onRegisterMessageReceiver() {
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if(viewPager != null) {
			// The adapter is detached before the photo list is cleared, so the pager stops reading
			// a list that is being emptied.
			viewPager.setAdapter(null);
			viewPager = null;
		}
		adapter = null;
		
		if(photos != null) {
			photos.clear();
			photos = null;
		}
	}
	
	public static Bitmap loadPhoto(PhotoGalleryViewActivity activity, int position) {
		return activity.loadPhoto(position);
	}
	
	private Bitmap loadPhoto(int position) {
		Bitmap bitmap = null;
		// Returns null without loading when the list was never filled or has been cleared in
		// onDestroy.
		if(photos == null)
			return bitmap;
		
		// A position past the end yields null rather than an exception; negative positions are not
		// checked here.
		if(photos.size() > 0 && position < photos.size()) {
			ItemPhoto item = photos.get(position);
			if(item.fileData == null) {
				Gson gson = GsonUtil.createGson();
				try {
					// Retries the parse that may have failed in loadPhotos; a second failure gives
					// up on this page.
					item.fileData = gson.fromJson(item.gsonData, com.uq.app.file.api.FileData.class);
				}catch(Exception e) {
					e.printStackTrace();
				}
				if(item.fileData == null)
					return bitmap;
			}
			
			int width = item.displayWidth;
			int height = item.displayHeight;
			
			String trimCachedFile = null;
			String fitinCachedFile = null;
			String fitinUrl = null;
			int maxFillinTrimFlag = 0;
			
			// As used here, slot 0 is the download URL and slot 1 the cache file name. When slot 2
			// is "larger", slot 4 is a trim cache file and slot 5 an integer flag passed on to the
			// loader.
			String[] urls = ImageUrlUtil.getFitinImageUrl((FileData)item.fileData, width, height);
			if(urls != null) {
				fitinUrl = urls[0];
				fitinCachedFile = urls[1];
				
				if("larger".equals(urls[2])) {
					trimCachedFile = urls[4];
					maxFillinTrimFlag = Integer.parseInt(urls[5]);
				}
			}
			
			if(fitinCachedFile != null) {
				item.cachedFile = fitinCachedFile;
				item.url = fitinUrl;
			}else {
				// Without a cache file name nothing can be loaded, so the page gets no bitmap.
				return bitmap;
			}
			
			long id = item.id;
			// The callback carries the photo's id so onPhotoLoaded can find the matching page
			// later.
			PhotoGalleryImageListener callback = new PhotoGalleryImageListener(this, id);
			item.loadTag = callback;
			bitmap = YQEngine.singleton().getImageLoader().getBitmapFitIn(
					item.cachedFile, item.url, trimCachedFile, maxFillinTrimFlag, 0L, callback, item.loadTag);
			if(bitmap == null) {
				// State 1 marks a pending load whose result will arrive through the callback;
				// state 2 means the bitmap was returned directly, so the tag is dropped.
				item.loadState = 1;
			}
			else {
				item.loadState = 2;
				item.loadTag = null;
			}
		}
		return bitmap;
	}
	
	public static void onPhotoLoaded(PhotoGalleryViewActivity activity, long id, int position, Bitmap bitmap) {
		activity.onPhotoLoaded(id, position, bitmap);
	}
	
	private void onPhotoLoaded(long id, int position, Bitmap bitmap) {
		if(viewPager == null)
			return;
		
		// Only pages currently attached to the pager are searched; if a loaded photo's page is not
		// attached, the bitmap is not applied.
		int count = viewPager.getChildCount();
		for(int i = 0; i < count; i++) {
			View view = viewPager.getChildAt(i);
			if(view == null)
				continue;
			
			if(view instanceof PhotoItemView) {
				if(view.getTag() == null)
					continue;
				try {
					// A tag that is not a Long throws here, and that child is skipped.
					long viewId = (Long)view.getTag();
					if(viewId == id) {
						PhotoItemView itemView = (PhotoItemView)view;
						itemView.setFitBitmap(bitmap);
					}
				}catch(Exception e) {}
			}
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK: 
			// Back goes through exit() so the exit animation plays, and the key is reported as
			// handled.
			exit();
			result = true;
			break;
		default:
			result = super.onKeyUp(keyCode, event); 
			break;
		}
		return result;
	}
	
	public static int getCurrentPage(PhotoGalleryViewActivity activity) {
		return activity.getCurrentPage();
	}
	
	private int getCurrentPage() {
		// Returns 0 once the pager has been released in onDestroy.
		int index = 0;
		if(viewPager != null)
			index = viewPager.getCurrentItem();
		
		return index;
	}
	
	public static void showOptionsDialog(PhotoGalleryViewActivity activity) {
		activity.showOptionsDialog();
	}
	
	private void showOptionsDialog() {
		String saveText = getResources().getString(R.string.blog_menu_photo_save);
		String cancelText = getResources().getString(R.string.cancel);
		String[] items = new String[] {saveText, cancelText};
		// A two-row list of save and cancel; the listener also gets the items and the save label.
		YQDialog.showListDialog(this, 0, items, true, 
				new PhotoGalleryItemClickListener(this, items, saveText));
	}
	
}
