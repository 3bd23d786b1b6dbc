/*
 * Runs a bill-number scan screen. onCreate reads the keep-preview flag and appkey, and Task
 * initializes the recognizer off the main thread behind a progress dialog. A nonzero init result
 * ends the activity with RESULT_CANCELED and the error code. Each frame passed to recognizeCard is
 * read with extractBillNumber. A number counts only when two successive non-null reads agree, and
 * it then goes either to the static listener before closing or into the shown set while scanning
 * continues.
 */
package com.pelrofen.exp.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.pelrofen.exp.sdk.key.ISBaseScanActivity;

import java.util.HashSet;
import java.util.Set;

/**
 *
 * 快递单号扫描界面<br/>
 * 引用后需要在AndroidManifest.xml中声明当前activity，如下：<br/>
 * <activity <br/>
 * android:name="com.pelrofen.exp.sdk.ISCardScanActivity" <br/>
 * android:label="@string/app_name"> <br/>
 * </activity> <br/>
 * 
 * 识别结果通过OnCardResultListener返回，可保持预览连续识别
 */
public class ISCardScanActivity extends ISBaseScanActivity{
	public static final String EXTRA_KEY_RESULT_ERROR_CODE = "EXTRA_KEY_RESULT_ERROR_CODE";
    public static final String EXTRA_KEY_BOOL_KEEP_PREVIEW = "EXTRA_KEY_BOOL_KEEP_PREVIEW";
    
    private  ToneGenerator toneGenerator;  
    
	
	ExpScannerCardUtil cardScanner = null;
	
	private boolean keepPreview = true;
	
	/**
	 * Static so the caller can register it before starting the activity; it must be set by then,
	 * since resultSuccessCallback and updatePreviewUI call it without a null check.
	 */
	public static OnCardResultListener listenerStatic;
	
	public static void setListener(OnCardResultListener listener) {
		listenerStatic = listener;
	}
	
    
    /**
     * Collects each accepted number when keepPreview is true; the set drops duplicates.
     */
    private Set recognizedCards = new HashSet();
    private String lastResult = null;
    
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	cardScanner = new ExpScannerCardUtil();
    	Intent intent = getIntent();
    	keepPreview = intent.getBooleanExtra(EXTRA_KEY_BOOL_KEEP_PREVIEW,true);//默认显示预览
    	String key = intent.getStringExtra("EXTRA_KEY_APP_KEY");
    	
    	new Task(this, key).execute();
    
    }
    
    @Override
	protected void onDestroy() {
		if(cardScanner != null)
			cardScanner.releaseRecognizer();
		if(toneGenerator != null)
			toneGenerator.release();
		super.onDestroy();
	}
    
	@Override
	public int recognizeCard(byte[] jpeg, int width, int height, int[] border) {
		long startTime = System.currentTimeMillis();
		final String result = cardScanner.extractBillNumber(jpeg, width, height, border);
			if(result!= null) {
		        // A null read does not clear lastResult, so frames "A", null, "A" are accepted on
		        // the third frame.
		        if(lastResult != null && result.equals(lastResult)) {//识别结果两次吻合才进行下一步处理
		        	
		        	long endTime = System.currentTimeMillis();
		        	
		        	// Created lazily on the first accepted number, which is why onDestroy checks
		        	// it for null.
		        	if(toneGenerator == null){
		    			toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
		    		}
		    		toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
		        	
		        	if(!keepPreview) {
		        		Log.e("showResult result:",result);
		        		listenerStatic.resultSuccessCallback(result);
		        		finish();
		        		// -1 is returned after finishing, 0 for every other frame.
		        		return -1;
		        	} else {
		        		recognizedCards.add(result);
		        		showView(result,(endTime - startTime) + "ms",recognizedCards);
		        	}
		        }
		        // After an accepted number in keep-preview mode lastResult stays equal to it, so
		        // each further identical frame beeps and is shown again.
		        lastResult = result;
			}
			
			return 0;
	};
	
	private class Task extends AsyncTask<Void, Void, Integer> {

		private ProgressDialog dialog;
		private Context context;
		private String key;

		public Task(Context context, String key) {
			this.context = context;
			this.key = key;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(context, null, "Recognizer initializing...");
			
		}

		@Override
		protected Integer doInBackground(Void... params) {
			return cardScanner.initRecognizer(getApplication(), key);
		}

		@Override
		protected void onPostExecute(Integer result) {
			dialog.dismiss();
			// A zero result leaves the activity running for scanning.
			if(result != 0) {
				Intent intent = new Intent();
				intent.putExtra(EXTRA_KEY_RESULT_ERROR_CODE, result);
				setResult(Activity.RESULT_CANCELED, intent);
				finish();
			}
			
		}
		
		
		
	}
	
	public static interface OnCardResultListener {
		public void updatePreviewUICallBack(RelativeLayout relativeLayout);
		public void resultSuccessCallback(String result);
		public void resultErrorCallBack(int analyzeErrorCode);
	}

	@Override
	public void updatePreviewUI(RelativeLayout relativeLayout) {
		listenerStatic.updatePreviewUICallBack(relativeLayout);
	}
}
