/*
 * Exposes index, fixed at zero, and creates four ThreadLocal objects when the class first loads.
 */
package app.threading;

public abstract class ThreadLocalHolder {
    public static final int index;

    static {
        index = 0;
        // 创建四个 ThreadLocal 实例，数组只在此处使用
        ThreadLocal[] loops = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            loops[i] = new ThreadLocal<>();
        }
    }
}
