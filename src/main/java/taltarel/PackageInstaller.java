/*
 * Keeps install sessions in memory, keyed by an int id counted up from 1, each backed by a folder
 * named "session_<id>" under the app's temporary folder. A caller creates a session, opens it to
 * get the Session binder, and streams files into its folder through openWrite or write. The caller
 * then commits or abandons the session. Commit installs the first file with the APK suffix
 * synchronously through PackageRegistry and reports the result through a StatusObserver; finish
 * then drops the session from the map, deletes its folder and notifies the callbacks. The sessions
 * map is guarded by the outer instance's monitor, while callbacks is a copy-on-write list walked
 * without locking.
 */
package taltarel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.Checksum;
import android.content.pm.DataLoaderParamsParcel;
import android.content.pm.IOnChecksumsReadyListener;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInfo;
import android.content.pm.verify.domain.DomainSet;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.PermissionEnforcer;
import android.os.RemoteException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.PackageRegistry;
import app.core2.AppContextHolder;
import app.hiddenapi.FileOps;
import app.log.AppLog;
import he.service.HESessionParam;
import info.shared.constants.FileNameConstants;

/**
 * The space's package installer: the install sessions that apps inside the space create through
 * their PackageInstaller. A session's files are written into its own folder under the space's
 * temporary folder; committing it installs its APK into the space (PackageRegistry) and tells the
 * session's observer, which sends the status to the caller's receiver, and the registered callbacks.
 */
public final class PackageInstaller extends PackageInstallerApi.InstallerStub {

    /**
     * Gives callers the one instance built when the class loads; the private constructor keeps
     * other classes from making another.
     */
    public static final Companion Companion = new Companion();

    private static final PackageInstaller INSTANCE = new PackageInstaller();

    public static final class Companion {
        private Companion() {
        }

        public PackageInstaller getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Live sessions by id. LinkedHashMap keeps insertion order, so getMySessions and
     * getAllSessions list sessions oldest first. Every access holds this object's monitor,
     * including Session.finish, which locks PackageInstaller.this.
     */
    private final Map<Integer, Session> sessions = new LinkedHashMap<>();
    /**
     * Copy-on-write, so notifyCallbacks can iterate while register, unregister or a failing
     * callback changes the list; each loop walks the snapshot taken when it began.
     */
    private final List<IPackageInstallerCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Ids start at 1 and are not reused within the process; getAndIncrement gives two concurrent
     * createSession calls distinct ids, such as 1 and 2.
     */
    private final AtomicInteger nextId = new AtomicInteger(1);

    private PackageInstaller() {
    }

    /**
     * Shared lookup for the id-based calls. An id that was never created, or whose session already
     * finished and was removed, becomes a SecurityException rather than a null.
     */
    private synchronized Session session(int sessionId) {
        Session session = sessions.get(sessionId);
        if (session == null) {
            throw new SecurityException("Unknown session " + sessionId);
        }
        return session;
    }

    private interface Notice {
        void tell(IPackageInstallerCallback callback) throws RemoteException;
    }

    /**
     * A callback whose binder call fails with RemoteException is removed so later events skip it.
     * The loop still reaches the remaining callbacks because it walks a snapshot.
     */
    private void notifyCallbacks(Notice notice) {
        for (IPackageInstallerCallback callback : callbacks) {
            try {
                notice.tell(callback);
            } catch (RemoteException e) {
                callbacks.remove(callback);
            }
        }
    }

    @Override
    public int createSession(HESessionParam params, String installerPackageName, int userId) {
        Context context = AppContextHolder.getInstance().getContext();
        // The id is taken before the folder is made, so a failed mkdirs leaves a gap in the ids.
        int id = nextId.getAndIncrement();
        File dir = new File(context.getDir(FileNameConstants.INSTANCE.getTempDirName(), 0), "session_" + id);
        // mkdirs returns false both on failure and when the folder already exists, so isDirectory
        // tells a leftover folder apart from one that could not be made.
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IllegalStateException("Cannot make " + dir);
        }
        // A null params is replaced with a default HESessionParam, so info() and the getters can
        // read its fields without null checks.
        Session session = new Session(context, id, params == null ? new HESessionParam() : params, installerPackageName, userId, dir);
        // The session enters the map only after its folder exists, and the created event is sent
        // after the lock is released.
        synchronized (this) {
            sessions.put(id, session);
        }
        notifyCallbacks(callback -> callback.onSessionCreated(id));
        return id;
    }

    @Override
    public IPackageInstallerSession openSession(int sessionId) {
        Session session = session(sessionId);
        // Opening marks the session active and tells the callbacks. The same Session object is
        // returned on every open, and the caller then talks to it directly as a binder.
        session.setActive(true);
        return session;
    }

    @Override
    public android.content.pm.PackageInstaller.SessionInfo getSessionInfo(int sessionId) {
        // Unlike the other lookups, a missing id yields null here instead of throwing.
        Session session;
        synchronized (this) {
            session = sessions.get(sessionId);
        }
        return session == null ? null : session.info();
    }

    /** The sessions of the user. */
    @Override
    public synchronized List<android.content.pm.PackageInstaller.SessionInfo> getMySessions(int userId) {
        List<android.content.pm.PackageInstaller.SessionInfo> list = new ArrayList<>();
        for (Session session : sessions.values()) {
            if (session.userId == userId) {
                list.add(session.info());
            }
        }
        return list;
    }

    /** The sessions that the installer created for the user. */
    @Override
    public synchronized List<android.content.pm.PackageInstaller.SessionInfo> getAllSessions(String installerPackageName, int userId) {
        List<android.content.pm.PackageInstaller.SessionInfo> list = new ArrayList<>();
        for (Session session : sessions.values()) {
            // A null installerPackageName matches every session of the user.
            if (session.userId == userId && (installerPackageName == null || installerPackageName.equals(session.installerPackageName))) {
                list.add(session.info());
            }
        }
        return list;
    }

    @Override
    public void setSessionSealed(int sessionId, boolean sealed) {
        // Passing false clears the flag, which lets openWrite, write and removeSplit change files
        // again through checkOpen.
        session(sessionId).sealed = sealed;
    }

    @Override
    public void commitSession(String installerPackageName, String attributionTag, int sessionId, IntentSender statusReceiver, int userId) {
        // The installer name, attribution tag and user id are not used. The install runs on the
        // calling thread before this returns.
        session(sessionId).commit(statusReceiver, false);
    }

    @Override
    public void abandonSession(int sessionId, String installerPackageName) {
        session(sessionId).abandon();
    }

    @Override
    public void closeSession(int sessionId) {
        session(sessionId).close();
    }

    @Override
    public void setSessionIcon(int sessionId, Bitmap icon) {
        // The icon is stored in params, which info() reads, so later SessionInfo objects carry it.
        session(sessionId).params.appIcon = icon;
        notifyCallbacks(callback -> callback.onSessionBadgingChanged(sessionId));
    }

    @Override
    public void registerCallback(IPackageInstallerCallback callback, int userId) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IPackageInstallerCallback callback) {
        callbacks.remove(callback);
    }

    private final class Session extends IPackageInstallerSession.Stub {
        final Context context;
        final int sessionId;
        final HESessionParam params;
        final String installerPackageName;
        final int userId;
        final File dir;
        /**
         * These fields are written by binder calls and read by info() and checkOpen() on other
         * threads without locks; volatile makes each write visible to those readers.
         */
        volatile float progress;
        volatile boolean sealed;
        volatile boolean active;
        volatile boolean committed;

        Session(Context context, int sessionId, HESessionParam params, String installerPackageName, int userId, File dir) {
            // The generated stub is built with a PermissionEnforcer made from the app context.
            super(new PermissionEnforcer(context));
            this.context = context;
            this.sessionId = sessionId;
            this.params = params;
            this.installerPackageName = installerPackageName;
            this.userId = userId;
            this.dir = dir;
        }

        /**
         * Builds a fresh SessionInfo on each call from the volatile state and params. The parent
         * and child ids are fixed to none because this installer keeps no session groups.
         */
        android.content.pm.PackageInstaller.SessionInfo info() {
            android.content.pm.PackageInstaller.SessionInfo info = new android.content.pm.PackageInstaller.SessionInfo();
            info.sessionId = sessionId;
            info.userId = userId;
            info.installerPackageName = installerPackageName;
            info.progress = progress;
            info.sealed = sealed;
            info.active = active;
            info.isCommitted = committed;
            info.mode = params.mode;
            info.installFlags = params.installFlags;
            info.installLocation = params.installLocation;
            info.sizeBytes = params.sizeBytes;
            info.appPackageName = params.appPackageName;
            info.appIcon = params.appIcon;
            info.appLabel = params.appLabel;
            info.originatingUri = params.originatingUri;
            info.referrerUri = params.referrerUri;
            info.isMultiPackage = params.isMultiPackage;
            info.parentSessionId = android.content.pm.PackageInstaller.SessionInfo.INVALID_ID;
            info.childSessionIds = new int[0];
            return info;
        }

        void setActive(boolean active) {
            this.active = active;
            notifyCallbacks(callback -> callback.onSessionActiveChanged(sessionId, active));
        }

        /**
         * Rejects any name whose resolved parent is not exactly dir, so files stay flat in the
         * folder. For example, "a/b.apk" resolves under dir/a and "../x" under dir/.., and both
         * are refused.
         */
        private File file(String name) {
            File file = new File(dir, name);
            if (!dir.equals(file.getParentFile())) {
                throw new IllegalArgumentException("Invalid name: " + name);
            }
            return file;
        }

        /**
         * Guards only the calls that change files; reading and listing still work after sealing.
         */
        private void checkOpen() {
            if (sealed) {
                throw new SecurityException("Session " + sessionId + " is sealed");
            }
        }

        @Override
        public void setClientProgress(float progress) {
            this.progress = progress;
            notifyCallbacks(callback -> callback.onSessionProgressChanged(sessionId, progress));
        }

        @Override
        public void addClientProgress(float progress) {
            // Adds the delta to the stored value, so 0.25 followed by 0.5 gives 0.75, and reports
            // the sum through setClientProgress with no clamping.
            setClientProgress(this.progress + progress);
        }

        @Override
        public String[] getNames() {
            // dir.list() returns null when the folder is gone, for example after finish deleted
            // it; that case becomes an empty array.
            String[] names = dir.list();
            return names == null ? new String[0] : names;
        }

        @Override
        public ParcelFileDescriptor openWrite(String name, long offsetBytes, long lengthBytes) {
            checkOpen();
            // Any positive offset appends to the existing bytes and offset 0 truncates. The offset
            // is not used as a seek position and lengthBytes is not read, so resumed chunks must
            // arrive in order.
            int mode = ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE
                    | (offsetBytes > 0 ? ParcelFileDescriptor.MODE_APPEND : ParcelFileDescriptor.MODE_TRUNCATE);
            try {
                return ParcelFileDescriptor.open(file(name), mode);
            } catch (FileNotFoundException e) {
                // Open failures reach the client as an IllegalStateException wrapping the
                // FileNotFoundException.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public ParcelFileDescriptor openRead(String name) {
            try {
                return ParcelFileDescriptor.open(file(name), ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void write(String name, long offsetBytes, long lengthBytes, ParcelFileDescriptor fd) {
            checkOpen();
            // Both streams close on exit, and closing the AutoCloseInputStream also closes the
            // passed descriptor. A positive offset opens the output in append mode, the same rule
            // as openWrite.
            try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(fd);
                 OutputStream out = new FileOutputStream(file(name), offsetBytes > 0)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void removeSplit(String splitName) {
            checkOpen();
            // delete's result is not checked, so removing a name that does not exist does nothing.
            file(splitName).delete();
        }

        @Override
        public void close() {
            // Closing only clears active; the files and the map entry remain until commit or
            // abandon.
            setActive(false);
        }

        @Override
        public void seal() {
            sealed = true;
        }

        /** Installs the session's APK into the space; the observer sends the status to statusReceiver. */
        @Override
        public void commit(IntentSender statusReceiver, boolean forTransfer) {
            // Sealing first makes concurrent write calls fail while the install reads the folder.
            sealed = true;
            committed = true;
            File apk = null;
            // Only the first matching name in dir.list() order is installed. Other files,
            // including further APKs, are deleted with the folder without being installed.
            for (String name : getNames()) {
                if (name.endsWith(FileNameConstants.INSTANCE.getApkSuffix())) {
                    apk = file(name);
                    break;
                }
            }
            // With no APK the code is INSTALL_INVALID_APK and the registry is not called; the
            // package name then falls back to params.appPackageName.
            int returnCode = apk == null ? PackageRegistry.INSTALL_INVALID_APK
                    : PackageRegistry.get().installSync(apk.getAbsolutePath(), 0, false);
            String packageName = apk == null ? params.appPackageName : packageNameOf(apk);
            // The result goes to a new StatusObserver for this session and receiver. A null
            // package name is passed as an empty string, with an empty message and empty extras.
            InstallObserver observer = new StatusObserver(context, sessionId, statusReceiver);
            try {
                observer.getObserver().onPackageInstalled(packageName == null ? "" : packageName, returnCode, "", new Bundle());
            } catch (RemoteException e) {
                AppLog.instance.logError(e);
            }
            // Runs after the report whether or not that call failed, so a committed session leaves
            // the map and loses its folder.
            finish(returnCode == PackageRegistry.INSTALL_OK);
        }

        private String packageNameOf(File apk) {
            // Reads the package from the archive through the platform package manager; the result
            // is null when the file does not parse as an APK.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
            return info == null ? null : info.packageName;
        }

        private void finish(boolean success) {
            // Locks the outer instance because sessions belongs to it. Once the entry is removed,
            // any later call with this id gets a SecurityException from session().
            synchronized (PackageInstaller.this) {
                sessions.remove(sessionId);
            }
            FileOps.Companion.removeFile(dir);
            notifyCallbacks(callback -> callback.onSessionFinished(sessionId, success));
        }

        @Override
        public void abandon() {
            // Abandoning deletes the folder and reports the session finished with success false,
            // without installing anything.
            finish(false);
        }

        @Override
        public List<String> fetchPackageNames() {
            // Every file in the folder is parsed, not only APK-suffixed ones. Files that do not
            // parse give null and are skipped, and a package found in several files is listed
            // once.
            List<String> names = new ArrayList<>();
            for (String name : getNames()) {
                String packageName = packageNameOf(file(name));
                if (packageName != null && !names.contains(packageName)) {
                    names.add(packageName);
                }
            }
            return names;
        }

        @Override
        public boolean isMultiPackage() {
            return params.isMultiPackage;
        }

        @Override
        public int[] getChildSessionIds() {
            return new int[0];
        }

        @Override
        public int getParentSessionId() {
            return android.content.pm.PackageInstaller.SessionInfo.INVALID_ID;
        }

        @Override
        public boolean isStaged() {
            return false;
        }

        @Override
        public int getInstallFlags() {
            return params.installFlags;
        }

        @Override
        public boolean isApplicationEnabledSettingPersistent() {
            return false;
        }

        @Override
        public boolean isRequestUpdateOwnership() {
            return false;
        }

        // What the space's sessions don't do: hard links, checksums, transfers, incremental files,
        // child sessions, user pre-approval, app metadata and pre-verified domains.

        @Override
        public void stageViaHardLink(String path) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void setChecksums(String name, Checksum[] checksums, byte[] signature) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void requestChecksums(String name, int optional, int required, List trustedInstallers, IOnChecksumsReadyListener listener) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void transfer(String packageName) {
            throw new UnsupportedOperationException();
        }

        @Override
        public DataLoaderParamsParcel getDataLoaderParams() {
            return null;
        }

        @Override
        public void addFile(int location, String name, long lengthBytes, byte[] metadata, byte[] signature) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void removeFile(int location, String name) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void addChildSessionId(int childSessionId) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void removeChildSessionId(int childSessionId) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void requestUserPreapproval(android.content.pm.PackageInstaller.PreapprovalDetails details, IntentSender statusReceiver) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ParcelFileDescriptor getAppMetadataFd() {
            return null;
        }

        @Override
        public ParcelFileDescriptor openWriteAppMetadata() {
            throw new UnsupportedOperationException();
        }

        /**
         * No metadata is ever stored, so removal succeeds as a no-op, consistent with
         * getAppMetadataFd returning null.
         */
        @Override
        public void removeAppMetadata() {
        }

        @Override
        public void setPreVerifiedDomains(DomainSet domainSet) {
            throw new UnsupportedOperationException();
        }

        @Override
        public DomainSet getPreVerifiedDomains() {
            return null;
        }
    }

    /** Sends a session's install result to the caller's status receiver, as PackageInstaller's statuses. */
    private static final class StatusObserver extends InstallObserver {
        private final Context context;
        private final int sessionId;
        private final IntentSender statusReceiver;

        StatusObserver(Context context, int sessionId, IntentSender statusReceiver) {
            this.context = context;
            this.sessionId = sessionId;
            this.statusReceiver = statusReceiver;
        }

        @Override
        public void onPackageInstalled2(String packageName, int returnCode, String msg, Bundle extras) {
            // Without a receiver the result is dropped.
            if (statusReceiver == null) {
                return;
            }
            // INSTALL_OK maps to STATUS_SUCCESS and every other code to STATUS_FAILURE, while the
            // raw registry code also goes under the legacy status extra. For example,
            // INSTALL_INVALID_APK gives STATUS_FAILURE together with that code.
            Intent fillIn = new Intent()
                    .putExtra(android.content.pm.PackageInstaller.EXTRA_SESSION_ID, sessionId)
                    .putExtra(android.content.pm.PackageInstaller.EXTRA_PACKAGE_NAME, packageName)
                    .putExtra(android.content.pm.PackageInstaller.EXTRA_STATUS, returnCode == PackageRegistry.INSTALL_OK
                            ? android.content.pm.PackageInstaller.STATUS_SUCCESS : android.content.pm.PackageInstaller.STATUS_FAILURE)
                    .putExtra(android.content.pm.PackageInstaller.EXTRA_STATUS_MESSAGE, msg)
                    .putExtra("android.content.pm.extra.LEGACY_STATUS", returnCode);
            try {
                // sendIntent merges fillIn into the sender's intent. A cancelled sender throws
                // SendIntentException, which is only logged, so commit still finishes.
                statusReceiver.sendIntent(context, 0, fillIn, null, null);
            } catch (IntentSender.SendIntentException e) {
                AppLog.instance.logError(e);
            }
        }
    }
}
