package app.core.lib.network.request;

public class BaseRequest<T> {
}
