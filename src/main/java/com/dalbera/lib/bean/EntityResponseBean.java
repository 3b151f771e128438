package com.dalbera.lib.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The server's answer envelope: a code (0 is success), a message and the data.
 */
public class EntityResponseBean<T> {

    public static final int CODE_SUCCESS = 0;

    @JSONField(name = "code")
    public int code = -1;

    @JSONField(name = "msg")
    public String msg = "";

    @JSONField(name = "data")
    public T data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    /**
     * Builds a response locally, e.g. from a list the app already holds.
     */
    public static class Builder<T> {
        private final EntityResponseBean<T> response = new EntityResponseBean<>();

        /**
         * Wraps the list as a single page holding all of it; the response counts as a success.
         */
        @SuppressWarnings("unchecked")
        public Builder<T> setList(List<?> list) {
            ArrayDataBean<Object> page = new ArrayDataBean<>();
            if (list != null) {
                page.list.addAll(list);
            }
            page.totalCount = page.list.size();
            response.data = (T) page;
            response.code = CODE_SUCCESS;
            return this;
        }

        public EntityResponseBean<T> build() {
            return response;
        }
    }
}
