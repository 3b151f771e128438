package app.core.lib.cache;

import com.alibaba.fastjson.JSON;
import com.dalbera.lib.app.LibApplication;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A bean of type T kept as JSON in the app's files dir under getFileName; loaded on creation
 * (init), written by save. L is the type of the subclass's listeners.
 */
public abstract class BaseCacheManager<T, L> {

    protected T cacheBean;

    protected BaseCacheManager() {
        init();
    }

    public void init() {
        try {
            File file = getFile();
            if (file.exists()) {
                Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                cacheBean = (T) JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type);
            }
        } catch (Exception e) {
            cacheBean = null;
        }
    }

    public void save() {
        try {
            Files.write(getFile().toPath(), JSON.toJSONString(cacheBean).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    private File getFile() {
        return new File(LibApplication.instance.getFilesDir(), getFileName());
    }

    public abstract String getFileName();
}
