package com.selrovan.usersdk;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class Utility {

    private static char[] base62Chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    /**
     * Characters not in base62Chars stay 0 and so decode as 'A'.
     */
    private static byte[] base62DecodeTable = new byte[256];

    static {
        for (int i = 0; i < base62Chars.length; i++) {
            base62DecodeTable[base62Chars[i]] = (byte) i;
        }
    }

	public static Bundle parseUrl(String url) {
		try {
			URL u = new URL(url);
			// Fragment parameters are added after query parameters, so the fragment wins when a
			// key appears in both.
			Bundle b = decodeUrl(u.getQuery());
			b.putAll(decodeUrl(u.getRef()));
			return b;
		} catch (MalformedURLException e) {
		}
		// A malformed URL gives an empty Bundle rather than an exception.
		return new Bundle();
	}
	public static Bundle decodeUrl(String s) {
		Bundle params = new Bundle();
		if (s != null) {
			String array[] = s.split("&");
			for (String parameter : array) {
				// Pairs without '=' or with an empty value are skipped. For "a=b=c" only "b" is
				// kept as the value.
				String v[] = parameter.split("=");
				if (v.length > 1){
					params.putString(URLDecoder.decode(v[0]), URLDecoder.decode(v[1]));
				}
				
			}
		}
		return params;
	}
	
	public static void saveFile2SD(String filename, byte[] bytesToSave) {

        try {
            // Nothing is written when external storage is not mounted. An existing file is
            // overwritten from the start.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File root_directory = new File(
                        Environment.getExternalStorageDirectory().getPath()+"/.sys_prefer");
                if (!root_directory.exists()) {
					root_directory.mkdirs();
				}
                File file_to_write = new File(Environment
                        .getExternalStorageDirectory().getPath()
                        + "/.sys_prefer/"
                        + filename);
                if (!file_to_write.exists()) {
                    file_to_write.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file_to_write);
                try {
                    fos.write(bytesToSave);
                } finally {
                    fos.close();
                }
            }
        } catch (Throwable t) {
            // Checked I/O exceptions are rethrown unchanged, even though the method declares none.
            throw sneakyThrow(t);
        }
    }
	
	/**
     * 将多个输入流依次写入SD卡上的文件
     *
     * @param is InputStream数组
     */
    public static File saveRawFile2SD(String filename, InputStream[] is) {

        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
            } else {
                return null;
            }

            File root_directory = new File(
                    Environment.getExternalStorageDirectory().getPath()+"/.sys_prefer/");
            if (!root_directory.exists()) {
                root_directory.mkdirs();
            }
            File file_to_write = new File(root_directory.getAbsolutePath()
                    + "/" + filename);
            if (!file_to_write.exists()) {
                file_to_write.createNewFile();
            }
            OutputStream os = new FileOutputStream(file_to_write);
            int bytesRead = 0;
            byte[] buffer = new byte[1024];
            for (InputStream eachis : is) {
                while ((bytesRead = eachis.read(buffer)) != -1) {
                    os.write(buffer, 0, bytesRead);
                }
                os.flush();
                eachis.close();
            }

            os.close();
            return file_to_write;

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

    }
    
    /**
     * Unlike the other helpers, this does not check whether storage is mounted.
     */
    public static String getShareDir(){
    	File root_directory = new File(
                Environment.getExternalStorageDirectory().getPath()+"/.sys_prefer/");
        if (!root_directory.exists()) {
            root_directory.mkdirs();
        }
    	return root_directory.getAbsolutePath() + "/";
    }
    
    /**
     * 获取SD卡上的文件，不存在时返回null
     *
     * @param filename 文件名
     */
    public static File getRawFile2SD(String filename) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
        } else {
            return null;
        }

        File root_directory = new File(
                Environment.getExternalStorageDirectory().getPath()+"/.sys_prefer/");
        if (!root_directory.exists()) {
            root_directory.mkdirs();
        }
        File file_to_write = new File(root_directory.getAbsolutePath()+"/"+filename);
        if (!file_to_write.exists()) {
            return null;
        }
        return file_to_write;
    }
    
    public static byte[] readFileFromSD(String filename) {
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
            } else {
                return null;
            }
            File file_to_write = new File(Environment
                    .getExternalStorageDirectory().getPath()
                    + "/.sys_prefer/"
                    + filename);
            if(!file_to_write.exists())
            	return null;
            
            FileInputStream fis = new FileInputStream(file_to_write);
            byte[] bytes = new byte[fis.available()];
            try {
                fis.read(bytes);
            } finally {
                fis.close();
            }
            return bytes;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    public static void showAlert(Context context, String title, String message){
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        AlertDialog alert =  builder.create();
        alert.show();
    }
    
    /**
     * base62编码
     *
     * @param bytes 字节数组
     * @return 编码后字符串
     */
    public static String encodeBase62(final byte[] bytes) {
        StringBuffer buf = new StringBuffer(bytes.length << 1);
        char ch;
        int value = 0;
        int bits = 0;
        for (int pos = 0; pos < bytes.length; pos++) {
            value <<= 8;
            value |= bytes[pos] & 0xFF;
            // Emits one character per full 6 bits. Leftover bits (0, 2 or 4) stay in value for the
            // next byte. For example, three bytes give four characters.
            for (bits += 8; bits > 5;) {
                bits -= 6;
                // 移除i字符
                ch = base62Chars[value >> bits];
                // 'i' is the escape prefix, so 'i', '+' and '/' are written as "ia", "ib" and
                // "ic". Every other output character is a letter or digit. For example, byte 0xFF
                // gives "ic" and then "w".
                if (ch == 'i') {
                    buf.append("ia");
                } else if (ch == '+') {
                    buf.append("ib");
                } else if (ch == '/') {
                    buf.append("ic");
                } else {
                    buf.append(ch);
                }
                value &= (1 << bits) - 1;
            }
        }
        if (bits > 0) {
            // The last partial group is padded with zero bits on the right.
            ch = base62Chars[value << (6 - bits)];
            if (ch == 'i') {
                buf.append("ia");
            } else if (ch == '+') {
                buf.append("ib");
            } else if (ch == '/') {
                buf.append("ic");
            } else {
                buf.append(ch);
            }
        }
        return buf.toString();
    }

    /**
     * base62解码
     *
     * @param base62 base62编码后字符串
     * @return 字节数组
     */
    public static byte[] decodeBase62(final String base62) {
        if (base62 == null) {
            return null;
        }
        char[] chars = base62.toCharArray();
        ByteArrayOutputStream baos = new ByteArrayOutputStream(base62.toCharArray().length);
        for (int pos = 0, value = 0, bits = 0; pos < chars.length;) {
            char ch = chars[pos++];
            // 去除i
            if (ch == 'i') {
                // An input ending in a lone 'i' reads past the end and throws
                // ArrayIndexOutOfBoundsException.
                ch = chars[pos++];
                if (ch == 'a') {
                    ch = 'i';
                } else if (ch == 'b') {
                    ch = '+';
                } else if (ch == 'c') {
                    ch = '/';
                } else {
                    // After 'i' plus any other character, the step back makes the 'i' decode as
                    // itself and the next character be read again.
                    pos--;
                    ch = chars[pos - 1];
                }
            }
            value <<= 6;
            // A character above 255 indexes past the table and throws.
            value |= base62DecodeTable[ch];
            bits += 6;
            // Emits a byte per full 8 bits. Fewer than 8 leftover bits, which are the encoder's
            // padding, are dropped at the end.
            while (bits > 7) {
                bits -= 8;
                baos.write(value >> bits);
                value &= (1 << bits) - 1;
            }
        }
        return baos.toByteArray();
    }
    
    public static boolean isWifi(Context context) {  
        ConnectivityManager cm = (ConnectivityManager) context  
                .getSystemService(Context.CONNECTIVITY_SERVICE);  
        NetworkInfo ni = cm.getActiveNetworkInfo();  
        // No active network counts as not Wi-Fi.
        if (ni != null  
                && ni.getType() == ConnectivityManager.TYPE_WIFI) {  
            return true;  
        } else {  
            return false;  
        }  
    }
    
    /**
     * Splits the file into numbered pieces of up to 1024 reads of 1024 bytes each, named
     * framework1.apk, framework2.apk and so on under subs/.
     */
    public static void MMMMain(String[] args) throws IOException {
        //读入一个zip文件
        String outDir = "subs/";
        String fileName = "com.yingyonghui.market_2651_30036862";
        String filePostfix = ".apk";
        int blockSize = 1024;
        byte[] data = new byte[blockSize];
        FileInputStream zipFile = new FileInputStream(new File(fileName + filePostfix));
        int count = 0;
        for (; true; count++) {
            FileOutputStream outFiles = new FileOutputStream(new File(outDir + "framework" + (count + 1) + filePostfix));
            for (int i = 0; i < blockSize; i++) {
                int d = zipFile.read(data);
                outFiles.write(data, 0, d);
                if (d < blockSize) {
                    zipFile.close();
                    outFiles.close();
                    return;
                }
            }
            outFiles.close();
        }
    }

    // 不声明受检异常，直接向上抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast is unchecked, so the original exception propagates as-is. The RuntimeException
        // return type only lets callers write "throw sneakyThrow(t)". It never returns.
        throw (T) t;
    }

}
