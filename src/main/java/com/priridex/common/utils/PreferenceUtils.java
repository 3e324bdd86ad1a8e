/*
 * Stores booleans and Java-serialized objects in one private SharedPreferences file, through a
 * lazily created singleton. Objects go through ObjectOutputStream, become an uppercase hex string
 * and are stored as a string preference; reading reverses this with fromHexString and
 * ObjectInputStream. preferences and editor are static and set by the constructor, so all callers
 * share them. Every write commits synchronously.
 */
package com.priridex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;

public class PreferenceUtils {
    private static PreferenceUtils instance = null;
    private static SharedPreferences.Editor editor = null;
    private static SharedPreferences preferences = null;

    private static final String SHARED_NAME = "power_share";



    private PreferenceUtils(Context context) {
        preferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * The null check is repeated under the class lock, so two first callers racing each other
     * still create only one instance.
     */
    private static synchronized void initInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtils(context);
        }
    }

    /**
     * Only the Context from the first call is used to open the file; contexts passed later are
     * ignored.
     */
    public static PreferenceUtils getInstance(Context context) {
        if (instance == null) {
            initInstance(context);
        }
        return instance;
    }

    public boolean removeKey(String key) {
        return editor.remove(key).commit();
    }

    public boolean putBoolean(String key, boolean value) {
        return editor.putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putSerializable(String key, Serializable serializable) {
        saveObject(key, serializable);
    }

    public Object getSerializable(String key) {
        Object obj = readObject(key);
        // A stored value that is not Serializable, or a failed read, comes back as null.
        if (obj instanceof Serializable) {
            return obj;
        }
        return null;
    }

    private void saveObject(String key, Object object) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteArrayOutputStream);
            // A field that cannot be serialized throws NotSerializableException, which is an
            // IOException. It is logged, and nothing is stored.
            out.writeObject(object);
            String hex = toHexString(byteArrayOutputStream.toByteArray());

            editor.putString(key, hex);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", "保存obj失败");
        }
    }

    private String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        if (bytes.length == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer(bytes.length);
        String sTemp;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns negative bytes positive: -1 becomes 255, which is "ff". A
            // single digit such as "a" (10) gets a leading 0 and becomes "0A".
            sTemp = Integer.toHexString(0xFF & bytes[i]);
            if (sTemp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    private Object readObject(String key) {

        try {
            // An absent key, an empty string, or any stream or class error gives null.
            if (preferences.contains(key)) {
                String hex = preferences.getString(key, "");

                if (TextUtils.isEmpty(hex)) {
                    return null;
                }

                // hex 转 byte[]
                byte[] bytes = fromHexString(hex);
                ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                ObjectInputStream ois = new ObjectInputStream(bis);
                return ois.readObject();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    private byte[] fromHexString(String hex) {
        // Upper-casing and trimming let lowercase or space-padded text decode. An odd length gives
        // null.
        char[] hexChars = hex.toUpperCase().trim().toCharArray();
        if (hexChars.length % 2 != 0) {
            return null;
        }
        byte[] result = new byte[hexChars.length / 2];
        int a;
        for (int i = 0; i < hexChars.length; i++) {
            a = hexChars[i];
            int x;
            // 0x30–0x39 are '0'–'9' and 0x41–0x46 are 'A'–'F'. Subtracting 55 turns 'A' into 10.
            // The first digit is multiplied by 16, so "7F" gives 112 + 15 = 127.
            if (a >= 0x30 && a <= 0x39) {
                x = (a - 0x30) * 16;
            } else if (a >= 0x41 && a <= 0x46) {
                x = (a - 55) * 16;
            } else {
                return null;
            }
            a = hexChars[++i];
            int y;
            if (a >= 0x30 && a <= 0x39) {
                y = (a - 0x30);
            } else if (a >= 0x41 && a <= 0x46) {
                y = a - 55;
            } else {
                return null;
            }
            // i advances twice for each pair, so i / 2 at the second character is the pair's
            // index. Characters 2 and 3 fill result[1].
            result[i / 2] = (byte) (x + y);
        }
        return result;
    }
}
