/*
 * Static helpers for the SDK: error-code messages, a signature digest of the host package,
 * recursive deletion and a support log. getPkgSigKeyLog ties them together. It hashes the
 * package's first signing certificate with md5Hex, adds the appkey and the two public static
 * fields, and writes the text under external storage through writeEror_to_txt.
 */
package com.pelrofen.exp.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.pelrofen.exp.sdk.key.AppkeySDK;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Calendar;

/**
 * 工具类，包含获取签名指纹、md5等
 */
public class CommonUtil {
	/**
	 * -100 means no init code has been recorded; getPkgSigKeyLog adds the code lines only when the
	 * value differs from it.
	 */
	public static int code=-100;
	public static String webLoginfo="";
	//用来表示文件夹的路径
	public static final String DIR_LOG_RESULT=Environment.getExternalStorageDirectory() + "/ExampleLog/";
	
	/**
	 * Returns null when the package has no signatures or the lookup throws; only the first
	 * signature is hashed.
	 */
	private static String getPackageSignatureMd5(Context context, String packageName) {
		String signatureMd5 = null;
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			if (packageInfo.signatures.length == 0)
				return null;

			signatureMd5 = md5Hex(packageInfo.signatures[0].toByteArray());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return signatureMd5;
	}

	/**
	 * Returns the digest as upper-case hex, two characters per byte, or null if MD5 is
	 * unavailable.
	 */
	private static String md5Hex(byte[] data) {
		String md5 = null;

		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(data);
			data = digest.digest();
			char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
					'9', 'A', 'B', 'C', 'D', 'E', 'F' };

			StringBuilder buffer = new StringBuilder();
			for (byte b : data) {
				// The mask strips sign extension: byte 0xAB is -85, -85 >> 4 is -6, and -6 & 0x0F
				// is 10, giving 'A'; -85 & 0x0F is 11, giving 'B'.
				buffer.append(hexDigits[b >> 4 & 0x0F]);
				buffer.append(hexDigits[b & 0x0F]);
			}
			md5 = buffer.toString();
		} catch (Exception e) {
			md5 = null;
		}

		return md5;
	}
	
	/**
	 * @param code   errcode
	 * @return 获取code含义详情
	 */
	public static String commentMsg(int code){
		// Codes -2 and 101 share one message; an unlisted code returns null, which string
		// concatenation prints as null.
		switch (code) {
		case -1:
			return "AppKEY错误";
		case -3:
			return "超过时间限制";
		case 0:
			return "初始化成功";
		case -2:
		case 101:
			return "包名有误";
		case 104:
			return "达到设备限制";
		case 201:
			return "签名有误";
		case 202:
			return "其他错误";
		case 203:
			return "服务器错误";
		case 204:
			return "网络错误";
		case 205:
			return "包名/签名错误";
		default:
			return null;
		}
	}
	
	
	/**
	 * 
	 * @param errorCode  recognize errcode
	 * @return       获取识别code的含义详情
	 */
	public static String commentMsgRecg(int errorCode){
		String str = "";
		// Unlike commentMsg, an unknown code falls to a generic message here, so the result is
		// never null.
		switch (errorCode) {
		case -1:
			str = "指针内存错误";
			break;
		case -2:
			str = "队列内存错误";
			break;
		case -3:
			str = "内存分配错误";
			break;
		case -4:
			str = "不可识别的证件";
			break;
		case -5:
			str = "在证件中没有文字内容";
			break;
		case -6:
			str = "临时数据错误";
			break;
		default:
			str = "证件无法识别";
			break;
		}
		return str;
	}
	
	 public static void deleteAll(File file){ 
	        if(file==null){ 
	            return; 
	        }
	        // list() returns null for anything that is not a readable directory, so such a path is
	        // left untouched.
	        if(!file.isFile() && file.list()==null){ 
	            return; 
	        } 
	     
	        if(file.isFile() || file.list().length==0){ 
	            file.delete(); 
	        }else{ 
	            File[] files=file.listFiles(); 
	            for (int i = 0; i < files.length; i++) { 
	                deleteAll(files[i]); 
	                // Directories are emptied first because delete() fails on a non-empty one.
	                files[i].delete(); 
	            } 
	            if (file.exists()) { 
	                file.delete(); 
	            } 
	        } 
	     
	    }
	
	public static String getPkgSigKeyLog(Context con,String apk) {
		StringBuffer strBuffer=new StringBuffer();
		String Pkgname=con.getPackageName();
		String Sigmd5=getPackageSignatureMd5(con,Pkgname);
		strBuffer.append("请将下面日志发送给示例科技技术支持：");
		// The newline sits inside the ternary, so a null name yields "Pkg:" with no line break and
		// the next field runs on.
		strBuffer.append("Pkg:"+(Pkgname==null?"":Pkgname+"\n"));
		strBuffer.append("Sig:"+(Sigmd5==null?"":Sigmd5+"\n"));
		strBuffer.append("Appkey:"+apk+"\n");
		if (apk.length()>=26) {
			strBuffer.append("ExpireDate:"+AppkeySDK.getExpireDate(apk)+"\n");
		}
		if (!TextUtils.isEmpty(webLoginfo)) {
			strBuffer.append("web response:"+webLoginfo+"\n");
		}
		if (CommonUtil.code!=-100) {
			strBuffer.append("init code:"+CommonUtil.code+"\n");
			strBuffer.append("init msg:"+CommonUtil.commentMsg(CommonUtil.code)+"\n");
		}
		// A failure to write the log file is ignored; the text is returned either way.
		try {
			writeEror_to_txt(strBuffer.toString());
		} catch (IOException e) {}
		return strBuffer.toString();
	}
	
	public static String get_nowDate() {
    	 Calendar c = Calendar.getInstance();
         int mYear = c.get(Calendar.YEAR); // 获取当前年份 
         // Calendar.MONTH counts from zero, hence the +1; parts are not zero-padded, so month 3
         // day 5 ends the string as -3-5.
         int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份 
         int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当日期 
         return String.valueOf(mYear)+"-"+String.valueOf(mMonth)+"-"+String.valueOf(mDay);
	}
	
	public static void writeEror_to_txt(String erro) throws IOException {
	   		File f=null;
	   		File file = new File(DIR_LOG_RESULT);
	   		if(!file.exists()){
	   			file.mkdirs();
	   		}
	   		f = new File(DIR_LOG_RESULT + "ExampleLog"+".txt"); 
	   		if(!f.exists()){ 
	   			f.createNewFile();
	   		}
	   		FileWriter fileWritter = null;
	   		
	   		String msg=get_nowDate();
	   		erro="时间:"+msg+"---error:"+erro;
	   		try {
		   		// Append is false, so the file holds only the latest entry; write errors are
		   		// printed here, while creation and close failures reach the caller.
		   		fileWritter = new FileWriter(f,false);
		   		fileWritter.write(erro+"\r\n");
	   		} catch (IOException e) {
	   			e.printStackTrace();
	   		}finally{
	   			if (null!=fileWritter) {
	   				fileWritter.close();
				}
	   		}
	   	}

}
