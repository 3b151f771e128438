package app.core2;

import android.app.Application;
import android.content.Context;

import com.bradaro.Data.VFTargetProcessInfo;

/**
 * What this process runs for the space: the target app's process info once the stub process is bound
 * to it, the host's stub Application of the process, and the target app's own Application and class
 * loader once it is loaded.
 */
public final class SandboxAppLoader {

    public static final Companion Companion = new Companion();

    private static final SandboxAppLoader instance = new SandboxAppLoader();

    private volatile VFTargetProcessInfo targetProcessInfo;
    private volatile Application stubApplication;
    private volatile Application application;
    private volatile ClassLoader processClassLoader;

    public static final class Companion {

        private Companion() {
        }

        public SandboxAppLoader getInstance() {
            return instance;
        }
    }

    /** Binds this stub process to the app it is to run. */
    public void bindProcess(VFTargetProcessInfo info, Application stub) {
        this.targetProcessInfo = info;
        this.stubApplication = stub;
        if (info != null) {
            info.getStartSignal().open();
        }
    }

    /** Records the target app once its Application was made from its class loader. */
    public void setApplication(Application app, ClassLoader classLoader) {
        this.application = app;
        this.processClassLoader = classLoader;
    }

    public VFTargetProcessInfo getTargetProcessInfo() {
        return targetProcessInfo;
    }

    public Application getStubApplication() {
        return stubApplication;
    }

    public Application getApplication() {
        return application;
    }

    public ClassLoader getProcessClassLoader() {
        ClassLoader loader = processClassLoader;
        return loader != null ? loader : SandboxAppLoader.class.getClassLoader();
    }

    /** The context the target app's providers and hooks work with: the stub's base context. */
    public Context getBaseContext2() {
        Application stub = stubApplication;
        return stub == null ? AppContextHolder.getInstance().getContext() : stub.getBaseContext();
    }
}
