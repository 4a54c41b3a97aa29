/*
 * A title bar layout that, once inflated, finds a title view and two containers for tools on the
 * left and right, and builds small tool buttons into them on request. Each tool is inflated from
 * its own layout, given a click listener built with this bar, and tagged with its TOOL_ constant.
 * enableTool, selectTool and showTool later find a tool again by that tag. Callers set the
 * optional per-tool listeners through the setters, and the static getters return them for a given
 * bar. onFinishInflate must have run before any title or tool method, because until then the view
 * fields are unset.
 */
package com.obsalor.youqu.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsalor.youqu.R;
import com.obsalor.youqu.util.YQLog;

public class TitleBar extends RelativeLayout {

	/**
	 * Tool type codes. Each create method tags its view with one of these, and the enable, select
	 * and show lookups compare against them. A value outside 0 to 5 creates nothing.
	 */
	public static final int TOOL_BACK		= 0;
	public static final int TOOL_COMMENT	= 1;
	public static final int TOOL_NEXT		= 2;
	public static final int TOOL_HEAD		= 3;
	public static final int TOOL_DISCOVERY	= 4;
	public static final int TOOL_FAV		= 5;
	
	/**
	 * These are looked up in onFinishInflate. They stay null when the bar is built in code and
	 * never inflated from XML.
	 */
	private TextView titleView;
	private ViewGroup leftTools;
	private ViewGroup rightTools;
	
	/**
	 * 监听点击标题的事件。
	 */
	private TitleBar.OnClickTitleListener clickTitleListener = null;
	
	/**
	 * 监听返回事件。
	 */
	private TitleBar.OnBackListener backListener = null;
	
	/**
	 * 监听评论事件。
	 */
	private TitleBar.OnCommentListener commentListener = null;
	
	/**
	 * 监听"下一个"事件。
	 */
	private TitleBar.OnNextListener nextListener = null;
	
	/**
	 * 监听头像事件。
	 */
	private TitleBar.OnHeadListener headListener = null;
	
	/**
	 * 监听发现事件。
	 */
	private TitleBar.OnDiscoveryListener discoveryListener = null;
	
	/**
	 * 监听收藏事件。
	 */
	private TitleBar.OnFavListener favListener = null;

	/**
	 * All three constructors pass straight to the superclass and then call init, which is empty.
	 * Child views are wired in onFinishInflate instead.
	 */
	public TitleBar(Context context) {
		super(context);
		init();
	}
	
	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * 供各工具项的点击监听类读取回调。
	 */
	public static TitleBar.OnClickTitleListener getClickTitleListener(TitleBar bar){
		// Each getter returns the field as it is, so it yields null until the matching setter has
		// been called.
		return bar.clickTitleListener;
	}
	
	public static TitleBar.OnBackListener getBackListener(TitleBar bar){
		return bar.backListener;
	}
	
	public static TitleBar.OnCommentListener getCommentListener(TitleBar bar){
		return bar.commentListener;
	}
	
	public static TitleBar.OnNextListener getNextListener(TitleBar bar){
		return bar.nextListener;
	}
	
	public static TitleBar.OnHeadListener getHeadListener(TitleBar bar){
		return bar.headListener;
	}
	
	public static TitleBar.OnDiscoveryListener getDiscoveryListener(TitleBar bar){
		return bar.discoveryListener;
	}
	
	public static TitleBar.OnFavListener getFavListener(TitleBar bar){
		return bar.favListener;
	}
	
	private void init(){
	}
	
	/**
	 * This runs after the XML children are attached, which is why the title and tool containers
	 * are only looked up here. The title's click listener is built with this bar rather than with
	 * a listener object.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		try {
			titleView = (TextView) findViewById(R.id.titlebar_title);
			titleView.setOnClickListener(new TitleBarTitleClickListener(this));
			leftTools = (ViewGroup) findViewById(R.id.titlebar_left);
			rightTools = (ViewGroup) findViewById(R.id.titlebar_right);
			
			
		} catch (Resources.NotFoundException e){
			YQLog.e("TitleBar", "Can't find necessary layout elements for TitleBar");
		}
	}
	
	/**
	 * 设置点击标题的事件监听。
	 * 
	 * @param listener 点击标题的事件。
	 */
	public void setOnClickTitleListener(TitleBar.OnClickTitleListener listener){
		clickTitleListener = listener;
	}

	/**
	 * 设置自定义"后退"的事件监听。
	 * 
	 * @param listener 自定义的"后退"事件监听。
	 */
	public void setOnBackListener(TitleBar.OnBackListener listener){
		backListener = listener;
	}
	
	/**
	 * 设置自定义"评论"的事件监听。
	 * 
	 * @param listener 自定义的"评论"事件监听。
	 */
	public void setOnCommentListener(TitleBar.OnCommentListener listener){
		commentListener = listener;
	}
	
	/**
	 * 设置自定义"下一个"的事件监听。
	 * 
	 * @param listener 自定义的"下一个"事件监听。
	 */
	public void setOnNextListener(TitleBar.OnNextListener listener){
		nextListener = listener;
	}
	
	/**
	 * 设置自定义"头像"的事件监听。
	 * 
	 * @param listener 自定义的"头像"事件监听。
	 */
	public void setOnHeadListener(TitleBar.OnHeadListener listener){
		headListener = listener;
	}
	
	/**
	 * 设置自定义"发现"的事件监听。
	 * 
	 * @param listener 自定义"发现"的事件监听。
	 */
	public void setOnDiscoveryListener(TitleBar.OnDiscoveryListener listener){
		discoveryListener = listener;
	}
	
	/**
	 * 设置自定义"收藏"的事件监听。
	 * 
	 * @param listener 自定义"收藏"的事件监听。
	 */
	public void setOnFavListener(TitleBar.OnFavListener listener){
		favListener = listener;
	}
	
	/**
	 * 设置标题资源。
	 * 
	 * @param resid 字符串资源ID。
	 */
	public void setTitle(int resid){
		// This takes a string resource ID. An int argument always picks this overload, so
		// setTitle(5) looks up resource 5; pass a String to show a number as text.
		titleView.setText(resid);
	}
	
	/**
	 * 设置标题内容。
	 * 
	 * @param title 标题字符串。
	 */
	public void setTitle(String title){
		titleView.setText(title);
	}
	
	/**
	 * 设置标题颜色。
	 * 
	 * @param color 标题颜色。
	 */
	public void setTitleColor(int color){
		titleView.setTextColor(color);
	}
	
	public void setTitleAndDrawableRight(String title, int icon){
		// Replaces the title's layout params with wrap-content centred in the parent, dropping any
		// rules the XML gave it.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		titleView.setLayoutParams(params);
		titleView.setText(title);
		// The icon is a drawable resource ID placed to the right of the text. The zeros leave the
		// other three sides empty, and passing 0 as icon removes the right one too.
		titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
	}

	/**
	 * 在标题栏的左侧添加工具项。
	 * 
	 * @param toolType 工具项类型。
	 * 
	 * @return 添加到标题栏上的View。
	 */
	public View setLeftTool(int toolType){
		// Clearing first keeps at most one tool on each side. For example, setLeftTool(TOOL_BACK)
		// followed by setLeftTool(TOOL_HEAD) leaves only the head tool. With an unknown type the
		// side ends up empty and null is returned.
		leftTools.removeAllViews();
		
		View child = createTool(leftTools, toolType, null, false);
		
		return child;
	}
	
	/**
	 * 在标题栏的左侧添加工具项。
	 * 
	 * @param toolType 工具项类型。
	 * 
	 * @param isShare 是否是分享的工具项。
	 * 
	 * @return 添加到标题栏上的View。
	 */
	public View setLeftTool(int toolType, boolean isShare){
		// true only swaps the back tool's image; other tool types ignore it.
		leftTools.removeAllViews();
		
		View child = createTool(leftTools, toolType, null, isShare);
		
		return child;
	}

	/**
	 * 在标题栏的右侧添加工具项。
	 * 
	 * @param toolType 工具项类型。
	 * 
	 * @return 添加到标题栏上的View。
	 */
	public  View setRightTool(int toolType){
		rightTools.removeAllViews();
		
		View child = createTool(rightTools, toolType, null, false);
		
		return child;
	}
	
	/**
	 * Dispatches on the type code; no branch uses text. Every known type adds its view to parent
	 * before returning it. The default branch adds nothing and returns null.
	 */
	private View createTool(ViewGroup parent, int toolType, String text, boolean isShare){
		View child = null;
		
		switch(toolType){
		case TOOL_BACK:
			child = createBackTool(parent, isShare);
			break;
		case TOOL_COMMENT:
			child = createCommentTool(parent);
			break;
		case TOOL_NEXT:
			child = createNextTool(parent);
			break;
		case TOOL_HEAD:
			child = createHeadTool(parent);
			break;
		case TOOL_DISCOVERY:
			child = createDiscoveryTool(parent);
			break;
		case TOOL_FAV:
			child = createFavTool(parent);
			break;
		default:
			
			break;
		}
		
		return child;
	}
	
	/**
	 * 设置工具项是否可用。
	 * 
	 * @param toolType 工具项类型。
	 * @param enable 是否可用。
	 */
	public void enableTool(int toolType, boolean enable){
		// The right side is searched first, and the left only when no right tool matched. If both
		// sides hold the same type, only the right one changes. A tool that is absent from both
		// sides is silently ignored.
		if (setToolEnabled(rightTools, toolType, enable) == false){
			setToolEnabled(leftTools, toolType, enable);
		}
	}
	
	private boolean setToolEnabled(ViewGroup parent, int toolType, boolean enable){
		int count = parent.getChildCount();
		for (int i = 0; i < count; i++){
			View child = parent.getChildAt(i);
			// The tag is unboxed and compared by value with the code stored by the create methods.
			// The search stops at the first match.
			if((Integer) child.getTag() == toolType){
				child.setEnabled(enable);
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 设置工具项是否选中。
	 * 
	 * @param toolType 工具项类型。
	 * @param select 是否选中。
	 */
	public void selectTool(int toolType, boolean select){
		// Uses the same right-then-left lookup as enableTool, applied to the selected state.
		if (setToolSelected(rightTools, toolType, select) == false){
			setToolSelected(leftTools, toolType, select);
		}
	}
	
	private boolean setToolSelected(ViewGroup parent, int toolType, boolean select){
		int count = parent.getChildCount();
		for (int i = 0; i < count; i++){
			View child = parent.getChildAt(i);
			if((Integer) child.getTag() == toolType){
				child.setSelected(select);
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 设置工具项是否可见。
	 * 
	 * @param toolType 工具项类型。
	 * @param visible 是否可见。
	 */
	public void showTool(int toolType, boolean visible){
		if (setToolVisible(rightTools, toolType, visible) == false){
			setToolVisible(leftTools, toolType, visible);
		}
	}
	
	private boolean setToolVisible(ViewGroup parent, int toolType, boolean visible){
		int count = parent.getChildCount();
		for (int i = 0; i < count; i++){
			View child = parent.getChildAt(i);
			if((Integer) child.getTag() == toolType){
				// Hiding uses INVISIBLE rather than GONE, so a hidden tool keeps its space in the
				// container.
				if(visible)
					child.setVisibility(View.VISIBLE);
				else
					child.setVisibility(View.INVISIBLE);
				return true;
			}
		}
		
		return false;
	}
	
	private View createBackTool(ViewGroup parent, boolean isShare){
		// The view is inflated with attachToRoot false so it takes the parent's layout params
		// without being added yet. addView below attaches it after the listener and tag are set.
		View child = LayoutInflater.from(getContext())
				.inflate(R.layout.titlebar_tool_back, parent, false);
		
		OnClickListener listener = new TitleBarBackClickListener(this);
		
		child.setOnClickListener(listener);
		
		// The share variant reuses the back layout with a share image, so it keeps the back tag
		// and the back click listener. The cast requires the layout's root to be an ImageButton.
		if(isShare)
			((ImageButton)child).setImageResource(R.drawable.popup_icon_share);
		
		child.setTag(Integer.valueOf(TOOL_BACK));
		
		parent.addView(child);
		
		return child;
	}
	private View createHeadTool(ViewGroup parent){
		View child = LayoutInflater.from(getContext())
				.inflate(R.layout.titlebar_tool_head, parent, false);
		
		OnClickListener listener = new TitleBarHeadClickListener(this);
		
		child.setOnClickListener(listener);
		
		child.setTag(Integer.valueOf(TOOL_HEAD));
		
		parent.addView(child);
		
		return child;
	}
	private View createCommentTool(ViewGroup parent){
		View child = LayoutInflater.from(getContext())
				.inflate(R.layout.titlebar_tool_comment, parent, false);
		
		OnClickListener listener = new TitleBarCommentClickListener(this);
		
		child.setOnClickListener(listener);
		
		child.setTag(Integer.valueOf(TOOL_COMMENT));
		
		parent.addView(child);
		
		return child;
	}
	private View createNextTool(ViewGroup parent){
		View child = LayoutInflater.from(getContext())
				.inflate(R.layout.titlebar_tool_next, parent, false);
		
		OnClickListener listener = new TitleBarNextClickListener(this);
		
		child.setOnClickListener(listener);
		
		child.setTag(Integer.valueOf(TOOL_NEXT));
		
		parent.addView(child);
		
		return child;
	}
	private View createDiscoveryTool(ViewGroup parent){
		// The discovery and favourite tools share one image-button layout and differ only in
		// image, listener and tag.
		View child = LayoutInflater.from(getContext())
				.inflate(R.layout.titlebar_tool_ibutton, parent, false);
		((ImageView)child).setImageResource(R.drawable.common_title_icon_discovery);
		
		OnClickListener listener = new TitleBarDiscoveryClickListener(this);
		
		child.setOnClickListener(listener);
		
		child.setTag(Integer.valueOf(TOOL_DISCOVERY));
		
		parent.addView(child);
		
		return child;
	}
	
	private View createFavTool(ViewGroup parent){
		View child = LayoutInflater.from(getContext())
				.inflate(R.layout.titlebar_tool_ibutton, parent, false);
		((ImageView)child).setImageResource(R.drawable.common_title_icon_collect);
		
		OnClickListener listener = new TitleBarFavClickListener(this);
		
		child.setOnClickListener(listener);
		
		child.setTag(Integer.valueOf(TOOL_FAV));
		
		parent.addView(child);
		
		return child;
	}

    /**
     * 点击返回回调接口。
     */
    public interface OnBackListener {
    	public void onBack(View v);
    }

    /**
     * 点击标题回调接口。
     */
    public interface OnClickTitleListener {
    	public void onClickTitle(View v);
    }

    /**
     * 点击评论回调接口。
     */
    public interface OnCommentListener {
    	public void onComment(View v);
    }

    /**
     * 点击发现回调接口。
     */
    public interface OnDiscoveryListener {
    	public void onDiscovery(View v);
    }

    /**
     * 点击收藏回调接口。
     */
    public interface OnFavListener {
    	public void onFav(View v);
    }

    /**
     * 点击头像回调接口。
     */
    public interface OnHeadListener {
    	public void onHead(View v);
    }

    /**
     * 点击"下一个"回调接口。
     */
    public interface OnNextListener {
    	public void onNext(View v);
    }
}
