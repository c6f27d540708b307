package norrelia;

import java.util.ArrayList;

/**
 * 待处理列表
 */
public final class PendingList {
    /**
     * 待处理的Item集合
     */
    public final ArrayList items = new ArrayList();
}
