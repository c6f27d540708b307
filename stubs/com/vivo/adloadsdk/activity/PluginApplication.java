// Stand-in for the ad plugin loader's per-plugin application context.
package com.vivo.adloadsdk.activity;

import android.app.Application;

public class PluginApplication extends Application {
}
