/*
 * Holds one shared engine that wires the app's services together: init(Context) builds the config,
 * message looper, database helper, HTTP command, image loader, notification manager and six
 * managers, each of which gets its RPC client set up from the same context. Other classes reach
 * these objects through the getters on singleton(), so init must run before any getter is used, or
 * the getters return null. The push-service methods use the stored config and the HTTP command to
 * register a push client id with the server.
 */
package com.obsalor.youqu.engine;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.obsalor.youqu.engine.dao.DatabaseHelper;
import com.uq.app.common.dto.CommonRes;
import com.uq.app.message.api.PushMessageParam;

public class YQEngine {
	static private YQEngine instance = null;

	private Context context;
	private DatabaseHelper databaseHelper;
	private ImageLoader imageLoader;
	private HttpCommand httpCommand;
	private Config config;

	private BlogMgr blogMgr;
	private MsgMgr msgMgr;
	private SnsMgr snsMgr;
	private CommonMgr commonMgr;
	private UserMgr userMgr;
	private DiscoveryMgr discoveryMgr;
	private YQMessageLooper messageLooper;
	private NotifyMgr notifyMgr;

	public static class UserType {
		public static final int TYPE_BLOG = 0;
		public static final int TYPE_MSG = 1;
		public static final int TYPE_FUN_HISTORY = 2;
		public static final int TYPE_FUN_RECENT = 3;
	}

	/**
	 * Creates the instance lazily on first call; it stays unconfigured until init is called on it.
	 */
	static public YQEngine singleton() {
		if (null == instance) {
			instance = new YQEngine();
		}
		return instance;
	}

	/**
	 * Stops the image loader through uninit and drops the instance, so the next singleton() call
	 * builds a fresh, uninitialised engine.
	 */
	static public void releaseSingletion() {
		instance.uninit();
		instance = null;
	}

	/**
	 * Config, database helper and HTTP command are built before the managers, and each manager is
	 * constructed and then given its RPC client from the same context.
	 */
	public void init(Context context) {
		this.context = context;
		config = new Config(this.context);
		messageLooper = new YQMessageLooper();
		databaseHelper = new DatabaseHelper(this.context);
		httpCommand = new HttpCommand(null);
		httpCommand.init(this.context);
		imageLoader = new ImageLoader();

		blogMgr = new BlogMgr();
		blogMgr.initRpcClient(this.context);
		commonMgr = new CommonMgr();
		commonMgr.initRpcClient(this.context);
		userMgr = new UserMgr();
		userMgr.initRpcClient(this.context);
		msgMgr = new MsgMgr();
		msgMgr.initRpcClient(this.context);
		snsMgr = new SnsMgr();
		snsMgr.initRpcClient(this.context);
		discoveryMgr = new DiscoveryMgr();
		discoveryMgr.initRpcClient(this.context);
		notifyMgr = new NotifyMgr(this.context);
	}

	public void loadDataCache() {
	}

	/**
	 * Only the image loader is stopped and cleared; every other service keeps its reference.
	 */
	public void uninit() {
		imageLoader.stop();
		imageLoader = null;
	}

	public DatabaseHelper getDatabaseHelper() {
		return databaseHelper;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public HttpCommand getHttpCommand() {
		return httpCommand;
	}

	public Config getConfig() {
		return config;
	}

	public Context getContext() {
		return this.context;
	}

	public BlogMgr getBlogMgr() {
		return blogMgr;
	}

	public CommonMgr getCommonMgr() {
		return commonMgr;
	}

	public UserMgr getUserMgr() {
		return userMgr;
	}

	public MsgMgr getMsgMgr() {
		return msgMgr;
	}

	public SnsMgr getSnsMgr() {
		return snsMgr;
	}

	public DiscoveryMgr getDiscoveryMgr() {
		return discoveryMgr;
	}

	public YQMessageLooper getMessageLooper() {
		return messageLooper;
	}

	public NotifyMgr getNotifyMgr() {
		return notifyMgr;
	}

	/**
	 * 时刻警惕清空数据
	 */
	public void deleteAllDB() {
		blogMgr.deleteAll();
	}

	/**
	 * 开启个推推送服务
	 */
	public void openGetuiPushService() {
		// A client id already saved in config is posted to the server again; with none saved, the
		// push SDK is initialised with the application context instead.
		String clientId = config.getGetuiClientId();
		if (!TextUtils.isEmpty(clientId)) {
			postGetuiClientId(clientId);
		} else {
			PushManager.getInstance().initialize(context.getApplicationContext());
		}
	}

	/**
	 * 客户端将收到的个推clientId提交给服务端绑定
	 * 
	 * @param clientId
	 */
	public void boundGetuiPushService(String clientId) {
		// Null or empty ids are ignored; a valid one is saved to config first, so later
		// openGetuiPushService calls take the re-post branch.
		if (!TextUtils.isEmpty(clientId)) {
			config.setGetuiClientId(clientId);
			postGetuiClientId(clientId);
		}
	}

	/**
	 * Posts the id with channel code 6402 to the push-registration path and returns whatever
	 * runPost returns; the response goes to an EngineResponseHandler bound to this engine.
	 */
	private int postGetuiClientId(String clientId) {
		PushMessageParam param = new PushMessageParam();
		param.setRegid(clientId);
		param.setChannel(6402); // 个推
		EngineResponseHandler handler = new EngineResponseHandler(this);
		return httpCommand.runPost("/pushmessage/on/getui/post", null, param, CommonRes.class,
				handler);
	}
}
