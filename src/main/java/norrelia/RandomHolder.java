/*
 * One Random, created at class load and shared by all callers.
 */
package norrelia;

import java.util.Random;

public abstract class RandomHolder {
    /**
     * 静态共享随机数生成器
     */
    public static final Random random = new Random();
}
