package app.net;

public class HostUrl {
}
