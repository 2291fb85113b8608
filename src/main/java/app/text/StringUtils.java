/*
 * Stateless static helpers for integer scaling, string concatenation, appending to a caller's
 * StringBuilder and storing a string pair in a SparseArray.
 */
package app.text;

import android.util.Pair;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
    public static int scaleAndOffset(int progress, int max, int percent, int offset) {
        // Multiplies before the integer division: progress 3, max 100, percent 7, offset 5 gives 5
        // + 300 / 7 = 47. A percent of 0 throws ArithmeticException.
        return offset + ((progress * max) / percent);
    }

    public static int lengthWithOffset(String text, int length) {
        // A null text counts as the four characters of "null", so null with length 2 gives 6.
        return String.valueOf(text).length() + length;
    }

    public static String buildString(int capacity, String prefix, int number, String middle, int suffix) {
        // The capacity never appears in the result. A negative value throws.
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(prefix);
        sb.append(number);
        sb.append(middle);
        sb.append(suffix);
        return sb.toString();
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concat(String packageName, String className) {
        return packageName + className;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends to the caller's builder, so the returned string also holds whatever it contained
     * before.
     */
    public static String appendTwo(StringBuilder sb, String middle, String suffix) {
        sb.append(middle);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String prefix, String suffix, String end) {
        sb.append(prefix);
        sb.append(suffix);
        sb.append(end);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String message) {
        sb.append(parser.getPositionDescription());
        sb.append(message);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * An existing entry at key num is replaced by the new pair.
     */
    public static void putPair(String memCache, String cacheTime, SparseArray array, int num) {
        array.put(num,new Pair<>(memCache, cacheTime));
    }
}
