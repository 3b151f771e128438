/*
 * Wraps a package registry's local and path-based installs, returning integer status codes and,
 * when a callback is given, reporting results to it. Each install method has one overload taking
 * an int flag and one taking a user name, and each forwards to the matching registry call. On the
 * callback path, a non-negative status leads to reading package archive info through the
 * application context's package manager and passing it to handleInstallAppInfo, followed by
 * afterInstall. Exceptions are printed and become -1, and a null path yields -2. convertResult
 * turns a status code into a decoded message.
 */
package com.bradaro.api.SuperAPI

import strings.StringDecoder
import app.core2.AppContextHolder
import app.core.PackageRegistry
import java.io.File

class VFInnerAppInstaller
{
    // Gives each of the codes 1 and -1 through -6 its own decoded message. Any other value, null
    // included, falls to the final branch.
    fun convertResult(iResultCode: Int?): String
    {
        try
        {
            return if (iResultCode == -2)
            {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else if (iResultCode == -6)
            {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else if (iResultCode == -1)
            {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else if (iResultCode == 1)
            {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else if (iResultCode == -5)
            {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else if (iResultCode == -3)
            {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else if (iResultCode == -4)
            {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else
            {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        } catch (e: Exception)
        {
            e.printStackTrace()
        }
        // Reached only when a decode in the chain above throws; the trace is printed first.
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    // Flag overload. The default null callback comes before required parameters, so a caller that
    // omits it must name the later arguments.
    fun installLocalPackage(
        pkgName: String?,
        copySource: Boolean,
        callback: VFInstallerCallback? = null,
        flag: Int,
        syncFlag: Boolean
    ): Int
    {
        return try
        {
            callback?.let {
                val resultCode = PackageRegistry.get().installLocal(
                    pkgName, copySource, flag, syncFlag
                )
                callback.afterInstall(
                    resultCode
                )
                // Because let is inline, this return leaves installLocalPackage itself, so the
                // registry call below never runs a second time.
                return resultCode
            }
            PackageRegistry.get().installLocal(
                pkgName,
                copySource, flag, syncFlag
            )
        } catch (e: Exception)
        {
            // A throw from the registry call skips afterInstall. A throw from afterInstall also
            // ends here, returning -1 in place of the real status.
            e.printStackTrace()
            -1
        }
    }

    fun installSync(
        strApkOrSplitPath: String?,
        callback: VFInstallerCallback?,
        flag: Int = 0,
        syncToExt: Boolean
    ): Int
    {
        // A null path returns -2 before the registry or the callback is touched.
        if (strApkOrSplitPath == null)
        {
            return -2
        }
        return try
        {
            callback?.let {
                val result = PackageRegistry.get().installSync(strApkOrSplitPath, flag, syncToExt)
                // Only a non-negative status triggers the package info lookup; for example, a
                // status of -3 goes straight to afterInstall(-3).
                if (result >= 0)
                {
                    val file = File(strApkOrSplitPath)
                    // A directory holds its package info in a fixed APK file inside it
                    if (file.isDirectory)
                    {
                        val fApk = File(file, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        if (fApk.exists())
                        {
                            try
                            {
                                // A null context, a null package manager or an unparsable archive
                                // leaves appInfo null, which skips handleInstallAppInfo;
                                // afterInstall still runs. Flag 0 asks for no optional fields.
                                val appInfo = AppContextHolder.getInstance().getContext()?.packageManager
                                    ?.getPackageArchiveInfo(fApk.absolutePath, 0)
                                appInfo?.let {
                                    callback.handleInstallAppInfo(appInfo)
                                }
                            } catch (e: Exception)
                            {
                                // This inner catch keeps a failed info lookup from turning a
                                // successful install status into -1.
                                e.printStackTrace()
                            }
                        }
                    } else
                    {
                        try
                        {
                            val appInfo = AppContextHolder.getInstance().getContext()?.packageManager
                                ?.getPackageArchiveInfo(file.absolutePath, 0)
                            appInfo?.let {
                                callback.handleInstallAppInfo(appInfo)
                            }
                        } catch (e: Exception)
                        {
                            e.printStackTrace()
                        }
                    }
                }
                // Called for every status, success or failure, and after any handleInstallAppInfo
                // call.
                callback.afterInstall(result)
                return result
            }
            // Without a callback, no archive info is read and the registry status is returned as
            // is.
            PackageRegistry.get().installSync(strApkOrSplitPath, flag, syncToExt)
        } catch (e: Exception)
        {
            e.printStackTrace()
            -1
        }
    }

    // Holds one shared instance, created when the class loads. The field and getInstance expose
    // that same object to Java callers, and the class itself holds no fields.
    companion object
    {
        @JvmField
        val sInstance = VFInnerAppInstaller()

        @JvmStatic
        fun getInstance(): VFInnerAppInstaller
        {
            return sInstance
        }
    }

    // User-name overload of the local install. It differs from the flag version only in passing
    // userName, and the call is chosen by whether the fourth argument is an Int or a String.
    fun installLocalPackage(
        pkgName: String?,
        copySource: Boolean,
        callback: VFInstallerCallback? = null,
        userName: String,
        syncFlag: Boolean
    ): Int
    {
        return try
        {
            callback?.let {
                val installStatus = PackageRegistry.get().installLocal(
                    pkgName, copySource, userName, syncFlag
                )
                callback.afterInstall(installStatus)
                return installStatus
            }
            PackageRegistry.get().installLocal(
                pkgName,
                copySource, userName, syncFlag
            )
        } catch (e: Exception)
        {
            e.printStackTrace()
            -1
        }
    }

    // User-name twin of the flag installSync, with the same -2, -1 and callback ordering rules.
    fun installSync(
        strApkOrSplitPath: String?,
        callback: VFInstallerCallback?,
        userName: String,
        syncToExt: Boolean
    ): Int
    {
        if (strApkOrSplitPath == null)
        {
            return -2
        }
        return try
        {
            callback?.let {
                val instStatus = PackageRegistry.get().installSync(strApkOrSplitPath, userName, syncToExt)
                // As in the flag version, a negative status skips straight to afterInstall.
                if (instStatus >= 0)
                {
                    val file = File(strApkOrSplitPath)
                    if (file.isDirectory)
                    {
                        val fApk = File(file, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        if (fApk.exists())
                        {
                            try
                            {
                                val appInfo = AppContextHolder.getInstance().getContext()?.packageManager
                                    ?.getPackageArchiveInfo(fApk.absolutePath, 0)
                                appInfo?.let {
                                    callback.handleInstallAppInfo(appInfo)
                                }
                            } catch (e: Exception)
                            {
                                e.printStackTrace()
                            }
                        }
                    } else
                    {
                        // A plain file path is parsed directly as an archive.
                        try
                        {
                            val appInfo = AppContextHolder.getInstance().getContext()?.packageManager
                                ?.getPackageArchiveInfo(file.absolutePath, 0)
                            appInfo?.let {
                                callback.handleInstallAppInfo(appInfo)
                            }
                        } catch (e: Exception)
                        {
                            e.printStackTrace()
                        }
                    }
                }
                callback.afterInstall(instStatus)
                return instStatus
            }
            PackageRegistry.get().installSync(strApkOrSplitPath, userName, syncToExt)
        } catch (e: Exception)
        {
            e.printStackTrace()
            -1
        }
    }


}
