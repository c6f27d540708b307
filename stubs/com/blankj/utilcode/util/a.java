// Stand-in for the AndroidUtilCode helper library (com.blankj.utilcode.util): the start-up preload
// task the library runs on its pool once the Application is set; this build has nothing to preload.
package com.blankj.utilcode.util;

public final class a implements Runnable {
    @Override
    public void run() {
    }
}
