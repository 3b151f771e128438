package com.dalbera.android.network.download;

public class DownloadFileBean {
}
