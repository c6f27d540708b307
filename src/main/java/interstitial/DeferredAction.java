/*
 * A Runnable whose mode picks the work. InterstitialAdListener.onClosed posts one with mode 0
 * through MainThreadPoster. Mode 0 wraps its task so exceptions are caught, and every other mode
 * takes the default branch.
 */
package interstitial;

import com.obvavo.core.tool.Enhance;
import com.obvavo.vivoAdapter.usercenter.VivoUserCenter;

import agreement.DialogActionListener;

/**
 * 插屏广告延迟操作类
 */
public final class DeferredAction implements Runnable {

    public final int mode; // 模式

    /**
     * 构造方法，创建插屏广告延迟操作类
     * @param mode 模式
     */
    public DeferredAction(int mode) {
        this.mode = mode;
    }

    /**
     * 模式为0时以捕获异常的方式运行任务，否则调用 VivoUserCenter.openLeisureSubject()
     */
    @Override
    public final void run() {
        switch (mode) {
            case 0: Enhance.tryCatchRun(new DialogActionListener(4)); break;
            default: VivoUserCenter.openLeisureSubject();
        }
    }

}
