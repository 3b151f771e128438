package com.bradaro.Data;

/**
 * The settings a process of the space is started with, registered under its process name with the
 * space's package service (ScalePackageObserver) and handed back when the process asks for them;
 * a process that registered none gets the defaults (a fresh config).
 */
public final class VFProcessConfig {
}
