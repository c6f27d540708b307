/*
 * Property reference base that is its own reflected form: computeReflected returns this,
 * getDelegate and getGetter go through getReflected, and invoke calls get.
 */
package kotlin.jvm.internal;

import reflect.Callable2;
import reflect.Property;
import reflect.PropertyGetter;

public abstract class m_2 extends o_2 implements Property {

    public m_2(Object receiver) {
        super(receiver);
    }

    @Override
    public Callable2 computeReflected() {
        return this;
    }

    /* 委托属性的代理 */
    @Override
    public Object getDelegate() {
        return ((Property) getReflected()).getDelegate();
    }

    @Override
    public PropertyGetter getGetter() {
        return ((Property) getReflected()).getGetter();
    }

    /**
     * A zero-argument invocation reads the property.
     */
    @Override
    public Object invoke() {
        return get();
    }
}
