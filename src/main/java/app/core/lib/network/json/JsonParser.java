package app.core.lib.network.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson2.JSONWriter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON to and from beans (fastjson; the beans name their fields with JSONField).
 */
public class JsonParser {

    private static final JsonParser INSTANCE = new JsonParser();

    public static JsonParser getInstance() {
        return INSTANCE;
    }

    public String toJson(Object obj) {
        return JSON.toJSONString(obj);
    }

    /**
     * Writes obj as the given type when obj is one (the type's own fields), otherwise as its own
     * class.
     */
    public String toJson(Object obj, Type type) {
        if (type instanceof Class && ((Class<?>) type).isInstance(obj)) {
            try (JSONWriter writer = JSONWriter.of()) {
                writer.writeAs(obj, (Class<?>) type);
                return writer.toString();
            }
        }
        return JSON.toJSONString(obj);
    }

    /**
     * Null for empty or unreadable text.
     */
    public <T> T fromJson(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Null for empty or unreadable text.
     */
    public <T> List<T> fromJsonList(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseArray(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
