/*
 * Builds JSON log records for SDK init and login events. When the network is available it hands a
 * record straight to TicketManager. Otherwise it appends the record, with a trailing comma, to a
 * log file under external storage. readLogFile later turns that file into one JSON array and
 * deletes the file if the read fails. sendLogServer only starts an ActivityStartupThread, and only
 * when connected.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

public class YYHLogUtils {

	/**
	 * Both paths are fixed when the class loads, from the external storage root at that moment.
	 */
	private static String logDirPath = Environment.getExternalStorageDirectory() + "/YYH_SDK/Log";
	private static String logFilePath = logDirPath + "/log.txt";

	public static void recordInitLog(Activity activity){
	    String log = buildLogString(activity, "init", "");
	    if(BalanceResult.isNetworkConnected(activity)){
	    	TicketManager.getInstance(activity).submitTicket(log);
	    } else {
	    	// The trailing comma separates queued entries; readLogFile strips the final one.
	    	recordLog(log + ",");
	    }
	}
	
	public static void recordLoginLog(Activity activity){
		Account user = AccountManager.getCurrentUser();
		// With no current user, no login record is written or sent.
		if(user == null){
			return;
		}
		String log = buildLogString(activity, "login", user.userName);
		if(BalanceResult.isNetworkConnected(activity)){
	    	TicketManager.getInstance(activity).submitTicket(log);
		} else {
			recordLog(log + ",");
		}
	}

	public static void recordLog(String content) {
		try {
			File dirFile = new File(logDirPath);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			File file = new File(logFilePath);
			if (!file.exists()) {
				file.createNewFile();
			}
			// Append mode keeps the entries queued by earlier offline calls.
			FileOutputStream outStream = new FileOutputStream(logFilePath,
					true);
			try {
				byte[] buffer = content.getBytes();
				outStream.write(buffer);
			} finally {
				outStream.close();
			}
		} catch (Exception e) {
			// Any I/O failure is only printed, and that entry is lost.
			e.printStackTrace();
		}
	}

	public static void deleteLogFile() {
		try {
			File file = new File(logFilePath);
			if (!file.exists()) {
				return;
			}
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void sendLogServer(Activity activity) {
		boolean network = BalanceResult.isNetworkConnected(activity);
		if (!network) {
			return;
		}
		ActivityStartupThread thread = new ActivityStartupThread(activity);
		thread.start();
	}
	
	public static String buildLogString(Context context,String logType,String userName){
		long tsLong = System.currentTimeMillis();
		String appid = GlobalUtils.getAppid();
		String deviceInfoCode = GlobalUtils.getDeviceInfoCode();
		String sdkType = String.valueOf(GlobalUtils.getSDKType());
		String imei = GlobalUtils.getDeviceId2(context);
		String mac = GlobalUtils.getMacAddress2(context);
		String packageName = context.getPackageName();
		StringBuilder sb = new StringBuilder();
		// Fields come in a fixed order and every value is written as a quoted string, the numeric
		// timestamp included.
		sb.append("{\"logType\":").append("\"").append(logType).append("\"").append(",");
		sb.append("\"time\":").append("\"").append(tsLong).append("\"").append(",");
		sb.append("\"sdkType\":").append("\"").append(sdkType).append("\"").append(",");
		sb.append("\"userName\":").append("\"").append(userName).append("\"").append(",");
		sb.append("\"imei\":").append("\"").append(imei).append("\"").append(",");
		sb.append("\"puid\":").append("\"").append(deviceInfoCode).append("\"").append(",");
		sb.append("\"mac\":").append("\"").append(mac).append("\"").append(",");
		sb.append("\"appid\":").append("\"").append(appid).append("\"").append(",");
		sb.append("\"packageName\":").append("\"").append(packageName).append("\"").append(",");
		sb.append("\"sdkVersion\":").append("\"").append("7.2.0").append("\"").append("}");
		return sb.toString();
	}

	/**
	 * Reads run under the class lock, so two readers never interleave.
	 */
	static synchronized String readLogFile() {
		FileInputStream inStream = null;
		try {
			inStream = new FileInputStream(logFilePath);
			// The buffer is sized from available(), which the code treats as the whole file
			// length.
			byte[] buffer = new byte[inStream.available()];
			inStream.read(buffer);
			String result = EncodingUtils.getString(buffer, "UTF-8");
			inStream.close();

			// drop the trailing separator and wrap the entries as a JSON array
			int length = result.length();
			// If the file holds "{a},{b},", the result becomes "[{a},{b}]". An empty file makes
			// substring(0, -1) throw, which lands in the catch below.
			result = result.substring(0, length - 1);
			result = "[" + result + "]";
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			if (inStream != null) {
				try {
					inStream.close();
				} catch (Exception ignored) {
				}
			}
			// On any failure, including a missing or empty file, the file is deleted and null is
			// returned.
			deleteLogFile();
		}
		return null;
	}
}
