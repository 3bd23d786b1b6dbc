package com.pelrofen.exp.sdk;

import android.app.Application;
import android.util.Log;

import com.pelrofen.exp.sdk.key.ISBaseSDK;
import com.pelrofen.nativelib.ExpScanner;

/**
 * 快递识别工具类，提供快递识别，以及灰度图像提取的方法<br/>
 * 可以不需要预览直接进行单张图像识别
 */
public class ExpScannerCardUtil extends ISBaseSDK{
	/**
	 * initExpRecognizer and releaseExpRecognizer act on this shared instance, not on the object
	 * they are called on.
	 */
	private static ExpScannerCardUtil instance = new ExpScannerCardUtil();
	
	public ExpScannerCardUtil(){
		
	}
	/**
	 * 提取图像中的单号
	 * @param data 图像数据
	 * @param width 图像宽
	 * @param height 图像高
	 * @param border 识别区域(x1,y1,x2,y2)
	 * @return 识别到的单号
	 */
	protected final String extractBillNumber(byte[] data, int width, int height, int[] border) {
		// The native call fills this 200-byte buffer. The bill number is read from the first 60
		// bytes, and recognizeExp reads a company code from byte 199.
		byte []OutputNum = new byte[200];
		boolean t;		
		if ((border == null || border.length != 4)) {
			Log.e("border", "border 参数不对，参考文档");
			return null;
		}
		// Border corners become x, y, width, height: {100,200,500,300} passes 100,200,400,100.
		t = ExpScanner.DetectExpressBillBarCodeAndNumberROI(data,width,height,border[0],border[1],border[2] - border[0],border[3] - border[1], OutputNum,0);
		Log.e("r", t+"");
		String mNum0 = null;
		byte [] num2 = new byte[60];
		
		if (t) {			
			int length = 60;		
			System.arraycopy(OutputNum, 0, num2, 0, length);					
			// Uses the default charset. trim() strips the trailing NUL padding, since it drops
			// chars up to U+0020.
			mNum0 = new String(num2).trim();							
			if (mNum0 == null || mNum0.equals("")) {						
				Log.e("ccc", "cc");						
			return null;
                } else {
                    Log.e("mNum0", "" + mNum0);
                    return mNum0;
                }
			
		}	
		return mNum0;
	}
	
	

	/**
	 * 对图像进行灰度处理
	 * @param data 图像数据
	 * @return 灰度化后的图像
	 */
	public byte[] DecodeJpegToGray(byte[] data) {
		return ExpScanner.DecodeJpegToGray(data);
	}
	/**
	 * 初始化识别器
	 * @param applicationContext 识别Application类
	 * @param sn 授权码 
	 * @return 初始化结果
	 */
	public int initExpRecognizer(Application applicationContext, final String sn){
		return instance.initRecognizer(applicationContext, sn);
	}
	/**
	 * 识别图像
	 * @param jpeg 图像数据
	 * @param width 图像宽
	 * @param height 图像高
	 * @param border 识别区域(x1,y1,x2,y2)
	 * @param listener 识别回调
	 */
	public void recognizeExp(byte[] jpeg,int width, int height, int[] border, IRecogStatusListener listener){	
		// A null listener means no recognition is attempted at all.
		if (listener == null) {
			return;
		}
		byte []OutputNum = new byte[200];
		boolean t;		
		if ((border == null || border.length != 4)) {
			listener.onRecognizeError(-1);
			Log.e("border", "border 参数不对，参考文档");
			return;
		}
		t = ExpScanner.DetectExpressBillBarCodeAndNumberROI(jpeg,width,height,border[0],border[1],border[2] - border[0],border[3] - border[1], OutputNum,0);
		if (t) {
			byte code=OutputNum[199];
			int length = 60;
			byte [] num2 = new byte[60];
			System.arraycopy(OutputNum, 0, num2, 0, length);					
			String mNum0 = new String(num2).trim();							
			if (mNum0 == null || mNum0.equals("")) {						
				Log.e("ccc", "cc");						
			listener.onRecognizeError(-1);
			return;
                }
			//快递公司
			int expressType = 2;
			// A zero code byte is reported as express type 2.
			if (code != 0) {				
				expressType = code;
			}			
			Log.e("mNum0", "" + mNum0);
			listener.onRecognizeExp(mNum0,expressType);
			return;			
		}
		listener.onRecognizeError(-1);
	}
	
	/**
	 * 对QRCode进行识别
	 * @param jpeg 图像数据
	 * @param width 图像宽
	 * @param height 图像高
	 * @param listener 识别回调
	 */
	public void DetectQRCode(byte [] jpeg,int width, int height,IRecogStatusListener listener){ 
		String mNum = ExpScanner.DetectQRCode(jpeg,width,height);
		if(mNum != null){
			// QR results always report express type 0.
			listener.onRecognizeExp(mNum, 0);
		}else {
			listener.onRecognizeError(-1);
		}
	}
	

	/**
	 * 释放识别器
	 */
	public void releaseExpRecognizer(){
		instance.releaseRecognizer();
	}
}
