/*
 * Supplies WebView with native dialogs for JavaScript alert, confirm and prompt, forwards load
 * progress to an SdkWebCallback, and opens an image picker when a page asks for files. A picker
 * request stores the page's callback, starts a chooser with request code 10000 and waits. The host
 * activity must pass its onActivityResult here so the stored callback gets the chosen Uri
 * (openFileChooser path) or Uri array (onShowFileChooser path) and is then cleared. The context
 * must be an Activity, because the chooser is started through a cast.
 */
package com.talroto.sdk.gamesdk.module.common.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

public class SdkWebChromeClient extends WebChromeClient {
	/**
	 * Marks picker results; onActivityResult ignores every other request code.
	 */
	private static final int FILE_CHOOSER_RESULT_CODE = 10000;

	private SdkWebCallback mCallback;

	private Context mContext;

	/**
	 * Pending single-Uri callback from the openFileChooser overloads, set while a pick is in
	 * progress.
	 */
	private ValueCallback<Uri> uploadMessage;

	/**
	 * Pending Uri-array callback from onShowFileChooser; when a result arrives it is answered
	 * before uploadMessage.
	 */
	private ValueCallback<Uri[]> uploadMessageAboveL;

	public SdkWebChromeClient(Context mContext, SdkWebCallback callback) {
		this.mCallback = callback;
		this.mContext = mContext;
	}

	/**
	 * 处理js的警告框
	 */
	@Override
	public boolean onJsAlert(WebView wView, String url, String message,
	                         final JsResult result) {
		AlertDialog.Builder b = new AlertDialog.Builder(wView.getContext());
		b.setTitle("来自\"" + url + "\"的提示:")
				.setMessage(message)
				.setPositiveButton("确定", null)
				.setOnKeyListener(new DialogInterface.OnKeyListener() {
					// 禁用按键
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
										 KeyEvent event) {
						// Consuming every key, Back included, together with setCancelable(false),
						// leaves the OK button as the way to close the dialog.
						return true;
					}
				}).setCancelable(false);
		b.create().show();
		// The page is released here, before the user taps OK, so the script carries on while the
		// dialog is still on screen.
		result.confirm();
		return true;
	}

	/**
	 * 处理js的确认框
	 */
	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			final JsResult result) {
		AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
		b.setTitle("对话框")
				.setMessage(message)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								result.confirm();
							}
						})
				.setNeutralButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								result.cancel();
							}
						})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					// A dismissal that cancels the dialog still answers the script's confirm()
					// with cancel instead of leaving it waiting.
					public void onCancel(DialogInterface dialog) {
						result.cancel();
					}
				}).setOnKeyListener(new DialogInterface.OnKeyListener() {
					// 禁用按键
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						return true;
					}
				});
		b.create().show();

		// Returning true tells WebView the dialog is handled here; a button or cancel settles the
		// result later.
		return true;
	}

	/**
	 * 处理js的输入框
	 */
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, final JsPromptResult result) {
		AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
		final EditText et = new EditText(view.getContext());
		et.setSingleLine();
		et.setText(defaultValue);

		b.setView(et)
				.setTitle("对话框")
				.setMessage(message)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The field's current text, seeded with defaultValue, becomes the
								// value the page's prompt() returns.
								result.confirm(et.getText().toString());
							}
						})
				.setNeutralButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								result.cancel();
							}
						})
				.setOnKeyListener(new DialogInterface.OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						return true;
					}
				});
		b.create().show();

		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (mCallback != null) {
			// WebView's 0 to 100 progress value is passed through unchanged.
			mCallback.loading(newProgress);
		}
	}

	/**
	 * These openFileChooser overloads are not declared by the WebChromeClient base class, so
	 * nothing checks their signatures at compile time; each stores the callback and opens the
	 * picker.
	 */
	public void openFileChooser(ValueCallback<Uri> filePathCallback) {
		uploadMessage = filePathCallback;
		openImageChooserActivity();
	}

	public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
		uploadMessage = filePathCallback;
		openImageChooserActivity();
	}

	public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
		uploadMessage = filePathCallback;
		openImageChooserActivity();
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams
			fileChooserParams) {
		uploadMessageAboveL = filePathCallback;
		openImageChooserActivity();
		// Returning true commits to answering filePathCallback; onActivityResultAboveL answers it
		// even on a cancelled pick, with null.
		return true;
	}

	private void openImageChooserActivity() {
		// GET_CONTENT with CATEGORY_OPENABLE limits the choice to images that can be opened as
		// streams; createChooser shows the app picker every time.
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		((Activity)mContext).startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == FILE_CHOOSER_RESULT_CODE) {
			// With no callback pending, for example when a result arrives a second time, there is
			// nobody to answer.
			if (null == uploadMessage && null == uploadMessageAboveL) return;
			// A cancelled pick or a missing intent yields null, telling the page no file was
			// chosen.
			Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
			if (uploadMessageAboveL != null) {
				onActivityResultAboveL(requestCode, resultCode, intent);
			} else if (uploadMessage != null) {
				uploadMessage.onReceiveValue(result);
				// Clearing after answering stops a later result from reaching a request that has
				// already finished.
				uploadMessage = null;
			}
		}
	}

	//  5.0 以上的 WebView
	public void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
		if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
			return;
		Uri[] results = null;
		if (resultCode == Activity.RESULT_OK) {
			if (intent != null) {
				String dataString = intent.getDataString();
				ClipData clipData = intent.getClipData();
				if (clipData != null) {
					// Multi-select results arrive as ClipData; each item's Uri fills the array in
					// order.
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}
				// If a data string is also present it replaces the ClipData array; for example a
				// result with three clip items and a data string yields a one-element array
				// holding the parsed data string.
				if (dataString != null)
					results = new Uri[]{Uri.parse(dataString)};
			}
		}
		// Null on cancel or failure still answers WebView, which needs an answer before it accepts
		// another file chooser request.
		uploadMessageAboveL.onReceiveValue(results);
		uploadMessageAboveL = null;
	}
}
