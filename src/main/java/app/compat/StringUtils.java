/*
 * Static helpers that build strings, StringBuilders, relative layout params and small string maps,
 * and that log errors. Each is a short chain of appends or puts. Methods that take a StringBuilder
 * append into the caller's buffer and return its whole contents, so any text already there is part
 * of the result.
 */
package app.compat;

import android.net.Uri;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public abstract class StringUtils {

    /**
     * The value is shifted by the origin, scaled, then offset; for example, value 10, origin 4,
     * scale 2 and delta 1 give (10-4)*2+1 = 13.
     */
    public static float scaleValue(float value, float originValue, float scale, float delta) {
        return (value - originValue) * scale + delta;
    }

    /**
     * value is a RelativeLayout rule verb such as CENTER_IN_PARENT, added without an anchor view.
     */
    public static RelativeLayout.LayoutParams createRelativeParams(int w, int h, int value) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
        layoutParams.addRule(value);
        return layoutParams;
    }


    /**
     * The string comes first and the number second; for example, 5 with "id=" gives "id=5".
     */
    public static String concatIntString(int value, String string) {
        StringBuilder buffer = new StringBuilder(string);
        buffer.append(value);
        return buffer.toString();
    }


    public static String concatIntStrings(int value, String prefix, String suffix) {
        StringBuilder buffer = new StringBuilder(prefix).append(value).append(suffix);
        return buffer.toString();
    }

    /**
     * Appends the RecyclerView's exceptionLabel to the caller's buffer and returns everything in
     * it.
     */
    public static String appendExceptionLabel(RecyclerView view, StringBuilder buffer) {
        buffer.append(view.exceptionLabel());
        return buffer.toString();
    }


    public static String concatLong(String string, long value) {
        StringBuilder buffer = new StringBuilder(string);
        buffer.append(value);
        return buffer.toString();
    }

    public static String concatUri(String string, Uri uri){
        StringBuilder buffer = new StringBuilder(string);
        buffer.append(uri);
        return buffer.toString();
    }

    public static String concatFragment(String string, Fragment fragment, String middle){
        StringBuilder sb = new StringBuilder(string);
        sb.append(fragment);
        sb.append(middle);
        return sb.toString();

    }
    public static String concatTwo(String one, String two){
        return one + two;
    }


    /**
     * Gives the same result as concatTwo, which it calls.
     */
    public static String concat(String one, String two) {
        return concatTwo(one, two);
    }

    public static String concatThree(String one, String two, String three){
        return new StringBuilder(one)
                .append(two)
                .append(three)
                .toString();
    }

    /**
     * Appends to the given buffer, not a copy, so the buffer keeps growing; for example, a buffer
     * holding "a", with 3 and "b", returns "a3b" and now holds "a3b".
     */
    public static String appendIntString(StringBuilder buffer, int value, String string) {

        buffer
                .append(value)
                .append(string);
        return buffer.toString();
    }

    public static String appendTwoStrings(StringBuilder buffer, String prefix, String suffix){
        buffer.append(prefix).append(suffix);
        return buffer.toString();
    }

    /**
     * Calls appendTwoStrings, so it also changes the buffer, and it puts no separator between the
     * parts.
     */
    public static String join(StringBuilder buffer, String prefix, String suffix) {
        return appendTwoStrings(buffer, prefix, suffix);
    }

    public static StringBuilder builderIntStrings(int value, String prefix, String suffix){
        return new StringBuilder(prefix)
                .append(value)
                .append(suffix);
    }

    public static StringBuilder builderOf( String prefix) {
        return new StringBuilder()
                .append(prefix);
    }

    /**
     * For example, "w=", 3, ", h=", 4 and ";" give "w=3, h=4;".
     */
    public static StringBuilder builderMixed( String prefix, int value, String middle, int l, String suffix) {
        return new StringBuilder(prefix)
                .append(value)
                .append(middle)
                .append(l)
                .append(suffix);
    }


    public static StringBuilder builderLong( String prefix, long l, String suffix) {
        return new StringBuilder(prefix)
                .append(l)
                .append(suffix);
    }


    public static StringBuilder builderPair(String prefix, String type) {
        return new StringBuilder()
                .append(prefix)
                .append(type);
    }
    public static StringBuilder builderTriple(String prefix, String type, String format) {
        return new StringBuilder(prefix)
                .append(type)
                .append(format);
    }


    public static HashMap singletonMap(String key, String value) {
        HashMap params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    /**
     * Returns a new mutable HashMap; if key2 equals key1, the second value replaces the first.
     */
    public static HashMap pairMap(String key1, String value1, String key2, String value2) {
        HashMap transForm = new HashMap();
        transForm.put(key1, value1);
        transForm.put(key2, value2);
        return transForm;
    }


    /**
     * Both ints are stored as decimal strings, i under the key s and ts under the key ad_ts; for
     * example, i=1 and ts=30 give "1" and "30".
     */
    public static void putIntPair(int i, HashMap hashMap, String s, int ts, String ad_ts) {
        hashMap.put(s, String.valueOf(i));
        hashMap.put(ad_ts, String.valueOf(ts));
    }

    /**
     * Logs msg followed by the exception's toString at error level under tag; the stack trace is
     * not passed to the log.
     */
    public static void logException(String msg, Exception e, String tag) {
        StringBuilder exceptionMsg = new StringBuilder(msg);
        exceptionMsg.append(e);
        String error = exceptionMsg.toString();
        Log.e(tag, error);
    }

    /**
     * Same output as logException, with the parameters in a different order: message, tag, then
     * the throwable.
     */
    public static void logThrowable(String msg, String adTag, Throwable throwable) {
        Log.e(adTag, new StringBuilder(msg).append(throwable).toString());
    }

    /**
     * Key first, then the type code, with nothing in between.
     */
    public static String concatPair(String key, String adsTypeCode) {
        return new StringBuilder(key).append(adsTypeCode).toString();
    }


    /**
     * True when the ROM's alias or name is one of tags, ignoring case.
     */
    public static boolean containsIgnoreCase(R.RomInfo info, String[] tags) {
        return info.matchesAny(tags);
    }
}
