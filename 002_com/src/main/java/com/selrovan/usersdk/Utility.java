package com.selrovan.usersdk;

import android.app.AlertDialog.Builder;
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
    
	/**
	 * Fragment parameters are added after query parameters, so a key present in both takes the
	 * fragment value. A malformed URL gives an empty Bundle.
	 */
	public static Bundle parseUrl(String url) {
        try {
            URL u = new URL(url);
            Bundle b = decodeUrl(u.getQuery());
            b.putAll(decodeUrl(u.getRef()));
            return b;
        } catch (MalformedURLException e) {
            return new Bundle();
        }
    }

    /**
     * Null gives an empty Bundle. Pairs with no '=' or an empty value are dropped, and "a=b=c"
     * keeps only "b". The one-argument decode uses the platform default charset.
     */
    public static Bundle decodeUrl(String s) {
        Bundle params = new Bundle();
        if (s != null) {
            String array[] = s.split("&");
            for (String parameter : array) {
                String v[] = parameter.split("=");
                if(v.length > 1) {
                    params.putString(URLDecoder.decode(v[0]),
                            URLDecoder.decode(v[1]));
                }
            }
        }
        return params;
    }

    /**
     * Overwrites <external storage>/.sys_prefer/<filename>. Does nothing when storage is not
     * mounted, and rethrows any IO failure unchecked.
     */
    public static void saveFile2SD(String filename, byte data[])
    {
        try
        {
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                File des;
                if(!(des = new File((new StringBuilder()).append(Environment.getExternalStorageDirectory().getPath()).append("/.sys_prefer").toString())).exists())
                    des.mkdirs();
                if(!(des = new File((new StringBuilder()).append(Environment.getExternalStorageDirectory().getPath()).append("/.sys_prefer/").append(filename).toString())).exists())
                    des.createNewFile();
                FileOutputStream fos = new FileOutputStream(des);
                fos.write(data);
                fos.close();
            }
        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
    }
    
    /**
     * Copies every stream, in array order, into one file and closes each input. Returns null when
     * storage is not mounted.
     */
    public static File saveRawFile2SD(String filename, InputStream data[])
    {
        try
        {
            if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                return null;
            File des;
            if(!(des = new File((new StringBuilder()).append(Environment.getExternalStorageDirectory().getPath()).append("/.sys_prefer/").toString())).exists())
                des.mkdirs();
            if(!(des = new File((new StringBuilder()).append(des.getAbsolutePath()).append(filename).toString())).exists())
                des.createNewFile();
            OutputStream out = new FileOutputStream(des);
            byte buff[] = new byte[1024];
            InputStream streams[];
            int count = (streams = data).length;
            for(int index = 0; index < count; index++)
            {
                InputStream i = streams[index];
                int len;
                while((len = i.read(buff)) != -1)
                    out.write(buff, 0, len);
                out.flush();
                i.close();
            }

            out.close();
            return des;
        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
    }
    
    public static String getShareDir()
    {
        File des;
        if(!(des = new File((new StringBuilder()).append(Environment.getExternalStorageDirectory().getPath()).append("/.sys_prefer/").toString())).exists())
            des.mkdirs();
        // getAbsolutePath drops the trailing slash, so it is added back here.
        return (new StringBuilder()).append(des.getAbsolutePath()).append("/").toString();
    }
    
    /**
     * Returns null when storage is not mounted or the file is absent. Creates the directory as a
     * side effect.
     */
    public static File getRawFile2SD(String filename)
    {
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return null;
        File des;
        if(!(des = new File((new StringBuilder()).append(Environment.getExternalStorageDirectory().getPath()).append("/.sys_prefer/").toString())).exists())
            des.mkdirs();
        if(!(des = new File((new StringBuilder()).append(des.getAbsolutePath()).append("/").append(filename).toString())).exists())
            return null;
        return des;
    }

    public static byte[] readFileFromSD(String filename)
    {
        try
        {
            if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                return null;
            File des;
            if(!(des = new File((new StringBuilder()).append(Environment.getExternalStorageDirectory().getPath()).append("/.sys_prefer/").append(filename).toString())).exists())
                return null;
            FileInputStream fos = new FileInputStream(des);
            byte data[] = new byte[fos.available()];
            fos.read(data);
            fos.close();
            return data;
        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
    }
    
	public static void showAlert(Context context, String title, String text)
	{
		Builder alertBuilder = new Builder(context);
		alertBuilder.setTitle(title);
		alertBuilder.setMessage(text);
		alertBuilder.create().show();
	}

    /**
     * 64 symbols. The encoder writes 'i', '+' and '/' as "ia", "ib" and "ic", so its output uses
     * only letters and digits.
     */
    private static char BASE62_ALPHABET[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    private static byte DECODE_TABLE[] = new byte[256];

    public static String encodeBase62(byte data[])
    {
        // Each byte adds 8 bits, and 6-bit groups are emitted while more than 5 bits are pending.
        // For example, 3 bytes give 24 bits and 4 symbols.
        StringBuffer encoded = new StringBuffer(data.length << 1);
        int bits = 0;
        int value = 0;
        for(int i = 0; i < data.length; i++)
        {
            value = value << 8 | 255 & data[i];
            for(bits += 8; bits > 5;)
            {
                char c;
                if((c = BASE62_ALPHABET[value >> (bits -= 6)]) == 'i')
                    encoded.append("ia");
                else
                if(c == '+')
                    encoded.append("ib");
                else
                if(c == '/')
                    encoded.append("ic");
                else
                    encoded.append(Character.valueOf(c));
                // Keeps only the bits not yet emitted.
                value &= (1 << bits) - 1;
            }

        }

        if(bits > 0)
        {
            char c;
            // Parsed as value << (6 - bits), which left-aligns the 2 or 4 leftover bits with zero
            // padding. For example, byte 0xFF gives 63 ("ic"), then 3 << 4 = 48 ('w'), so the
            // output is "icw".
            if((c = BASE62_ALPHABET[value << 6 - bits]) == 'i')
                encoded.append("ia");
            else
            if(c == '+')
                encoded.append("ib");
            else
            if(c == '/')
                encoded.append("ic");
            else
                encoded.append(Character.valueOf(c));
        }
        return encoded.toString();
    }

    public static byte[] decodeBase62(String encoded)
    {
        if(encoded == null)
            return null;
        char wrapped[] = encoded.toCharArray();
        ByteArrayOutputStream decoded = new ByteArrayOutputStream(encoded.toCharArray().length);
        int bits = 0;
        int value = 0;
        for(int i = 0; i < wrapped.length; i++)
        {
            char c;
            // Reverses the encoder's escapes: "ia", "ib" and "ic" become 'i', '+' and '/'.
            if((c = wrapped[i]) == 'i')
            {
                char p1 = wrapped[++i];
                if(p1 == 'a')
                    c = 105;
                else
                if(p1 == 'b')
                    c = 43;
                else
                if(p1 == 'c')
                    c = 47;
                else
                    c = wrapped[--i];
            }
            // Characters outside the alphabet look up 0 in the table.
            value = value << 6 | DECODE_TABLE[c];
            bits += 6;
            // Fewer than 8 leftover bits are the encoder's padding and are dropped. For example,
            // "icw" gives 63 then 48, which is 12 bits; 4080 >> 4 = 255 is written and 4 zero bits
            // remain.
            while(bits > 7) 
            {
                decoded.write(value >> (bits -= 8));
                value &= (1 << bits) - 1;
            }
        }

        return decoded.toByteArray();
    }

    public static boolean isWifi(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
        NetworkInfo netinfo;
        // Type 1 is ConnectivityManager.TYPE_WIFI. No active network counts as not Wi-Fi.
        if((netinfo = cm.getActiveNetworkInfo()) != null && netinfo.getType() == 1)
            return true;
        return false;
    }

    public Utility()
    {
    }

    // reverse lookup from alphabet character to its 6-bit value
    static 
    {
        // This block must stay after the two table fields, since static initializers run in
        // textual order.
        for(int index = 0; index < BASE62_ALPHABET.length; index++)
            DECODE_TABLE[BASE62_ALPHABET[index]] = (byte)index;
    }
    
    public static void MMMMain(String args[]) throws IOException
    {
    	String path = "subs/";

        String pre = "com.example.app_2651_30036862";
        String suf = ".apk";
        byte[] buf = new byte[1024];
        int sz2 = 1024 * 1024;
        int num = 1;
        File f = new File(pre+suf);
        FileInputStream fi = new FileInputStream(f);
        FileOutputStream fo = new FileOutputStream(new File(path+"framework"+num+suf));
        int i = 0;
        num++;
        while(true)
        {
        	// Each output file gets at most 1024 reads of 1024 bytes, which is 1 MiB.
        	for(i = 0; i < sz2 / buf.length; i++)
            {
            	int len = fi.read(buf);
            	
            	fo.write(buf, 0, len);
            	
            	if(len < buf.length)
            	{
            		fi.close();
            		fo.close();
            		return;
            	}
            }
        	
        	fo.close();
            fo = new FileOutputStream(new File(path+"framework"+num+suf));
        	
            num++;
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
