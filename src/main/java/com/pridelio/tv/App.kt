/*
 * Sets up the application process and feeds the HTTP service its per-request parameters and base
 * URLs. Before onCreate, attachBaseContext installs MultiDex. onCreate then configures Bugly and
 * its upgrade screen, sets up logging and the service registry, and registers this object as the
 * HTTP service's common-parameter source and global error handler. Lifecycle callbacks tie
 * TimeReceiver to each started activity. The companion fills the host map once, when the class
 * first loads.
 */
package com.pridelio.tv

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.support.multidex.MultiDex
import com.pridelio.saas.base.AppComponent
import com.pridelio.saas.base.IAppContext
import com.pridelio.saas.base.TokenReceiver
import com.pridelio.saas.utils.LogUtils
import com.pridelio.screen.Density
import com.pridelio.service.HttpService
import com.pridelio.service.IHttpCommonParams
import com.pridelio.service.RegManager
import com.pridelio.tv.common.TimeReceiver
import com.pridelio.tv.http.BaseResponse
import com.pridelio.tv.softupgrade.view.UpgradeActivity
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.UpgradeInfo
import com.tencent.bugly.beta.upgrade.UpgradeListener

class App : Application(), IAppContext {
    /**
     * Rebuilds the map on every call. Both branches add version, updateVersion and clientType; a
     * logged-in user also adds token and uid.
     */
    override fun getCommonParams(): Map<String, String>? {
        LogUtils.e("获取公共参数")
        val mParams = mutableMapOf<String, String>()
        if (AppComponent.getInstance().userService.isLogin) {
            // The user map must hold both "token" and "id". Kotlin's getValue throws
            // NoSuchElementException for a missing key rather than returning null.
            val mUserBean = AppComponent.getInstance().userService.get() as MutableMap<String, String>
            mParams.put("token", mUserBean.getValue("token"))
            mParams.put("uid", mUserBean.getValue("id"))
            mParams.put("version", "3.9.8")
            mParams.put("updateVersion", "V3.1")
            mParams.put("clientType", "1")
        } else {
            mParams.put("version", "3.9.8")
            mParams.put("updateVersion", "V3.1")
            mParams.put("clientType", "1")
        }
        return mParams
    }


    override fun getHost(): Map<String, String> {
        // Hands out the shared companion map itself, so a caller that changes it changes what
        // every later caller sees.
        return App.host
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so that classes in secondary dex files can be loaded before
        // onCreate runs.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        initBugly()
        Density.setDensity(this, 600f)

        LogUtils.init(true, "App")
        RegManager.init(this, true)
        // Passes this App, so request parameters come from getCommonParams above.
        RegManager.getService(HttpService::class.java).setHttpCommonParams(this)
        // An expired token or a disabled user is told to every screen, which logs out and closes.
        RegManager.getService(HttpService::class.java).setGlobalExceptionHandler { e ->
            when (e.code) {
                BaseResponse.TOKEN_ERROR -> TokenReceiver.sendTokenBroadcast(this)
                BaseResponse.USER_DISABLE -> TokenReceiver.sendUserDisableBroadcast(this)
            }
            // The handler returns true only for the two codes it broadcasts; every other code
            // returns false.
            e.code == BaseResponse.TOKEN_ERROR || e.code == BaseResponse.USER_DISABLE
        }

        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // Registration on start and removal on stop are paired, so the receiver stays
                // registered only while the activity is started.
                TimeReceiver.reg(activity)
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                TimeReceiver.unReg(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })

    }

    fun initBugly() {
        // 启动时自动初始化升级模块
        Beta.autoInit = true
        // 不自动检查升级，改为手动检查
        Beta.autoCheckUpgrade = false
        // Upgrade packages are stored in the public Downloads directory.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // 开启显示打断策略
        Beta.showInterruptedStrategy = true;
        Beta.upgradeListener = object : UpgradeListener {
            override fun onUpgrade(ret: Int, strategy: UpgradeInfo?,
                                   isManual: Boolean,
                                   isSilence: Boolean) {
                // 有新版本时打开升级页面
                if (strategy != null) {
                    var i = Intent()
                    i.setClass(applicationContext, UpgradeActivity::class.java)
                    // Needed because the activity starts from the application context rather than
                    // from an activity.
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(i)
                }

            }

        }
        // The Beta fields are set above so they are already in place when Bugly.init runs.
        Bugly.init(this, "YOUR_BUGLY_APP_ID", true)
    }

    companion object {
        /**
         * These are vars, but the host map keeps the values copied in by the init block; assigning
         * a new URL here later does not change what getHost returns.
         */
        var HTTP_API = "https://api.tvapp.example/"
        var HTTP_WEB = "http://www.tvapp.example/"
        var HTTP_PAY = "https://pay.tvapp.example/"


        val host: MutableMap<String, String> = HashMap()

        /**
         * Reassigns the same URLs, unless system properties of the same names override them, then
         * fills the host map that getHost returns to callers by key name.
         */
        init {
            HTTP_API = System.getProperty("HTTP_API", "https://api.tvapp.example/")
            HTTP_WEB = System.getProperty("HTTP_WEB", "http://www.tvapp.example/")
            HTTP_PAY = System.getProperty("HTTP_PAY", "https://pay.tvapp.example/")
            host.put("HTTP_API", HTTP_API)
            host.put("HTTP_WEB", HTTP_WEB)
            host.put("HTTP_PAY", HTTP_PAY)
        }
    }
}
