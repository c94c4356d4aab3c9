/*
 * Builds the app's storage paths, launches the camera, gallery and crop activities that exchange
 * images through Uris, and reads images back as Bitmaps. Cache-type folders sit under the
 * application's external cache directory on API 30 and above, and under a fixed folder on shared
 * external storage below that. Icon files are named by the MD5 hex of a key: md5Encoder feeds
 * bytesToHexString, and the icon lookups create the folder and an empty file before decoding
 * through decodeUriAsBitmap. The calling Activity must match the three request codes passed to
 * startActivityForResult in its result callback.
 */
package com.zallelin.jclifexd.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.zallelin.jclifexd.app.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class ImageUtils {
	/**
	 * Root folder on shared external storage, evaluated once when the class loads.
	 */
	private static final String baseDir=Environment.getExternalStorageDirectory().getAbsolutePath()+"/com.zallelin.jclifexd";
	/**
	 * musicPath, GPXPath and filePath use baseDir on every API level, unlike the cache-based
	 * paths.
	 */
	public final static String musicPath=baseDir+"/musics/";
	/**
	 * On API 30 and above this path hangs off MyApplication.instance().getExternalCacheDir(), so
	 * the application instance must exist before this class is first touched; below 30 it falls
	 * back to baseDir.
	 */
	public final static String pdfPath=Build.VERSION.SDK_INT>=30? MyApplication.instance().getExternalCacheDir()+"/pdf/":baseDir+"/pdf/";
	public static final String headPath=Build.VERSION.SDK_INT>=30? MyApplication.instance().getExternalCacheDir()+"/images/":baseDir+"/images/";
	public final static String UPDATEPATH=Build.VERSION.SDK_INT>=30? MyApplication.instance().getExternalCacheDir()+"/update/":baseDir+"/update/";
	public static final String shootPath=Build.VERSION.SDK_INT>=30? MyApplication.instance().getExternalCacheDir()+"/shot/":baseDir+"/shot/";
	public static final String ecgPath=Build.VERSION.SDK_INT>=30? MyApplication.instance().getExternalCacheDir()+"/ecg/":baseDir+"/ecg/";
	public static final String GPXPath=baseDir+"/gpx/";//gpx格式 路线保存文件夹
	public static final String filePath=baseDir+"/file/";
	public static final String mapPath=Build.VERSION.SDK_INT>=30? MyApplication.instance().getExternalCacheDir()+"/map/":baseDir+"/map/";
	/**
	 * Request codes handed to startActivityForResult; they must stay distinct so the result
	 * handler can tell camera, gallery and crop results apart.
	 */
	public final static int GET_IMAGE_BY_CAMERA = 5001;//从相机获取
	public final static int GET_IMAGE_FROM_PHONE = 5002;//从相册获取
	public final static int CROP_IMAGE= 5003;//剪切
	private final static String TAG = ImageUtils.class.getSimpleName();
	public static final String CHARSET = "UTF-8";
	public static String NODRIC="";

	/**
	 * Fixed file names inside headPath made of the 32-character MD5 hex of a constant word; the
	 * shot file also gets a .jpg suffix.
	 */
	public static String tempFilePath=headPath+md5Encoder("tempFile");
	public static String socliaFilePath=headPath+md5Encoder("socliaFile");

	public static String shotFilePath=shootPath+md5Encoder("shot")+".jpg";
 
	public static Uri tempUri;

	private static String loginType = "login_type";
	private static String spName = "zallelin_userinfo";

 
	/**
	* 启动手机相機拍摄图片
	* @param activity  上下文
	* @param output 生成文件的Uri
	*/
	public static void openCameraImage(final Activity activity,Uri output) {
		//利用系统自带的相机应用:拍照
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera app writes the image to output instead of returning it in the result Intent,
		// so the caller must supply a writable Uri, such as one from createImagePathUri.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
	}

	/**
	* 选择手机图片
	* @param activity  上下文
	* @param outputs 生成文件的Uri
	*/
	public static void openLocalImage(final Activity activity,Uri outputs) {
		Intent intent = new Intent(Intent.ACTION_PICK,outputs);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		final PackageManager pm = activity.getPackageManager();
		// Querying the PackageManager first avoids an ActivityNotFoundException: when no app
		// answers ACTION_PICK for images, the method returns without launching anything and no
		// result ever arrives.
		final List<ResolveInfo> list = pm.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		if (list != null && list.size() != 0) {
			activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
		}
	}
	/**
	* 选择手机图片
	* @param activity  上下文
	*/
	public static void openLocalImage(final Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK,null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		final PackageManager pm = activity.getPackageManager();
		final List<ResolveInfo> list = pm.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		if (list != null && list.size() != 0) {
			activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
		}
	}

	/**
	 * 对字符串进行MD5加密
	 * @param str 加密内容
	 * @return 加密之后的内容
	 */
	public static String md5Encoder(String str) {
		// Null input comes back as null, and if MD5 is unavailable the input string is returned
		// unhashed, so callers may get a plain name.
		String result = str;
		if (str != null) {
			try {
				//创建具有指定算法名称的信息摘要
				MessageDigest digest = MessageDigest.getInstance("MD5");
				//使用指定的字节数组对摘要进行最后的更新，然后完成摘要计算
				digest.update(str.getBytes(Charset.forName(CHARSET)));
				// The 16-byte digest becomes 32 lowercase hex characters with no separator.
				result =  bytesToHexString(digest.digest(), "");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Writes two lowercase hex digits per byte and appends divider after every byte, the last
	 * included: {0x0A, 0xFF} with ":" gives "0a:ff:".
	 */
	public static String bytesToHexString(byte[] buffer, String divider) {
		StringBuilder sb = new StringBuilder();
		for (byte aBuffer : buffer) {
			// Masking with 0xFF turns the signed byte into 0..255, so byte -1 yields "ff" rather
			// than "ffffffff".
			String hex = Integer.toHexString(aBuffer & 0xFF);
			// Single-digit values are left-padded, so 10 becomes "0a".
			if (hex.length() == 1)
				sb.append('0');
			sb.append(hex);
			sb.append(divider);
		}
		return sb.toString();
	}


	/**
	 * Asks the system crop activity for a square crop scaled to outx by outy pixels; the result is
	 * written to output as JPEG rather than returned in the Intent, and arrives under CROP_IMAGE.
	 */
	public static void cropImage(Activity activity,int outx,int outy,Uri input,Uri output) {
		final Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(input, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", outx);
		intent.putExtra("outputY", outy);
		intent.putExtra("scale", true);
		//将剪切的图片保存到目标Uri中
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		activity.startActivityForResult(intent, CROP_IMAGE);
	}
 
	
	public static boolean existSDCard() {
		// Only the MEDIA_MOUNTED state counts; read-only or absent storage returns false.
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		} else
			return false;
	}
	
	public static Uri createImagePathUri(Context context,String name) {
		Uri imageFilePath = null;
		// ContentValues是我们希望这条记录被创建时包含的数据信息
		ContentValues values = new ContentValues(3);
		values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		ContentValues contentValues=null;
		// Above API 28 an empty ContentValues is inserted, so the display name and MIME type take
		// effect only on API 28 and below.
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P){
			contentValues=new ContentValues();
		}else {
			contentValues=values;
		}
		// The row goes into external media when storage is mounted, otherwise into internal media;
		// whatever insert returns, null included, is passed straight back.
		if (existSDCard()) {
			imageFilePath = context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
		} else {
			imageFilePath = context.getContentResolver().insert(
					MediaStore.Images.Media.INTERNAL_CONTENT_URI, contentValues);
		}
		return imageFilePath;
	}


	/**
	 * 解析uri获取bitmap
	 */
	public static Bitmap decodeUriAsBitmap(Uri uri,Context context) {
		Bitmap bitmap = null;
		InputStream in = null;
		// Returns null if the Uri can't be opened; BitmapFactory also yields null for an empty or
		// undecodable stream, such as an icon file that was just created empty.
		try {
			in = context.getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			// The stream is closed on every path, including the early return from the catch block.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}


	/**
	 * 显示头像
	 * @param context
	 * @param iconName 头像名称
	 * @return
	 */
	public static Bitmap findHeadBitmap(Context context,String iconName){
		File file=null;
		// Without mounted external storage no file is touched and null is returned.
		if(existSDCard()){
			File file2 = new File(headPath);
			if (!file2.exists()) {
				file2.mkdirs();
			}
			// The file name is the MD5 hex of iconName, the same rule getIconUri and getIconPath
			// use, so all three resolve the same file.
			String filePath = headPath+md5Encoder(iconName);
			file = new File(filePath);
			if (!file.exists()) {
				// An empty file is created when missing so the Uri names a real file; decoding it
				// still gives null until image data is written there.
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if(file==null)
			return null;
		Uri uriPath = Uri.fromFile(file);
		return decodeUriAsBitmap(uriPath,context);
	}

	/**
	 *
	 * @param context 上下文
	 * @param uri 文件urk
	 * @return
	 */
	public static Bitmap findHeadBitmap(Context context,Uri uri){
		if(uri==null)
			return null;
		else
			return decodeUriAsBitmap(uri,context);
	}

	/**
	 * Unlike the String overload of findHeadBitmap, this path skips the storage-mounted check and
	 * creates the folder and file whenever they are missing.
	 */
	public static Bitmap findIconBitmap(Context context,String iconName){
		Uri uriPath = getIconUri(context,iconName);
		return findHeadBitmap(context,uriPath);
	}


	public static Uri getIconUri(Context context,String iconName){
		File file2 = new File(headPath);
		if (!file2.exists()) {
			file2.mkdirs();
		}
		File file = new File(file2,md5Encoder(iconName));
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return Uri.fromFile(file);
	}


	public static Uri getWatchIconUri(){
		File file2 = new File(headPath);
		if (!file2.exists()) {
			file2.mkdirs();
		}
		// The watch icon uses the literal name Watch, not an MD5 name.
		File file = new File(file2,"Watch");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return Uri.fromFile(file);
	}

	public static File getIconPath(String name){
		File file2 = new File(headPath);
		if (!file2.exists()) {
			file2.mkdirs();
		}
		File file = new File(file2,md5Encoder(name));
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	public static Bitmap decodeStringAsBitmap(String path){
		try {
			// decodeFile returns null for a missing or undecodable file; the catch turns anything
			// thrown while decoding into null as well.
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
