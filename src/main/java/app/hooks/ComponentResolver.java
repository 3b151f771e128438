/*
 * Resolves intent queries against a PackageRegistry and merges or substitutes the answers into
 * intercepted calls. ComponentResolver owns one instance of each query hook and registers them all
 * on a ServiceProxyHandler. BaseQueryHook serves list results and SingleQueryHook serves a single
 * ResolveInfo, and a subclass supplies only queryIntents. Both paths read the intent, resolved
 * type and flags from the first three call arguments and pass the registry's matches through
 * Companion.filterResolveInfos to drop disabled components. They log and swallow exceptions rather
 * than let them reach the caller.
 */
package app.hooks;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import app.core.PackageRegistry;
import app.hiddenapi.ProcessContext;
import app.hook3.MethodInvocation;
import app.hook3.ServiceProxyHandler;
import app.hook3.VFProcessFilter;
import app.log.AppLog;
import app.storage2.ReflectiveListBridge;
import strings.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ComponentResolver {

    /**
     * Holds the static helpers that both hook bases use; the nested classes reach it as Companion.
     */
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * The ComponentInfo patcher that every query hook applies to each result before returning it.
     */
    @NotNull
    public static final Function1<ComponentInfo, Unit> appInfoPatcher = AppInfoPatcher.INSTANCE;
    /**
     * Process-wide resolver; getInstance and Companion.getResolver both return this object, so its
     * hooks are created only once.
     */
    @NotNull
    public static final ComponentResolver INSTANCE_RESOLVER = new ComponentResolver();

    /**
     * One hook object per query, kept here so registerHooks hands the same instances to the
     * handler each time it runs.
     */
    @NotNull
    public final ServiceListHook serviceListHook = new ServiceListHook();

    @NotNull
    public final ActivityListHook activityListHook = new ActivityListHook();

    @NotNull
    public final ActivityHook activityHook = new ActivityHook();

    @NotNull
    public final ProviderListHook providerListHook = new ProviderListHook();

    @NotNull
    public final ProviderMapHook providerMapHook = new ProviderMapHook();

    /**
     * The single-result hooks are inner-class instances that need this resolver as their enclosing
     * object, so they are built with this.
     */
    @NotNull
    public final ActivityFirstHook activityFirstHook = new ActivityFirstHook(this);

    @NotNull
    public final ServiceFirstHook serviceFirstHook = new ServiceFirstHook(this);

    public static final Function1<ComponentInfo, Unit> getAppInfoPatcher() {
        return appInfoPatcher;
    }

    public static final ComponentResolver getInstance() {
        return INSTANCE_RESOLVER;
    }

    // Registers the query hooks with the given handler.
    public final void registerHooks(@Nullable ServiceProxyHandler handler) {
        // Each hook is registered under its own decoded name, in this order. A null handler
        // registers nothing, and an exception from decoding or addHook is logged and skips every
        // registration after it.
        try {
            if (handler != null) {
                handler.addHook(StringDecoder.decode(new byte[]{}, new byte[]{}), serviceListHook);
            }
            if (handler != null) {
                handler.addHook(StringDecoder.decode(new byte[]{}, new byte[]{}), serviceFirstHook);
            }
            if (handler != null) {
                handler.addHook(StringDecoder.decode(new byte[]{}, new byte[]{}), activityListHook);
            }
            if (handler != null) {
                handler.addHook(StringDecoder.decode(new byte[]{}, new byte[]{}), activityFirstHook);
            }
            if (handler != null) {
                handler.addHook(StringDecoder.decode(new byte[]{}, new byte[]{}), activityHook);
            }
            if (handler != null) {
                handler.addHook(StringDecoder.decode(new byte[]{}, new byte[]{}), providerListHook);
            }
            if (handler != null) {
                handler.addHook(StringDecoder.decode(new byte[]{}, new byte[]{}), providerMapHook);
            }
        } catch (Exception e) {
            AppLog.instance.logError(e);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final ComponentResolver getResolver() {
            return ComponentResolver.getInstance();
        }

        /**
         * Returns a new list holding only the entries whose service, provider and activity parts
         * all pass isComponentEnabled. A null or empty list, flags with bit 0x200 set, or an
         * exception mid-loop all return the input list itself.
         */
        public final List<ResolveInfo> filterResolveInfos(List<? extends ResolveInfo> list, int flags) {
            try {
                // With flag 0x200 set, disabled components are kept as they are
                if (list != null && !list.isEmpty() && (flags & 0x200) == 0) {
                    List<ResolveInfo> new_list = new ArrayList<>();
                    for (ResolveInfo resolveInfo : list) {
                        // isComponentEnabled treats a null part as enabled, so an entry is judged
                        // only by the parts it actually has.
                        if (isComponentEnabled(resolveInfo.serviceInfo)
                                && isComponentEnabled(resolveInfo.providerInfo)
                                && isComponentEnabled(resolveInfo.activityInfo)) {
                            new_list.add(resolveInfo);
                        }
                    }
                    return new_list;
                }
            } catch (Exception e) {
                AppLog.instance.logError(e);
            }
            return (List<ResolveInfo>) list;
        }

        /**
         * Null components, enabled components, and any component while ProcessContext reports no
         * active target pass at once. Only a disabled component while a target is active consults
         * the registry.
         */
        public final boolean isComponentEnabled(ComponentInfo info) {
            try {
                boolean result;
                boolean enabled;
                if (info == null) {
                    enabled = true;
                } else {
                    enabled = info.enabled;
                }
                if (info == null || enabled || !ProcessContext.INSTANCE.isTargetActive()) {
                    result = true;
                } else {
                    // A disabled component still counts when the registry reports state 1 for it
                    int state = PackageRegistry.INSTANCE.getInstance().getComponentState(new ComponentName(info.packageName, info.name));
                    // Any other state, such as 0 or 2, makes filterResolveInfos leave the entry
                    // out.
                    result = (state == 1) ? true : false;
                }
                return result;
            } catch (Exception e) {
                AppLog.instance.logError(e);
                // Errors count as enabled, so a failing registry lookup keeps the component rather
                // than hiding it.
                return true;
            }
        }
    }

    // Hook that answers a query with the list of matching components.
    public abstract static class BaseQueryHook extends VFProcessFilter {
        @Override
        @Nullable
        public Object intercept(@NotNull MethodInvocation methodInvocation) {
            // An exception escaping collectResolveInfos is logged and turned into a null result.
            Object result;
            try {
                result = collectResolveInfos(methodInvocation);
            } catch (Exception e) {
                AppLog.instance.logError(e);
                result = null;
            }
            return result;
        }

        /**
         * Adds the registry's filtered matches to list in place. Nothing is added unless the first
         * argument is an Intent, the second is null or a String, and shouldSkip returns false for
         * the intent.
         */
        public final void appendQueried(List<ResolveInfo> list, MethodInvocation methodInvocation) {
            try {
                Object[] args = methodInvocation.getArguments();
                Object intentArg = args == null ? null : args[0];
                Object typeArg = args == null ? null : args[1];
                Object flagsArg = args == null ? null : args[2];
                if (intentArg instanceof Intent && (typeArg == null || typeArg instanceof String)) {
                    if (shouldSkip((Intent) intentArg)) {
                        return;
                    }
                    Intent intent = (Intent) intentArg;
                    String resolvedType = (String) typeArg;
                    // Flags may arrive as int or long; a long keeps only its low 32 bits, so
                    // 0x100000200L becomes 0x200, and any other type counts as 0.
                    int flags = 0;
                    if (flagsArg instanceof Integer) {
                        flags = ((Number) flagsArg).intValue();
                    } else if (flagsArg instanceof Long) {
                        flags = (int) ((Number) flagsArg).longValue();
                    }
                    // queryFiltered returns null on failure, and list then keeps exactly what the
                    // hooked call returned.
                    Collection<ResolveInfo> queried = queryFiltered(intent, resolvedType, flags);
                    if (queried != null) {
                        // Results for an explicit package replace the original ones
                        if (!queried.isEmpty() && !TextUtils.isEmpty(intent.getPackage())) {
                            // For example, two original entries plus one registry match for an
                            // intent with a package set leave only that match; an empty match
                            // clears nothing.
                            list.clear();
                        }
                        list.addAll(queried);
                    }
                }
            } catch (Exception e) {
                AppLog.instance.logError(e);
            }
        }

        @Nullable
        public Object collectResolveInfos(@NotNull MethodInvocation methodInvocation) {
            // list gathers the superclass entries plus the registry's; result aliases it, so the
            // plain-List return hands back this same object.
            ArrayList<ResolveInfo> list = new ArrayList<>();
            Object result = list;
            ReflectiveListBridge.Companion bridges = ReflectiveListBridge.Companion;
            ReflectiveListBridge bridge = bridges.getInstance();
            Method method = methodInvocation.getMethod();
            // Read before the call so that the merged list can be rewrapped at the end in the
            // hooked method's own list type.
            boolean returnsSlice = bridge.isListType(method == null ? null : method.getReturnType());
            try {
                // The superclass result may be a list class known to ReflectiveListBridge or a
                // plain List; entries that are not ResolveInfo are dropped, and null starts from
                // an empty list.
                Object original = super.intercept(methodInvocation);
                if (original != null) {
                    if (bridges.getInstance().isListClass(original.getClass())) {
                        Iterable<?> items = bridges.getInstance().unwrapList(original);
                        if (items != null) {
                            for (Object item : items) {
                                if (item instanceof ResolveInfo) {
                                    list.add((ResolveInfo) item);
                                }
                            }
                        }
                    } else if (original instanceof List) {
                        for (Object item : (Iterable<?>) original) {
                            if (item instanceof ResolveInfo) {
                                list.add((ResolveInfo) item);
                            }
                        }
                    }
                }
                // Runs even when the superclass returned nothing, so registry matches alone can
                // answer the query.
                appendQueried(list, methodInvocation);
            } catch (Exception e) {
                AppLog.instance.logError(e);
            }
            // Whatever was gathered before an exception is still returned, wrapped when the
            // method's return type is the bridge's list type.
            return returnsSlice ? ReflectiveListBridge.Companion.getInstance().wrapList(list) : result;
        }

        public final List<ResolveInfo> queryFiltered(Intent intent, String resolvedType, int flags) {
            try {
                // The queryIntents result is filtered with the same flags; any exception yields
                // null, and appendQueried then leaves the list alone.
                return Companion.filterResolveInfos(queryIntents(intent, resolvedType, flags), flags);
            } catch (Exception e) {
                AppLog.instance.logError(e);
                return null;
            }
        }

        @Nullable
        public abstract List<ResolveInfo> queryIntents(@NotNull Intent intent, @Nullable String resolvedType, int flags);

        public final boolean isDefaultOnly(int flags) {
            // Tests bit 0x10000 alone: flags 0x10200 gives true and 0x200 gives false.
            return (flags & 0x10000) != 0;
        }
    }

    // Hook that answers a query with the first matching component.
    public abstract class SingleQueryHook extends VFProcessFilter {
        @Override
        @Nullable
        public Object intercept(@NotNull MethodInvocation methodInvocation) {
            Object original = super.intercept(methodInvocation);
            // A superclass result is kept when it is a ResolveInfo that the subclass's isValid
            // accepts, so the registry is asked only when that answer is missing or unusable.
            if (original instanceof ResolveInfo && isValid((ResolveInfo) original)) {
                return original;
            }
            try {
                Object[] args = methodInvocation.getArguments();
                // With fewer than three arguments the call resolves to null, even when the
                // superclass returned something.
                if (args == null || args.length < 3) {
                    return null;
                }
                Object intentArg = args[0];
                Object typeArg = args[1];
                Object flagsArg = args[2];
                if (intentArg instanceof Intent && (typeArg == null || typeArg instanceof String)) {
                    if (shouldSkip((Intent) intentArg)) {
                        return null;
                    }
                    // Same narrowing as in appendQueried: an int is used as it is, a long is cut
                    // to its low 32 bits, and anything else gives 0.
                    int flags = flagsArg instanceof Integer ? ((Number) flagsArg).intValue()
                            : flagsArg instanceof Long ? (int) ((Number) flagsArg).longValue() : 0;
                    List<ResolveInfo> list = Companion.filterResolveInfos(
                            queryIntents((Intent) intentArg, (String) typeArg, flags), flags);
                    if (list != null && !list.isEmpty()) {
                        // Only the first filtered match is returned, so registry order decides
                        // which component wins; an empty or null list falls through to null.
                        return list.get(0);
                    }
                }
            } catch (Exception e) {
                AppLog.instance.logError(e);
            }
            return null;
        }

        @Nullable
        public abstract List<ResolveInfo> queryIntents(@NotNull Intent intent, @Nullable String resolvedType, int flags);

        /**
         * Tells whether a ResolveInfo has the part this hook resolves; intercept uses it to accept
         * the superclass result unchanged.
         */
        public abstract boolean isValid(@NotNull ResolveInfo resolveInfo);
    }
}
