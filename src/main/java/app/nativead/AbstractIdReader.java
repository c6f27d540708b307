package app.nativead;

import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;

/**
 * 标识读取器基类
 */
public abstract class AbstractIdReader {

    /**
     * The identifier (OAID) read.
     */
    public String oaid;

    /**
     * The status: -1 not read yet, 0 read successfully, 3 read failed.
     */
    public int status = -1;

    /**
     * The error.
     */
    public Throwable error;

    /**
     * Why the read failed, when it did.
     */
    public String message;

    public abstract String getName();

    /**
     * Reads the identifier into oaid and status; reflective lookup failures reach the caller
     * unchanged.
     */
    public abstract void readOaid(Context context) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    /**
     * Reports whether this reader can run here; package and reflection failures propagate.
     */
    public abstract boolean isSupported(Context context) throws PackageManager.NameNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
