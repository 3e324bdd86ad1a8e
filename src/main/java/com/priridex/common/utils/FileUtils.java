/*
 * Reads a file into memory and returns its bytes as unpadded Base64 text, or null when the file
 * cannot be opened or read.
 */
package com.priridex.common.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    public static String fileToBase64(File file) {
        // 转换成对于的字节数组类型
        InputStream inputStream = null;
        byte[] data = null;
        try {
            inputStream = new FileInputStream(file);
            // The buffer is sized from available(), and a single read() fills it. Only the len
            // bytes that read() reports are encoded.
            data = new byte[inputStream.available()];
            // NO_PADDING drops the trailing '=' signs, so 4 bytes encode to 6 characters instead
            // of 8.
            int len = inputStream.read(data);
            // 转换成base64串
            return Base64.encodeToString(data, 0, len, Base64.NO_PADDING);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on every path, including after the successful return. A failure
            // while closing is only printed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
