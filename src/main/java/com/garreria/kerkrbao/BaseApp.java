/*
 * Registers the app's Application as a Tinker shell whose constructor names BaseAppLike as the
 * real application logic and TinkerLoader as its loader.
 */
package com.garreria.kerkrbao;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * 集成TinkerApplication，便于接入热修复功能
 * 必须是BaseAppLike的包路径
 * 加载Application的Loader路径，tinker提供的默认TinkerLoader
 */
public class BaseApp extends TinkerApplication {
    public BaseApp() {
        super(7,
                "com.garreria.kerkrbao.BaseAppLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
