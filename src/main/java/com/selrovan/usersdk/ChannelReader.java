/*
 * Finds this app's channel string. The first lookup reads the extra field of the last entry in the
 * installed APK and, if it starts with a fixed two-byte marker, takes the remaining bytes as the
 * channel and saves it in preferences, so later calls return the saved value. Without a marked
 * extra it falls back to a fixed content provider, then to a SELROVAN_CHANNEL attribute in another
 * installed package's manifest, and finally to "default".
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 用于获取渠道信息
 */
final class ChannelReader {
    /**
     * Prefix the extra field must start with; the channel is the bytes after it, so the extra must
     * be longer than this.
     */
    private static final byte[] marker = {15, 14};

    /**
     * 获取渠道信息
     * @return 渠道
     */
    public static String readMarkerPay(Context context) {
        // Any Exception from the lookup, including one rethrown by the two-argument overload, is
        // printed and becomes an empty string.
        try {
            return readMarkerPay(context, context.getApplicationContext().getPackageResourcePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取apk包中的渠道信息
     * @param apkPath apk包路径
     * @return 渠道
     */
    public static String readMarkerPay(Context context, String apkPath) {
        try {
            // A saved channel wins, so the APK is read only until a channel is found there;
            // fallback results are never saved.
            String markerChannel = PrefUtil.getString("yyh_saved_channel_no", "");
            if (!TextUtils.isEmpty(markerChannel)) {
                return markerChannel;
            }
            File apkFile = new File(apkPath);
            byte[] markerBytes = null;
            JarFile apkJar = null;
            try {
                if (!apkFile.exists() || !apkFile.canRead()) {
                    // Caught by the outer Throwable handler and passed up to the one-argument
                    // overload, which then returns "".
                    throw new Exception("Cannot read file or not exists");
                }
                apkJar = new JarFile(apkFile);
                int count = 0;
                // 渠道信息存放在最后一个条目的extra字段中
                for (Enumeration entries = apkJar.entries(); entries.hasMoreElements(); ) {
                    count++;
                    JarEntry entry = (JarEntry) entries.nextElement();
                    // True only for the last entry of the enumeration, so every entry is walked to
                    // reach it.
                    if (count == apkJar.size()) {
                        markerBytes = entry.getExtra();
                    }
                }
            } catch (IOException localIOException) {
                throw new Exception(localIOException);
            } finally {
                try {
                    if (apkJar != null)
                        apkJar.close();
                } catch (IOException localIOException) {
                }
            }
            // A missing extra, or one of two bytes or fewer, means no channel was stamped.
            if ((markerBytes == null) || (markerBytes.length <= marker.length)) {
                return defaultChannel(context);
            }
            for (int i = 0; i < marker.length; i++) {
                if (markerBytes[i] != marker[i]) {
                    return defaultChannel(context);
                }
            }
            byte[] markerTmp = new byte[markerBytes.length - marker.length];
            for (int i = 0; i < markerTmp.length; i++) {
                markerTmp[i] = markerBytes[(i + marker.length)];
            }
            // Decoded with the platform default charset; e.g. a 6-byte extra leaves 4 bytes of
            // channel text.
            markerChannel = new String(markerTmp);
            PrefUtil.putString("yyh_saved_channel_no", markerChannel);
            return markerChannel;
        } catch (Throwable t) {
            // 将受检异常原样抛出
            throw rethrow(t);
        }
    }

    /**
     * Takes column 0 of the provider's first row when there is one, closing the cursor in finally
     * even on that return; otherwise the manifest value, or "default" when that is empty.
     */
    private static String defaultChannel(Context context) {
        Cursor localCursor = context.getContentResolver().query(
                Uri.parse("content://com.yingyonghui.provider.PAY"), null, null, null, null);
        if (localCursor != null) {
            try {
                if (localCursor.moveToFirst()) {
                    return localCursor.getString(0);
                }
            } finally {
                localCursor.close();
            }
        }
        String manifestChannel;
        if (TextUtils.isEmpty(manifestChannel = readChannelFromManifest(context))) {
            return "default";
        }
        return manifestChannel;
    }

    private static String readChannelFromManifest(Context context) {
        String manifestChannel = "";
        try {
            // Throws NameNotFoundException when that package is not installed, handled below as an
            // empty channel.
            Context appmarkctx = context.createPackageContext("com.yingyonghui.market",
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            AssetManager assetManager = appmarkctx.getAssets();
            // Resources over that package's assets, so attribute references such as "@12" can be
            // resolved to strings while dumping.
            Resources resources = new Resources(assetManager, context.getResources().getDisplayMetrics(), null);
            XmlResourceParser parser = assetManager.openXmlResourceParser("AndroidManifest.xml");
            String manifest = dumpManifest(parser, resources);
            parser.close();
            if (manifest != null) {
                int start = manifest.indexOf("SELROVAN_CHANNEL");
                if (start < 0) {
                    return "";
                }
                int start1 = manifest.length();
                // 16 is the length of "SELROVAN_CHANNEL"; the extra +1 below skips its closing
                // quote, so the next quote opens the following attribute's value, e.g.
                // name="SELROVAN_CHANNEL" value="abc" gives "abc".
                start = start + 16;
                String channelTag = manifest.substring(start + 1, start1);
                int start2 = channelTag.indexOf("\"");
                manifestChannel = channelTag.substring(start2 + 1, channelTag.length());
                // If no closing quote follows, substring(0, -1) throws
                // StringIndexOutOfBoundsException, which these catches do not handle, so it goes
                // up to readMarkerPay.
                int start3 = manifestChannel.indexOf("\"");
                manifestChannel = manifestChannel.substring(0, start3);
            }

        } catch (NameNotFoundException e) {
            e.printStackTrace();
            manifestChannel = "";
        } catch (IOException e) {
            e.printStackTrace();
            manifestChannel = "";
        }

        return manifestChannel;
    }

    /**
     * Rebuilds the binary manifest as indented text, one start tag per line with each attribute on
     * its own line; a parse error ends the walk and returns what was built so far.
     */
    private static String dumpManifest(XmlResourceParser parser, Resources resources) {
        StringBuffer buffer = new StringBuffer();

        try {
            int nodeType;
            int indent = 0;
            // nextToken, unlike next, also reports comments and processing instructions, which are
            // copied too.
            for (nodeType = parser.getEventType(); nodeType != XmlResourceParser.END_DOCUMENT; nodeType = parser.nextToken()) {
                switch (nodeType) {
                    case XmlResourceParser.START_TAG:
                        buffer.append("\n");
                        // Indent grows before each start tag and shrinks before each end tag, so
                        // the spaces equal the nesting depth.
                        appendIndent(buffer, ++indent);
                        buffer.append("<" + parser.getName());
                        buffer.append(attributesToString(parser, resources));
                        buffer.append(">");
                        break;

                    case XmlResourceParser.END_TAG:
                        buffer.append("\n");
                        appendIndent(buffer, --indent);
                        buffer.append("</" + parser.getName() + ">");
                        break;

                    case XmlResourceParser.TEXT:
                        buffer.append("" + parser.getText());
                        break;

                    case XmlResourceParser.CDSECT:
                        buffer.append("<!CDATA[" + parser.getText() + "]]>");
                        break;

                    case XmlResourceParser.PROCESSING_INSTRUCTION:
                        buffer.append("<?" + parser.getText() + "?>");
                        break;

                    case XmlResourceParser.COMMENT:
                        buffer.append("<!--" + parser.getText() + "-->");
                        break;
                }
            }
        } catch (IOException e) {
        } catch (XmlPullParserException e) {
        }

        return buffer.toString();
    }

    private static void appendIndent(StringBuffer buffer, int indent) {
        if (buffer == null) {
            return;
        }

        for (int i = 0; i < indent; i++) {
            buffer.append(" ");
        }
    }

    private static CharSequence attributesToString(XmlResourceParser parser, Resources ctx) {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0, count = parser.getAttributeCount(); i < count; i++) {
            buffer.append("\n" + parser.getAttributeName(i) + "=\""
                    + resolveResource(parser.getAttributeValue(i), ctx) + "\"");
        }

        return buffer;
    }

    private static String resolveResource(String ref, Resources ctx) {
        if (ref != null && ref.startsWith("@") && ctx != null) {
            try {
                int id = Integer.parseInt(ref.substring(1));

                return ctx.getString(id);
            } catch (NumberFormatException e) {
            } catch (RuntimeException e) {
            }
        }

        return ref;
    }

    /**
     * The cast to a type variable is erased, so the original Throwable is thrown without being
     * declared; the RuntimeException return type only lets callers write throw rethrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
