/*
 * Implements an AccountManagerFuture on top of FutureTask. The Bundle result is delivered by an
 * IAccountManagerResponse binder callback rather than computed by a Callable. start() calls the
 * subclass's doRequest. The ResponseCallback held in response later completes, cancels or fails
 * this future, or re-issues the request. Completion triggers done(), which posts the optional
 * AccountManagerCallback to the supplied handler or to the main thread. Both getResult overloads
 * block through awaitResult, which turns the stored outcome into the exceptions AccountManager
 * callers expect.
 */
package app.account;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountManagerResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import strings.StringDecoder;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Metadata(bv = {}, d1 = "", d2 = {"LOooo0oo/o00Oo0;",
        "Ljava/util/concurrent/FutureTask;", "Landroid/os/Bundle;", "Landroid/accounts/AccountManagerFuture;",
        "", "bundle", "", "", "", "", "", "timeout", "Ljava/util/concurrent/TimeUnit;",
        "unit", "done", "(Ljava/lang/Long;Ljava/util/concurrent/TimeUnit;)Landroid/os/Bundle;", "", "code", "",
        "message", "Ljava/lang/Exception;", "Lkotlin/Exception;", "Landroid/os/Handler;", "handler",
        "Landroid/accounts/AccountManagerCallback;", "callback", "future", "Landroid/app/Activity;", "mActivity",
        "Landroid/app/Activity;", "", "()Landroid/app/Activity;", "mHandler", "Landroid/os/Handler;", "",
        "()Landroid/os/Handler;", "mCallback", "Landroid/accounts/AccountManagerCallback;", "",
        "()Landroid/accounts/AccountManagerCallback;", "Landroid/accounts/IAccountManagerResponse;", "mResponse",
        "Landroid/accounts/IAccountManagerResponse;", "", "()Landroid/accounts/IAccountManagerResponse;",
        "<init>", "(Landroid/app/Activity;Landroid/os/Handler;Landroid/accounts/AccountManagerCallback;)V",
        "core_release"}, k = 1, mv = {1, 6, 0})
public abstract class AccountFuture extends FutureTask<Bundle> implements AccountManagerFuture<Bundle> {
    // Used only to launch an Intent carried by a result bundle. When it is null, such a bundle
    // goes on to the flag and completion checks in onResult instead.
    @Nullable
    public final Activity activity;
    @Nullable
    public final AccountManagerCallback<Bundle> callback;
    // Thread on which done() posts the callback; postCallback falls back to mainHandler if it is
    // handed null.
    @NotNull
    public final Handler handler;
    @NotNull
    public final Handler mainHandler;
    // Binder stub created once per future; its callbacks complete, cancel, fail or re-issue this
    // same instance.
    @NotNull
    public final IAccountManagerResponse response;

    public AccountFuture(@Nullable Activity activity, @NotNull Handler handler, @Nullable AccountManagerCallback<Bundle> callback) {
        // FutureTask needs a Callable, so this is only a placeholder; the future is completed from
        // outside through set, setException or cancel.
        super(AccountFuture::failOnRun);
        // Kotlin's parameter check rejects a null handler with an exception before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(handler, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.activity = activity;
        this.handler = handler;
        this.callback = callback;
        // Names the main looper explicitly, so construction also works on a thread that has no
        // looper of its own.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.response = new ResponseCallback();
    }

    // Subclasses issue the remote account call here; start() calls it once, and onResult may call
    // it again.
    public abstract void doRequest() throws RemoteException;

    @Metadata(bv = {}, d1 = "", d2 = {"LOooo0oo/o00Oo0$OooO00o;",
            "Landroid/accounts/IAccountManagerResponse$Stub;", "Landroid/os/Bundle;", "bundle", "", "onResult", "",
            "code", "", "message", "onError", "<init>", "(LOooo0oo/o00Oo0;)V", "core_release"}, k = 1, mv = {1, 6, 0})
    public final class ResponseCallback extends IAccountManagerResponse.Stub {
        public ResponseCallback() {
            Intrinsics.checkNotNullParameter(AccountFuture.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onResult(@NotNull Bundle bundle) throws RemoteException {
            Intrinsics.checkNotNullParameter(bundle, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intent intent = (Intent) bundle.getParcelable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (intent != null && AccountFuture.this.getActivity() != null) {
                AccountFuture.this.getActivity().startActivity(intent);
            } else if (bundle.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    AccountFuture.this.doRequest();
                } catch (RemoteException e3) {
                    throw e3;
                }
            } else {
                AccountFuture.this.set(bundle);
            }
        }

        @Override
        public void onError(int i, @NotNull String str) {
            Intrinsics.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (i == 4 || i == 100 || i == 101) {
                AccountFuture.this.cancel(true);
            } else {
                AccountFuture.setFailure(AccountFuture.this, AccountFuture.createException(AccountFuture.this, i, str));
            }
        }
    }

    // Never runs as a task: the result arrives through set() or setException()
    public static final Bundle failOnRun() {
        // If run() is ever called, FutureTask stores this exception as the future's failure, and
        // getResult then rethrows it as a RuntimeException.
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Static bridge that lets ResponseCallback reach buildException for a given future.
    public static final Exception createException(AccountFuture future, int i, String str) {
        return future.buildException(i, str);
    }

    // Fails the future through FutureTask.setException, which also leads to done() and the
    // callback post.
    public static final void setFailure(AccountFuture future, Throwable e1) {
        future.setException(e1);
    }

    // Runs on the handler's thread, not on the binder thread that completed the future.
    public static final void runCallback(AccountManagerCallback callback, AccountManagerFuture future) {
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(future, StringDecoder.decode(new byte[]{}, new byte[]{}));
        callback.run(future);
    }

    // Wraps the callback in a Runnable so it runs later on the chosen looper; a null handler means
    // the main thread.
    public final void postCallback(Handler handler, final AccountManagerCallback<Bundle> accountManagerCallback, final AccountManagerFuture<Bundle> accountManagerFuture) {
        Handler handler2 = handler;
        if (handler == null) {
            handler2 = this.mainHandler;
        }
        handler2.post(new Runnable() {
            @Override
            public final void run() {
                AccountFuture.runCallback(accountManagerCallback, accountManagerFuture);
            }
        });
    }

    // Shared by both getResult overloads; a null timeout means an untimed wait. Cancellation,
    // timeout and interrupt all become OperationCanceledException. An ExecutionException is
    // unwrapped and rethrown according to the type of its cause.
    public final Bundle awaitResult(Long l, TimeUnit timeUnit) throws OperationCanceledException, IOException, AuthenticatorException {
        try {
            Bundle bundle;
            if (l == null) {
                bundle = null;
            } else {
                bundle = get(l.longValue(), timeUnit);
            }
            // A null bundle, as when no timeout is given, falls back to the blocking get().
            return bundle == null ? get() : bundle;
        } catch (CancellationException e1) {
            throw new OperationCanceledException();
        } catch (TimeoutException | InterruptedException e2) {
            throw new OperationCanceledException();
        } catch (ExecutionException e3) {
            Throwable cause = e3.getCause();
            if (cause instanceof IOException) {
                throw ((IOException) cause);
            }
            // Code 6 from onError arrives here as UnsupportedOperationException and is reported as
            // an AuthenticatorException with it as the cause.
            if (cause instanceof UnsupportedOperationException) {
                throw new AuthenticatorException(cause);
            }
            if (cause instanceof AuthenticatorException) {
                throw ((AuthenticatorException) cause);
            }
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            }
            if (cause instanceof Error) {
                throw ((Error) cause);
            }
            // Checked causes outside the types above end up wrapped here. For example, a
            // RemoteException stored by start() is not an IOException or a RuntimeException.
            throw new IllegalStateException(cause);
        } finally {
            // Stops a future that timed out or was interrupted; FutureTask ignores cancel on a
            // future that has already completed.
            cancel(true);
        }
    }

    // Maps error codes from onError: 3 to IOException, 6 to UnsupportedOperationException, 7 to
    // IllegalArgumentException, and 5 or any unlisted code to AuthenticatorException. awaitResult
    // rethrows the IllegalArgumentException unchanged as a RuntimeException.
    public final Exception buildException(int i, String str) {
        if (i == 3) {
            return new IOException(str);
        }
        if (i == 6) {
            return new UnsupportedOperationException(str);
        }
        if (i == 5) {
            return new AuthenticatorException(str);
        }
        return i == 7 ? new IllegalArgumentException(str) : new AuthenticatorException(str);
    }

    @Override
    public void done() {
        AccountManagerCallback<Bundle> accountManagerCallback = this.callback;
        if (accountManagerCallback != null) {
            postCallback(this.handler, accountManagerCallback, this);
        }
    }

    @Nullable
    public final Activity getActivity() {
        return this.activity;
    }

    @Nullable
    public final AccountManagerCallback<Bundle> getCallback() {
        return this.callback;
    }

    @NotNull
    public final Handler getHandler() {
        return this.handler;
    }

    @NotNull
    public final IAccountManagerResponse getResponse() {
        return this.response;
    }

    @Override
    @Nullable
    public Bundle getResult(long j, @NotNull TimeUnit timeUnit) throws OperationCanceledException, IOException, AuthenticatorException {
        Intrinsics.checkNotNullParameter(timeUnit, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Boxing j makes the timeout non-null, so awaitResult tries the timed get first.
        return awaitResult(Long.valueOf(j), timeUnit);
    }

    @Override
    public void set(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.set(bundle);
    }

    @Override
    @Nullable
    public Bundle getResult() throws OperationCanceledException, IOException, AuthenticatorException {
        // A null timeout and unit select the untimed wait in awaitResult.
        return awaitResult(null, null);
    }

    @NotNull
    public final AccountManagerFuture<Bundle> start() {
        try {
            doRequest();
        } catch (RemoteException e1) {
            setException(e1);
        }
        return this;
    }
}
