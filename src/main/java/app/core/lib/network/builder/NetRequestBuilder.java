package app.core.lib.network.builder;

public class NetRequestBuilder {
}
