package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads the JSON files bundled under assets/, and compares file and folder names.
 */
public class NameUtils {

    // 读取assets中的文本文件
    public static String readAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> loadAssetList(Context context, String fileName, Class<T> clazz) {
        return JSON.parseArray(readAsset(context, fileName), clazz);
    }

    public static <T> T loadAssetBean(Context context, String fileName, Class<T> clazz) {
        return JSON.parseObject(readAsset(context, fileName), clazz);
    }

    // Display names of documents compare exactly, as DocumentFile.findFile does.
    public static boolean isSame(String name, String other) {
        return TextUtils.equals(name, other);
    }

    // A granted tree path matches the requested folder whatever the case of its letters.
    public static boolean matches(String path, String folder) {
        return path.equalsIgnoreCase(folder);
    }
}
