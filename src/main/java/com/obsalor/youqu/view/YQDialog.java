/*
 * Static helpers that build and show Android alert dialogs and a date picker, each wrapping the
 * caller's callback interface in a listener adapter. There are confirm dialogs with an optional
 * custom view, plain lists, single-choice lists and multi-choice lists. Every alert-dialog method
 * first reads one static showing flag shared by the whole class. When the flag is set, the method
 * does nothing; otherwise it sets the flag right after show(). Because the field is private, it
 * can only be cleared through setShowing or setIsShowing, so something must call one of them when
 * a dialog closes, or every later alert dialog is silently skipped. The date picker ignores the
 * flag.
 */
package com.obsalor.youqu.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.obsalor.youqu.R;

/**
 * 对话框
 * 
 */
public class YQDialog {

	/**
	 * Process-wide state, not per context: true from the moment any alert dialog is shown here
	 * until a setter resets it. While it is true, every show method except showDatePickerDialog
	 * returns without doing anything.
	 */
	private static boolean showing = false;

	/**
	 * Writes the same flag as setIsShowing; calling either one with false reopens the guard for
	 * the next dialog.
	 */
	public static void setShowing(boolean showing) {
		YQDialog.showing = showing;
	}

	/**
	 * 显示普通对话框，可以附加一个View显示在对话框中间，用于复杂对话框定制
	 * @param context
	 *            上下文
	 * @param title
	 *            标题
	 * @param message
	 *            消息
	 * @param view
	 *            附加的复杂View，如果为null表示不显示
	 * @param cancelable
	 *            对话框是否可取消
	 * @param positiveButtonResourceId
	 *            确定按钮的名称资源id，如果不大于0表示不显示确定按钮
	 * @param negativeButtonResourceId
	 *            取消按钮的名称资源id，如果不大于0表示不显示取消按钮
	 * @param onClickListener
	 *            对话框按钮事件监听器
	 */
	public static void showCommonDialog(Context context, int title,
			int message, View view, boolean cancelable,
			int positiveButtonResourceId, int negativeButtonResourceId,
			YQDialog.OnDlgClickListener onClickListener) {
		// A second call made while a dialog is up is dropped, not queued, and its listener is
		// never invoked.
		if (!showing) {

			AlertDialog.Builder builder = null;
			// The two-argument Builder constructor takes a theme and exists from API 14 on; older
			// devices get the platform default theme.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				builder = new AlertDialog.Builder(context,
						2131361824);
			} else {
				builder = new AlertDialog.Builder(context);
			}

			// Valid resource ids are positive, so 0 or any negative value means no title and the
			// call is skipped. The message check below works the same way.
			if (title > 0) {
				builder.setTitle(title);
			}

			if (message > 0) {
				builder.setMessage(message);
			}

			if (view != null) {
				builder.setView(view);
			}

			builder.setCancelable(cancelable);
			// Registered even when cancelable is false. Cancelling through back or an outside
			// touch fires no button listener, so this is the only hook on that path.
			builder.setOnCancelListener(new YQDialogCancelListener());

			// Both buttons receive the same onClickListener, each wrapped in its own adapter so
			// positive and negative clicks can be told apart.
			if (positiveButtonResourceId > 0) {
				builder.setPositiveButton(positiveButtonResourceId,
						new YQDialogPositiveListener(onClickListener));
			} else {
				// Null text and a null listener leave the dialog without that button.
				builder.setPositiveButton(null, null);
			}

			if (negativeButtonResourceId > 0) {
				builder.setNegativeButton(negativeButtonResourceId,
						new YQDialogNegativeListener(onClickListener));
			} else {
				builder.setNegativeButton(null, null);
			}

			builder.show();

			// Set only after show() returns; if show() throws, the flag stays false.
			setIsShowing(true);
		}
	}

	/**
	 * 显示普通对话框，可以附加一个View显示在对话框中间，用于复杂对话框定制
	 * @param context
	 *            上下文
	 * @param title
	 *            标题
	 * @param message
	 *            消息
	 * @param view
	 *            附加的复杂View，如果为null表示不显示
	 * @param cancelable
	 *            对话框是否可取消
	 * @param positiveButton
	 *            确定按钮名称，如果为null表示不显示确定按钮
	 * @param negativeButton
	 *            取消按钮名称，如果为null表示不显示取消按钮
	 * @param onClickListener
	 *            对话框按钮事件监听器
	 */
	public static void showCommonDialog(Context context, String title,
			String message, View view, boolean cancelable,
			CharSequence positiveButton, CharSequence negativeButton,
			YQDialog.OnDlgClickListener onClickListener) {
		if (!showing) {
			AlertDialog.Builder builder = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				builder = new AlertDialog.Builder(context,
						2131361824);
			} else {
				builder = new AlertDialog.Builder(context);
			}

			// TextUtils.isEmpty is true for both null and zero length, so either one means no
			// title or no message.
			if (!TextUtils.isEmpty(title)) {
				builder.setTitle(title);
			}

			if (!TextUtils.isEmpty(message)) {
				builder.setMessage(message);
			}

			if (view != null) {
				builder.setView(view);
			}

			builder.setCancelable(cancelable);
			builder.setOnCancelListener(new YQDialogCancelListener());

			// A null label hides the button, the same as a non-positive resource id in the int
			// overload.
			if (positiveButton != null && !positiveButton.equals("")) {
				builder.setPositiveButton(positiveButton,
						new YQDialogPositiveListener(onClickListener));
			} else {
				builder.setPositiveButton(null, null);
			}

			if (negativeButton != null && !negativeButton.equals("")) {
				builder.setNegativeButton(negativeButton,
						new YQDialogNegativeListener(onClickListener));
			} else {
				builder.setNegativeButton(null, null);
			}

			builder.show();

			setIsShowing(true);
		}
	}

	/**
	 * 显示简单列表对话框
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            对话框标题
	 * @param rawItems
	 *            列表项数据
	 * @param cancelable
	 *            对话框是否可取消
	 * @param onItemClickListener
	 *            对话框列表项事件监听器
	 */
	public static void showListDialog(Context context, int title,
			String[] rawItems, boolean cancelable,
			YQDialog.OnDlgListItemClickListener onItemClickListener) {
		// A null or zero-length item array shows nothing and leaves the flag unchanged, so an
		// empty list cannot block later dialogs.
		if (!showing && rawItems != null && rawItems.length != 0) {
			AlertDialog.Builder builder = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				builder = new AlertDialog.Builder(context,
						2131361824);
			} else {
				builder = new AlertDialog.Builder(context);
			}

			if (title > 0) {
				builder.setTitle(title);
			}

			builder.setCancelable(cancelable);
			builder.setOnCancelListener(new YQDialogCancelListener());

			// With setItems, a tap on a row reports its index and also dismisses the dialog.
			builder.setItems(rawItems, new YQDialogListItemClickListener(
					onItemClickListener));

			builder.show();

			setIsShowing(true);
		}
	}

	/**
	 * 显示简单列表对话框
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            对话框标题
	 * @param rawItems
	 *            列表项数据
	 * @param cancelable
	 *            对话框是否可取消
	 * @param onItemClickListener
	 *            对话框列表项事件监听器
	 */
	public static void showListDialog(Context context, String title,
			String[] rawItems, boolean cancelable,
			YQDialog.OnDlgListItemClickListener onItemClickListener) {
		if (!showing && rawItems != null && rawItems.length != 0) {
			AlertDialog.Builder builder = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				builder = new AlertDialog.Builder(context,
						2131361824);
			} else {
				builder = new AlertDialog.Builder(context);
			}

			if (!TextUtils.isEmpty(title)) {
				builder.setTitle(title);
			}

			builder.setCancelable(cancelable);
			builder.setOnCancelListener(new YQDialogCancelListener());

			builder.setItems(rawItems, new YQDialogListItemClickListener(
					onItemClickListener));

			builder.show();

			setIsShowing(true);
		}
	}

	/**
	 * defaultChoice is a zero-based index into items, and -1 leaves no row checked. Unlike
	 * setItems, tapping a row here does not dismiss the dialog, and no button is added.
	 */
	public static void showSingleChoiceDialog(Context context, int title,
			String[] items, int defaultChoice, boolean cancelable,
			YQDialog.OnDlgListItemClickListener onItemClickListener) {
		if (!showing && items != null && items.length != 0) {
			AlertDialog.Builder builder = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				builder = new AlertDialog.Builder(context,
						2131361824);
			} else {
				builder = new AlertDialog.Builder(context);
			}

			if (title > 0) {
				builder.setTitle(title);
			}

			builder.setCancelable(cancelable);
			builder.setOnCancelListener(new YQDialogCancelListener());

			builder.setSingleChoiceItems(items, defaultChoice,
					new YQDialogListItemClickListener(onItemClickListener));

			builder.show();

			setIsShowing(true);
		}
	}

	public static void showSingleChoiceDialog(Context context, String title,
			String[] items, int defaultChoice, boolean cancelable,
			YQDialog.OnDlgListItemClickListener onItemClickListener) {
		if (!showing && items != null && items.length != 0) {
			AlertDialog.Builder builder = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				builder = new AlertDialog.Builder(context,
						2131361824);
			} else {
				builder = new AlertDialog.Builder(context);
			}

			if (!TextUtils.isEmpty(title)) {
				builder.setTitle(title);
			}

			builder.setCancelable(cancelable);
			builder.setOnCancelListener(new YQDialogCancelListener());

			builder.setSingleChoiceItems(items, defaultChoice,
					new YQDialogListItemClickListener(onItemClickListener));

			builder.show();

			setIsShowing(true);
		}
	}

	/**
	 * Each toggle is reported at once with the row index and its new state. For example, ticking
	 * the third row calls onClick(2, true). The OK button only closes the dialog through the
	 * dismiss adapter.
	 */
	public static void showMultiChoiceDialog(Context context, String title,
			String[] items, boolean[] defaultChecks, boolean cancelable,
			YQDialog.OnDlgMultiChoiceClickListener onMultiChoiceClickListener) {
		if (!showing && items != null && items.length != 0) {
			AlertDialog.Builder builder = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				builder = new AlertDialog.Builder(context,
						2131361824);
			} else {
				builder = new AlertDialog.Builder(context);
			}

			if (!TextUtils.isEmpty(title)) {
				builder.setTitle(title);
			}

			builder.setCancelable(cancelable);
			builder.setOnCancelListener(new YQDialogCancelListener());

			builder.setMultiChoiceItems(items, defaultChecks,
					new YQDialogMultiChoiceListener(onMultiChoiceClickListener));
			builder.setPositiveButton(R.string.dlg_ok,
					new YQDialogDismissListener());

			builder.show();

			setIsShowing(true);
		}
	}

	/**
	 * Here items is an array resource id rather than an array, so there is no null or length
	 * check, unlike the String[] overload.
	 */
	public static void showMultiChoiceDialog(Context context, int title,
			int items, boolean[] defaultChecks, boolean cancelable,
			YQDialog.OnDlgMultiChoiceClickListener onMultiChoiceClickListener) {
		if (!showing) {
			AlertDialog.Builder builder = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				builder = new AlertDialog.Builder(context,
						2131361824);
			} else {
				builder = new AlertDialog.Builder(context);
			}

			if (title > 0) {
				builder.setTitle(title);
			}

			builder.setCancelable(cancelable);
			builder.setOnCancelListener(new YQDialogCancelListener());

			builder.setMultiChoiceItems(items, defaultChecks,
					new YQDialogMultiChoiceListener(onMultiChoiceClickListener));
			builder.setPositiveButton(R.string.dlg_ok,
					new YQDialogDismissListener());

			builder.show();

			setIsShowing(true);
		}
	}

	/**
	 *  显示日期滚轮
	 * @param context		 上下文
	 * @param year			 初始年份
	 * @param monthOfYear	 初始月份
	 * @param dayOfMonth     初始天数
	 * @param maxDate		 滚动到的最大日期，没有则值为0
	 * @param onDatePickerListener     监听器
	 */
	public static void showDatePickerDialog(Context context, int year,
			int monthOfYear, int dayOfMonth, long maxDate, YQDialog.OnDlgDatePickerListener onDatePickerListener) {
		// Neither reads nor sets the showing flag, so it can open over another dialog and does not
		// block later ones. monthOfYear follows the DatePickerDialog convention, where January is
		// 0.
		YQDialogDateSetListener dateSetListener = new YQDialogDateSetListener(
				onDatePickerListener);
		DatePickerDialog datePickerDialog = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Passes a different fixed theme argument from the one used by the alert dialogs.
			datePickerDialog = new DatePickerDialog(context,
					2131361825,
					dateSetListener, year, monthOfYear, dayOfMonth);
		} else {
			datePickerDialog = new DatePickerDialog(context, dateSetListener,
					year, monthOfYear, dayOfMonth);
		}

		// getDatePicker and setMaxDate exist only from API 11. maxDate is in milliseconds since
		// the epoch, and 0 or any negative value leaves the picker with no upper bound.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (maxDate > 0) {
				datePickerDialog.getDatePicker().setMaxDate(maxDate);
			}
		}
		
		datePickerDialog.show();
	}

	/**
	 * Same effect as setShowing; both names write the single static flag.
	 */
	public static void setIsShowing(boolean showing) {
		YQDialog.showing = showing;
	}

	/**
	 * Callback pair for the two buttons of the showCommonDialog overloads; a button that was
	 * hidden never fires its method.
	 */
	public interface OnDlgClickListener {
		/**
		 * 点击确定按钮事件
		 */
		public void onPositiveClick();

		/**
		 * 点击取消按钮事件
		 */
		public void onNegativeClick();
	}

	/**
	 * Shared by the plain-list and single-choice dialogs; which is the zero-based position in the
	 * array that was passed in.
	 */
	public interface OnDlgListItemClickListener {
		/**
		 * 点击选项列表中的某一项触发事件
		 * 
		 * @param which
		 *            点击选项的索引号
		 */
		public void onListItemClick(int which);
	}

	/**
	 * Used by both multi-choice overloads; it fires once per toggle, not once when OK is pressed.
	 */
	public interface OnDlgMultiChoiceClickListener {
		/**
		 * 点击选项列表中的某一项触发事件
		 * 
		 * @param which
		 *            点击选项的索引号
		 * @param isChecked
		 *            点击选项的最新勾选状态，true为勾选，false为未勾选
		 */
		public void onClick(int which, boolean isChecked);
	}

	/**
	 * Callback for showDatePickerDialog once the user confirms a date; cancelling the picker does
	 * not go through this interface.
	 */
	public interface OnDlgDatePickerListener {
		/**
		 * 选定日期后的响应方法
		 * @param view  滚轮对象
		 * @param year  年份
		 * @param monthOfYear   月份
		 * @param dayOfMonth    天数
		 */
		public void onDateSeted(DatePicker view, int year, int monthOfYear,
				int dayOfMonth);
	}
}
