/*
 * Lazily walks a FilteringSequence's source and yields only the elements whose filter result
 * equals matchWhen. hasNext and next share the state field: either one calls computeNext while
 * state is -1, next hands out the buffered element and resets state to -1, and state 0 is final.
 * Example: a filter x > 2 over 1, 3, 4 yields 3 and 4 when matchWhen is true, and only 1 when it
 * is false.
 */
package app.common;

import kotlin.jvm.functions.Function1;

import markers.ReadOnlyMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

// 自定义迭代器
public final class FilteringIterator implements Iterator, ReadOnlyMarker {
    public Object nextItem; // 下一个元素的值，当 state 为 1 时使用

    /**
     * Holds the FilteringSequence, not a function: its filter is the test and its matchWhen says
     * whether matching or non-matching elements are kept.
     */
    public final FilteringSequence predicate;
    /**
     * Fetched once at construction and advanced only inside computeNext.
     */
    public final Iterator iterator;

    public int state; // 迭代器的状态：-1 表示尚未计算，0 表示结束，1 表示有下一个元素


    public FilteringIterator(FilteringSequence sequence) {
        this.predicate = sequence;
        this.iterator = sequence.source.iterator();
        this.state = -1; // 初始化状态
    }

    /**
     * 计算下一个元素
     */
    public final void computeNext() {
        // Only hasNext and next call this, and only at state -1; run at state 1 it would overwrite
        // the buffered element. The filter must return a Boolean, otherwise the cast throws.
        while (this.iterator.hasNext()) {
            Object element;
            boolean isMatch;

            // 获取原始数据源的下一个元素
            element = this.iterator.next();
            // 使用谓词函数判断元素是否符合条件
            isMatch = ((Boolean) ((Function1) predicate.filter).invoke(element)).booleanValue();

            // 如果元素符合条件，并且谓词条件为真，或者元素不符合条件，且谓词条件为假，则找到了下一个有效元素
            if (isMatch == predicate.matchWhen) {
                nextItem = element; // 将符合条件的元素存储为下一个元素
                state = 1; // 设置状态为 1，表示有下一个元素
                return; // 退出方法
            }
        }

        // 如果没有更多元素了，将状态设置为 0，表示结束
        state = 0;
    }

    /**
     * 检查是否有下一个元素
     */
    @Override
    public final boolean hasNext() {
        // 如果状态为 -1，表示还没有计算下一个元素，就计算一下
        if (this.state == -1) {
            // Repeated hasNext calls do not advance the source: once state is 1 or 0 nothing is
            // recomputed until next resets it.
            computeNext();
        }
        // 检查状态是否为 1，即是否有下一个元素
        return state == 1;
    }

    /**
     * 获取下一个元素
     */
    @Override
    public final Object next() {
        // 如果状态为 -1，表示还没有计算下一个元素，就计算一下
        if (state == -1) {
            computeNext();
        }
        // 如果状态为 0，表示没有下一个元素了，抛出异常
        if (state == 0) {
            throw new NoSuchElementException();
        } else {
            // 将下一个元素保存到临时变量，并清空下一个元素的值
            Object nextItem = this.nextItem;
            this.nextItem = null;
            // 将状态重新设置为 -1，表示下一次调用时需要重新计算下一个元素
            state = -1;
            // 返回下一个元素
            return nextItem;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
